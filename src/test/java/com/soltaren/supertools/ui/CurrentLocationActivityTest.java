/*
 * Opens the current location screen under Robolectric and captures its GoogleMap from the map
 * fragment's async callback. One test serves place lookups from ReplacementServer and checks the
 * marker placed for the last fix. The other checks the permission request and the map's default
 * camera position when there is no fix. The server is stopped after every test, including the one
 * that never started it.
 */
package com.soltaren.supertools.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.soltaren.supertools.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class CurrentLocationActivityTest {
    /**
     * Stays null until open() has idled the main looper so that the map callback has run.
     */
    private GoogleMap map;

    private CurrentLocationActivity open() {
        CurrentLocationActivity screen = Robolectric.buildActivity(CurrentLocationActivity.class).setup().get();
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map = m);
        // The getMapAsync callback arrives through the main looper, so the looper is idled before
        // the map is used.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @After
    public void tearDown() {
        ReplacementServer.stop();
    }

    @Test
    public void theLastFixGetsAMarkerTitledWithItsPlace() throws Exception {
        // The lookup server and the last fix are both in place before the screen opens, so the
        // screen sees them at setup.
        ReplacementServer.start();
        Screens.lastFix(-33.87, 151.21);
        open();

        // The marker only appears after the place lookup finishes, so the test waits for it rather
        // than checking at once.
        Screens.await(() -> !map.getMarkers().isEmpty());
        Marker marker = map.getMarkers().get(0);
        assertEquals("Sydney", marker.getTitle());
        // The marker sits at the looked-up place's coordinates (-33.8688, 151.2093), not at the
        // raw fix (-33.87, 151.21).
        assertEquals(new LatLng(-33.8688, 151.2093), marker.getPosition());
        assertTrue(marker.isInfoWindowShown());
    }

    @Test
    public void withoutPermissionItAsksAndWithoutAFixTheMapShowsTheDefaultPlace() {
        CurrentLocationActivity screen = open();
        // Coarse and fine location are both asked for, in this order.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(screen).getLastRequestedPermission().requestedPermissions);

        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Request code 101 with two results of 0, which is PERMISSION_GRANTED. The permissions
        // array is left empty.
        screen.onRequestPermissionsResult(101, new String[0], new int[]{0, 0});
        shadowOf(Looper.getMainLooper()).idle();

        // With no fix, the camera is centred on the default place and no marker is added.
        assertEquals(new LatLng(-33.8523341, 151.2106085), map.getCameraPosition().target);
        assertTrue(map.getMarkers().isEmpty());
    }
}
