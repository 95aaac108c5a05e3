/*
 * Robolectric tests for MeasurementActivity in distance mode (isPolyline true) and area mode
 * (isPolyline false). open() optionally grants location permission and sets a last known GPS fix,
 * then launches with the extra. It captures the GoogleMap through getMapAsync and idles the main
 * looper so that callback and any posted location work run. tap() calls the map's click listener
 * directly. Expected figures are checked against HUNDREDTH_DEGREE_M, and shown results are floored
 * rather than rounded.
 */
package com.soltaren.supertools.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MeasurementActivityTest {
    /** 0.01 degree of longitude on the equator, on maps-utils' sphere (R = 6371009 m). */
    private static final double HUNDREDTH_DEGREE_M = 6371009 * Math.toRadians(0.01);

    /**
     * Both fields are set by open() and used by every helper.
     */
    private MeasurementActivity activity;
    private GoogleMap map;

    /** Opens the screen as MainActivity does, with location permission and the device fix at (lat, lng). */
    private void open(boolean isPolyline, boolean permitted, double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        if (permitted) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // The fix is set before the activity is built, so it is already available when the
        // activity asks for a location at start.
        setFix(lat, lng);
        Intent intent = new Intent(app, MeasurementActivity.class).putExtra("isPolyline", isPolyline);
        activity = Robolectric.buildActivity(MeasurementActivity.class, intent).setup().get();
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(googleMap -> map = googleMap);
        // Without this idle, the map-ready callback never runs, and map stays null.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setFix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private void tap(double lat, double lng) {
        // The tap bypasses touch handling and invokes the listener the activity registered on the
        // map.
        map.getOnMapClickListener().onMapClick(new LatLng(lat, lng));
    }

    private String results() {
        return ((TextView) activity.findViewById(R.id.textView_results)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void tapsFromTheCurrentLocationMeasureTheDistanceInMetersOrKilometers() {
        open(true, true, 1.0, 1.0);
        // Before any tap, the only marker is the device location, and the result panel is hidden.
        assertEquals(1, map.getMarkers().size());
        assertEquals("Current Location", map.getMarkers().get(0).getTitle());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_).getVisibility());

        tap(0.0, 0.0);
        tap(0.0, 0.01);
        tap(0.0, 0.03);

        // Four markers are the location plus three taps, but the polyline holds only the tapped
        // points.
        assertEquals(4, map.getMarkers().size());
        assertEquals(1, map.getPolylines().size());
        assertEquals(Arrays.asList(new LatLng(0.0, 0.0), new LatLng(0.0, 0.01), new LatLng(0.0, 0.03)),
                map.getPolylines().get(0).getPoints());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_).getVisibility());
        // the anchor is not measured: 0.01 + 0.02 degree = 3335.85 m (figures are floored)
        assertEquals("3335.85 m", results());
        // The result is checked as 3 × 1111.95 ≈ 3335.85 m.
        assertEquals(3 * HUNDREDTH_DEGREE_M, Double.parseDouble(results().replace(" m", "")), 0.01);

        click(R.id.switch_);
        // 3335.85 m is 3.33585 km, which floors to "3.33" and not "3.34".
        assertEquals("3.33 km", results());
        click(R.id.switch_);
        assertEquals("3335.85 m", results());
        // After switching back, the switch label reads "Meters".
        assertEquals("Meters", ((TextView) activity.findViewById(R.id.switch_)).getText().toString());

        // a tap while kilometers are shown keeps kilometers
        click(R.id.switch_);
        tap(0.0, 0.04);
        // Four hundredths is about 4447.8 m, or 4.4478 km, which floors to "4.44".
        assertEquals("4.44 km", results());
        click(R.id.switch_);
        assertEquals(4 * HUNDREDTH_DEGREE_M, Double.parseDouble(results().replace(" m", "")), 0.01);
    }

    @Test
    public void tapsDrawTheAreaInSquareMetersOrSquareKilometers() {
        open(false, true, 1.0, 1.0);

        tap(0.0, 0.0);
        tap(0.0, 0.01);
        tap(0.01, 0.01);
        tap(0.01, 0.0);

        assertEquals(1, map.getPolygons().size());
        // Area mode draws one four-point polygon and no polyline.
        assertEquals(4, map.getPolygons().get(0).getPoints().size());
        assertTrue(map.getPolylines().isEmpty());
        String squareMeters = results();
        assertTrue(squareMeters, squareMeters.endsWith(" m²"));
        // A 0.01° square at the equator is about 1111.95² ≈ 1,236,433 m². The 100 m² tolerance
        // allows for the spherical area calculation.
        assertEquals(HUNDREDTH_DEGREE_M * HUNDREDTH_DEGREE_M,
                Double.parseDouble(squareMeters.replace(" m²", "")), 100.0);

        click(R.id.switch_);
        // About 1.236 km² floors to "1.23".
        assertEquals("1.23 km²", results());
        click(R.id.switch_);
        assertEquals(squareMeters, results());

        // a tap while square kilometers are shown (here closing the ring: the same area) keeps them
        click(R.id.switch_);
        tap(0.0, 0.0);
        assertEquals("1.23 km²", results());
        click(R.id.switch_);
        assertEquals(squareMeters, results());
    }

    @Test
    public void deleteRemovesTheLastPointButNeverTheCurrentLocation() {
        open(true, true, 1.0, 1.0);
        tap(0.0, 0.0);
        tap(0.0, 0.01);

        // Delete drops the last tap. That leaves the location marker plus one tapped marker, and a
        // single-point line measures "0 m".
        click(R.id.imageView_delete);
        assertEquals(2, map.getMarkers().size());
        assertEquals(Arrays.asList(new LatLng(0.0, 0.0)), map.getPolylines().get(0).getPoints());
        assertEquals("0 m", results());

        // The third delete finds only the location marker left and keeps it, and the panel hides
        // again.
        click(R.id.imageView_delete);
        click(R.id.imageView_delete);
        assertEquals(1, map.getMarkers().size());
        assertEquals("Current Location", map.getMarkers().get(0).getTitle());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_).getVisibility());
    }

    @Test
    public void theDeviceLocationIsNeverAMeasuredPoint() {
        // without a location the first tap starts the line, and every tap can be deleted
        open(true, false, 1.0, 1.0);
        // Denial arrives with an empty permission array. Without a location marker, the first tap
        // starts the line at the tapped point.
        activity.onRequestPermissionsResult(101, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        tap(0.0, 0.0);
        tap(0.0, 0.01);
        // Two taps one hundredth of a degree apart measure about 1111.95 m.
        assertEquals(HUNDREDTH_DEGREE_M, Double.parseDouble(results().replace(" m", "")), 0.01);
        click(R.id.imageView_delete);
        click(R.id.imageView_delete);
        // With no location marker, the two deletes clear every marker.
        assertTrue(map.getMarkers().isEmpty());

        // the location found between two taps only moves the camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        tap(0.0, 0.0);
        // A fix found between taps adds a marker after the first tap marker, at index 1. The
        // polyline still holds only the tapped points.
        click(R.id.currentLocationBtn);
        shadowOf(Looper.getMainLooper()).idle();
        tap(0.0, 0.01);
        assertEquals(new LatLng(1.0, 1.0), map.getMarkers().get(1).getPosition());
        assertEquals(Arrays.asList(new LatLng(0.0, 0.0), new LatLng(0.0, 0.01)), map.getPolylines().get(0).getPoints());
    }

    @Test
    public void mapTypesHelpLocationAndTheDraggablePanel() {
        open(true, true, 1.0, 1.0);

        click(R.id.textView_satellite);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        click(R.id.textView_hybrid);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        click(R.id.textView_terrain);
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.getMapType());
        click(R.id.textView_normal);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());

        click(R.id.textView_howToUse);
        MaterialDialog help = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertEquals("How to Use", help.getTitleView().getText().toString());
        String content = help.getContentView().getText().toString();
        // The help text must mention distance and show no raw <b> tag, so its markup is rendered
        // rather than displayed.
        assertTrue(content, content.contains("distance") && !content.contains("<b>"));

        // A new fix followed by the location button must move both the camera and the marker at
        // index 1 to (2, 3).
        setFix(2.0, 3.0);
        click(R.id.currentLocationBtn);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new LatLng(2.0, 3.0), map.getCameraPosition().target);
        assertEquals(new LatLng(2.0, 3.0), map.getMarkers().get(1).getPosition());

        View panel = activity.findViewById(R.id.layout_);
        float x = panel.getX();
        float y = panel.getY();
        long now = SystemClock.uptimeMillis();
        // A drag from (300, 400) to (350, 420) must move the panel by exactly (50, 20).
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300f, 400f, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 350f, 420f, 0));
        assertEquals(x + 50f, panel.getX(), 0.01);
        assertEquals(y + 20f, panel.getY(), 0.01);
    }

    @Test
    public void withoutPermissionItAsksAndFetchesOnlyOnceGranted() {
        open(true, false, 1.0, 1.0);
        assertTrue(map.getMarkers().isEmpty());
        // Without permission, the activity asks for two permissions at start and places no marker.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(2, asked.length);

        // A denied result only toasts. A granted result, with the permissions actually granted,
        // fetches the location and places one marker that stays on the map.
        activity.onRequestPermissionsResult(101, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        activity.onRequestPermissionsResult(101, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, map.getMarkers().size());
        assertFalse(map.getMarkers().get(0).isRemoved());
    }
}
