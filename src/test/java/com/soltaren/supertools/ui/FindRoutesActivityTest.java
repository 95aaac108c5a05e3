/*
 * Drives the route finder screen against ReplacementServer under Robolectric. Places are picked by
 * answering the autocomplete picker that each field starts, and then Find Routes is clicked. A
 * successful lookup opens RouteMapsActivity with the parsed route. A place the server does not
 * know gives a "No Results" toast, and a stopped server gives "Fail to Proceed". The server is
 * stopped after each test.
 */
package com.soltaren.supertools.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.norvedex.directions.route.RouteModel;
import com.soltaren.supertools.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class FindRoutesActivityTest {
    private FindRoutesActivity screen;

    /**
     * Clicks the field, takes the picker intent it started, and answers it with RESULT_OK and a
     * place built from the name and coordinates.
     */
    private void pick(int field, String name, LatLng latLng) {
        screen.findViewById(field).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PlaceAutocomplete.resultIntent(name, name, latLng));
    }

    private EditText field(int id) {
        return (EditText) screen.findViewById(id);
    }

    @After
    public void tearDown() {
        ReplacementServer.stop();
    }

    @Test
    public void pickedPlacesAreRememberedAndTheirRouteOpensOnTheMap() throws Exception {
        ReplacementServer.start();
        screen = Robolectric.buildActivity(FindRoutesActivity.class).setup().get();

        pick(R.id.editText_originLocation, "Sydney", new LatLng(-33.8688, 151.2093));
        pick(R.id.editText_destinationLocation, "Melbourne", new LatLng(-37.8136, 144.9631));
        assertEquals("Sydney", field(R.id.editText_originLocation).getText().toString());
        assertEquals("Melbourne", field(R.id.editText_destinationLocation).getText().toString());
        // Picked places are stored as JSON text under "lastPlaceList" in the default shared
        // preferences.
        String remembered = PreferenceManager.getDefaultSharedPreferences(screen).getString("lastPlaceList", "");
        // The stored text is the failure message, so a failed check shows what was saved.
        assertTrue(remembered, remembered.contains("\"name\":\"Sydney\"") && remembered.contains("\"name\":\"Melbourne\""));

        screen.findViewById(R.id.button_findRoutes).performClick();
        // The started intent is taken inside the wait condition because getNextStartedActivity
        // removes it from the queue. A one-element array lets the lambda store it.
        Intent[] started = new Intent[1];
        Screens.await(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(RouteMapsActivity.class.getName(), started[0].getComponent().getClassName());
        // The route travels as a Serializable extra named "routeModel". Its addresses and its 3
        // steps come from the server's reply.
        RouteModel route = (RouteModel) started[0].getSerializableExtra("routeModel");
        assertEquals("Sydney, Australia", route.getStartAddress());
        assertEquals("Melbourne, Australia", route.getEndAddress());
        assertEquals(3, route.getStepsModel().size());
        assertTrue(route.getOverviewPolyline().length() > 0);
    }

    @Test
    public void anUnknownPlaceOrAFailedCallIsToldAndBackGoesToTheMainScreen() throws Exception {
        ReplacementServer.start();
        screen = Robolectric.buildActivity(FindRoutesActivity.class).setup().get();
        // The places are typed in rather than picked. The server has no result for Atlantis, so
        // "No Results" is expected.
        field(R.id.editText_originLocation).setText("Sydney");
        field(R.id.editText_destinationLocation).setText("Atlantis");

        screen.findViewById(R.id.button_findRoutes).performClick();
        Screens.await(() -> "No Results".equals(ShadowToast.getTextOfLatestToast()));

        // With the server stopped, the same request fails and "Fail to Proceed" is toasted.
        ReplacementServer.stop();
        screen.findViewById(R.id.button_findRoutes).performClick();
        Screens.await(() -> "Fail to Proceed".equals(ShadowToast.getTextOfLatestToast()));

        // The back control starts MainActivity and finishes this screen.
        screen.findViewById(R.id.backrout).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
