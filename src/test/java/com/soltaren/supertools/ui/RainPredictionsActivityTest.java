/*
 * Robolectric tests for RainPredictionsActivity against ReplacementServer, which starts before and
 * stops after every test. The days array maps indexes 0 to 4 to the five day lists, and rows()
 * counts one list's items. Forecasts arrive asynchronously, so the tests wait with Screens.await
 * before asserting. One test calls onDetail directly to control exactly which slots arrive.
 */
package com.soltaren.supertools.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.soltaren.supertools.Screens;
import com.soltaren.supertools.weather.model.ForecastResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class RainPredictionsActivityTest {
    /**
     * Index 0 is today's list and index 4 is the fifth day's.
     */
    private final int[] days = {R.id.day1Rv, R.id.day2Rv, R.id.day3Rv, R.id.day4Rv, R.id.day5Rv};

    @Before
    public void setUp() throws Exception {
        ReplacementServer.start();
    }

    @After
    public void tearDown() {
        ReplacementServer.stop();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private int rows(Activity screen, int day) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(days[day])).getAdapter();
        // A list with no adapter yet counts as 0 rows, so a wait can poll before the first
        // response arrives.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void theLocationsForecastFillsFiveDaysOfSlots() {
        // The fixture location is expected to resolve to "Sydney" in the search field.
        Screens.lastFix(-33.87, 151.21);
        RainPredictionsActivity screen = Robolectric.buildActivity(RainPredictionsActivity.class).setup().get();

        // The test waits for the last day to fill, because all five days come from one response.
        Screens.await(() -> rows(screen, 4) > 0);

        assertEquals("Sydney", text(screen.getWindow().getDecorView(), R.id.editText_search));
        assertEquals("Today", text(screen.getWindow().getDecorView(), R.id.day1TitleTv));
        for (int day = 0; day < 5; day++) {
            // Eight rows per day match three-hour slots: midnight at index 0, 06:00 at index 2 and
            // noon at index 4.
            assertEquals(8, rows(screen, day));
        }
        RecyclerView today = (RecyclerView) screen.findViewById(R.id.day1Rv);
        // The rows' child views appear only after layout, so the test waits for at least five of
        // them.
        Screens.await(() -> today.getChildCount() > 4);
        assertEquals("12:00 AM", text(today.getChildAt(0), R.id.timeTv));
        assertEquals("No Rain", text(today.getChildAt(0), R.id.rainStatusTv));
        assertEquals("06:00 AM", text(today.getChildAt(2), R.id.timeTv));
        assertEquals("Rain", text(today.getChildAt(2), R.id.rainStatusTv));
        assertEquals("12:00 PM", text(today.getChildAt(4), R.id.timeTv));
    }

    @Test
    public void aPickedPlaceGetsItsForecast() {
        // At (0, 0) the lookup must end in the "No Results" toast, and the search field stays
        // empty.
        Screens.lastFix(0, 0);
        RainPredictionsActivity screen = Robolectric.buildActivity(RainPredictionsActivity.class).setup().get();
        Screens.await(() -> "No Results".equals(ShadowToast.getTextOfLatestToast()));

        // Clicking the search field starts the place picker for a result. Feeding back London must
        // fetch and show London's forecast.
        screen.findViewById(R.id.editText_search).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PlaceAutocomplete.ACTION_PICK_PLACE, picker.getAction());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                PlaceAutocomplete.resultIntent("London", "London, United Kingdom", new LatLng(51.5074, -0.1278)));

        Screens.await(() -> rows(screen, 0) > 0);
        assertEquals("London", text(screen.getWindow().getDecorView(), R.id.editText_search));
    }

    @Test
    public void slotsGoToTheirDayAndAFailedCallReportsNothing() {
        Screens.lastFix(0, 0);
        RainPredictionsActivity screen = Robolectric.buildActivity(RainPredictionsActivity.class).setup().get();
        Screens.await(() -> "No Results".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.editText_search));

        // The slot timestamps use the same dt_txt pattern the response uses: today, tomorrow, and
        // seven days ahead.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Calendar day = Calendar.getInstance();
        String today = format.format(day.getTime());
        day.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrow = format.format(day.getTime());
        day.add(Calendar.DAY_OF_MONTH, 6);
        String nextWeek = format.format(day.getTime());
        String slot = "{\"dt_txt\":\"%s\",\"weather\":[{\"main\":\"Clouds\",\"icon\":\"04d\"}]}";
        // Four slots are sent: one today, two tomorrow and one a week out. The week-out slot lands
        // in none of the five lists.
        screen.onDetail(new Gson().fromJson("{\"list\":[" + String.format(slot, today) + "," + String.format(slot, tomorrow)
                + "," + String.format(slot, tomorrow) + "," + String.format(slot, nextWeek) + "]}", ForecastResponse.class));
        assertEquals(1, rows(screen, 0));
        assertEquals(2, rows(screen, 1));
        assertEquals(0, rows(screen, 2) + rows(screen, 3) + rows(screen, 4));

        // Stopping the server makes the refresh call fail, and that failure must show "Fail to
        // Proceed".
        ReplacementServer.stop();
        screen.findViewById(R.id.refreshBtn).performClick();
        Screens.await(() -> "Fail to Proceed".equals(ShadowToast.getTextOfLatestToast()));
    }
}
