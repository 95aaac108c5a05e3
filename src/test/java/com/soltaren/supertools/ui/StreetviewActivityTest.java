/*
 * Drives the Street View screen through its search button. The click must start the place picker,
 * a cancelled pick must start nothing, and a picked place must start a view intent for that
 * place's coordinates in the Maps app. The shadow activity records each started intent and feeds
 * results back to the screen as if the picker had returned.
 */
package com.soltaren.supertools.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StreetviewActivityTest {

    @Test
    public void thePickedPlaceOpensInStreetView() {
        StreetviewActivity activity = Robolectric.buildActivity(StreetviewActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.searchstreetview).performClick();
        Intent search = shadow.getNextStartedActivity();
        assertEquals(PlaceAutocomplete.ACTION_PICK_PLACE, search.getAction());

        // a cancelled search opens nothing
        shadow.receiveResult(search, Activity.RESULT_CANCELED, null);
        // Each getNextStartedActivity call consumes the intent it returns, so null here means the
        // cancelled result started nothing new.
        assertNull(shadow.getNextStartedActivity());

        shadow.receiveResult(search, Activity.RESULT_OK,
                PlaceAutocomplete.resultIntent("Eiffel Tower", "Paris", new LatLng(48.8584, 2.2945)));
        Intent streetView = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, streetView.getAction());
        assertEquals("google.streetview:cbll=48.8584,2.2945", streetView.getDataString());
        assertEquals("com.google.android.apps.maps", streetView.getPackage());
    }
}
