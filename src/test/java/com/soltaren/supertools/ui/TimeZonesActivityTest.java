/*
 * Checks the time zone list: one row per available locale with a non-blank display country, rows
 * that expand on tap, and only one row expanded at a time. Each test gets a fresh screen from the
 * field initialisers. Taps idle the main looper so the list's updates land before a row is
 * inspected.
 */
package com.soltaren.supertools.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TimeZonesActivityTest {
    private final TimeZonesActivity timeZones = Robolectric.buildActivity(TimeZonesActivity.class).setup().get();
    private final RecyclerView rows = (RecyclerView) timeZones.findViewById(R.id.timeZonesLv);

    private View row(int position) {
        // Null when the position has no laid-out view holder, which makes this line throw a
        // NullPointerException, so only rows on screen can be checked.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean expanded(int position) {
        return row(position).findViewById(R.id.childView).getVisibility() == View.VISIBLE;
    }

    private void tap(int position) {
        row(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheLocalesCountriesAndATapExpandsOneRowAtATime() {
        int countries = 0;
        for (Locale locale : Locale.getAvailableLocales()) {
            // Counts locales, not distinct countries: two locales of one country add two rows.
            countries += locale.getDisplayCountry().trim().isEmpty() ? 0 : 1;
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(countries, rows.getAdapter().getItemCount());
        assertFalse(((TextView) row(0).findViewById(R.id.countryNameTv)).getText().toString().isEmpty());

        tap(0);
        assertTrue(expanded(0));
        assertFalse(((TextView) row(0).findViewById(R.id.timeTv)).getText().toString().isEmpty());
        tap(1);
        assertTrue(expanded(1));
        assertFalse(expanded(0));
        // A tap on the expanded row collapses it, leaving no row open.
        tap(1);
        assertFalse(expanded(1));
        assertFalse(expanded(0));
    }
}
