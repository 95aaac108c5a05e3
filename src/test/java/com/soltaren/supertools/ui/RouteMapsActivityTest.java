/*
 * A Robolectric test that builds a RouteModel from a path of points, with one step per pair of
 * consecutive points, each holding an encoded two-point polyline. It opens RouteMapsActivity with
 * that route as an extra, captures the map after idling the main looper, and checks the lines,
 * markers and camera it draws.
 */
package com.soltaren.supertools.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.maps.android.PolyUtil;
import com.norvedex.directions.route.RouteModel;
import com.norvedex.directions.route.StepModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RouteMapsActivityTest {
    /**
     * The four points step south-east, so their bounds run from -33.86 to -33.90 in latitude and
     * from 151.20 to 151.24 in longitude.
     */
    private static final LatLng A = new LatLng(-33.86, 151.20);
    private static final LatLng B = new LatLng(-33.87, 151.21);
    private static final LatLng C = new LatLng(-33.88, 151.23);
    private static final LatLng D = new LatLng(-33.90, 151.24);

    private GoogleMap map;

    /** Opens the screen as FindRoutesActivity does, with one step per pair of consecutive points. */
    private void open(LatLng... path) {
        List<StepModel> steps = new ArrayList<>();
        // The loop stops at i + 1 < length, so n points give n − 1 steps, and four points give
        // three.
        for (int i = 0; i + 1 < path.length; i++) {
            steps.add(new StepModel("1 km", "2 mins", null, null, null, null, "Head on",
                    PolyUtil.encode(Arrays.asList(path[i], path[i + 1])), "DRIVING"));
        }
        // The whole-route polyline encodes every point, and the start and end addresses become the
        // marker titles.
        RouteModel route = new RouteModel("5 km", "9 mins", "Start Street", null, null, "End Road", null, null,
                PolyUtil.encode(Arrays.asList(path)), steps);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteMapsActivity.class).putExtra("routeModel", route);
        RouteMapsActivity activity = Robolectric.buildActivity(RouteMapsActivity.class, intent).setup().get();
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(googleMap -> map = googleMap);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Encoded polylines keep five decimal places, so decoded points are compared to within 1e-5
     * degrees.
     */
    private static void assertNear(LatLng expected, LatLng actual) {
        assertEquals(expected.latitude, actual.latitude, 1e-5);
        assertEquals(expected.longitude, actual.longitude, 1e-5);
    }

    @Test
    public void eachStepIsALineBetweenStartAndEndMarkersAndTheCameraFitsTheRoute() {
        open(A, B, C, D);

        List<Polyline> lines = map.getPolylines();
        // Each step becomes its own polyline, drawn blue, 20 px wide and geodesic.
        assertEquals(3, lines.size());
        for (Polyline line : lines) {
            assertEquals(0xFF1E88E5, line.getColor());
            assertEquals(20f, line.getWidth(), 0f);
            assertTrue(line.isGeodesic());
        }
        // The second line runs from B to C, so lines keep the order of the steps.
        assertNear(B, lines.get(1).getPoints().get(0));
        assertNear(C, lines.get(1).getPoints().get(1));

        List<Marker> markers = map.getMarkers();
        // Only the start and end get markers, not each step.
        assertEquals(2, markers.size());
        assertEquals("Start Street", markers.get(0).getTitle());
        assertNear(A, markers.get(0).getPosition());
        assertEquals("End Road", markers.get(1).getTitle());
        assertNear(D, markers.get(1).getPosition());

        CameraPosition camera = map.getCameraPosition();
        // The camera centres on the midpoint of the bounds: (-33.86 + -33.90) / 2 = -33.88 and
        // (151.20 + 151.24) / 2 = 151.22. It also applies a 45° tilt and a 90° bearing.
        assertEquals(-33.88, camera.target.latitude, 0.001);
        assertEquals(151.22, camera.target.longitude, 0.001);
        assertTrue(camera.zoom > 10);
        assertEquals(45f, camera.tilt, 0f);
        assertEquals(90f, camera.bearing, 0f);
    }
}
