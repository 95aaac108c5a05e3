/*
 * Drives SpeedCameraActivity under Robolectric against ReplacementServer, which the screen's
 * address, suggestion and route lookups wait on. Each test binds the screen to a real
 * LocationService instance and feeds GPS fixes through the shadow LocationManager. It then clicks
 * views by id and reads the captured GoogleMap's markers, polylines and camera, along with toasts,
 * dialogs and AppPreferences. Every screen test calls start() first; the DirectionsParser test
 * needs no screen.
 */
package com.soltaren.supertools.speedCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.soltaren.supertools.Screens;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class SpeedCameraActivityTest {
    private static final LatLng SYDNEY = new LatLng(-33.87, 151.21);
    private static final LatLng MELBOURNE = new LatLng(-37.8136, 144.9631);

    private Application app;
    private LocationService service;
    private ActivityController<SpeedCameraActivity> controller;
    private SpeedCameraActivity screen;
    private GoogleMap map;

    @Before
    public void setUp() throws Exception {
        // The server is started before every test and stopped in tearDown; a test may stop it
        // early to make downloads fail.
        ReplacementServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A real service instance is created and its binder registered, so the screen's
        // bindService for LocationService connects to this instance.
        service = Robolectric.buildService(LocationService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationService.class),
                service.onBind(new Intent(app, LocationService.class)));
        // Robolectric's media player needs media info for each data source; here every source gets
        // a 500 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    public void tearDown() {
        // controller stays null in tests that never call start(), such as the parser test.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        service.onUnbind(new Intent(app, LocationService.class));
        ReplacementServer.stop();
    }

    private void start() {
        controller = Robolectric.buildActivity(SpeedCameraActivity.class).setup();
        screen = controller.get();
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(ready -> map = ready);
        // map is set by the getMapAsync callback registered just above; this idle runs the queued
        // main-looper work before any test uses map.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A GPS fix at the point moving at the speed (m/s), 6 s after the last one (the screen asks for one each 5 s); 1 s on. */
    private void fix(LatLng point, float speed) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(point.latitude);
        fix.setLongitude(point.longitude);
        fix.setSpeed(speed);
        fix.setTime(System.currentTimeMillis());
        // The elapsed-realtime stamp comes from Robolectric's SystemClock, which the 6 s idle has
        // just moved on, so each fix is newer than the one before.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        // One more second lets the screen handle the fix before the test reads anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Types the destination in the field (the keyboard's focus on it) and presses Go. */
    private void search(String destination) {
        shadowOf(screen).setCurrentFocus(screen.destinationInput);
        screen.destinationInput.setText(destination);
        screen.findViewById(R.id.go).performClick();
    }

    /** Searches the destination and waits for the route. */
    private void goTo(String destination) {
        search(destination);
        // The route is drawn only after the directions answer comes back on another thread, so the
        // first polyline is the sign that it is done.
        Screens.await(() -> !map.getPolylines().isEmpty());
    }

    private Dialog limitDialog(String limit) {
        screen.findViewById(R.id.speedLimit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(limit);
        dialog.findViewById(R.id.done).performClick();
        return dialog;
    }

    /**
     * A tolerance of 1e-5 degrees is about 1.1 m north to south, so coordinates only need to match
     * to five decimals.
     */
    private static void assertNear(LatLng expected, LatLng actual) {
        assertEquals(expected.latitude, actual.latitude, 1e-5);
        assertEquals(expected.longitude, actual.longitude, 1e-5);
    }

    @Test
    public void theLimitDialogRefusesAnEmptyFieldAndSavesAValidLimitInTheDigitalFont() {
        start();
        // An empty field gives a toast and saves nothing; each later call opens a new dialog.
        limitDialog("");
        assertEquals("Please enter speed limit!", ShadowToast.getTextOfLatestToast());

        // 239 is the largest accepted limit: the dialog closes, AppPreferences holds it, and the
        // speed_limit view shows it in a typeface other than the default.
        Dialog dialog = limitDialog("239");
        assertFalse(dialog.isShowing());
        assertEquals(239, new AppPreferences(app).getSpeedLimit());
        TextView shown = (TextView) screen.findViewById(R.id.speed_limit);
        assertEquals("239", shown.getText().toString());
        assertNotSame(Typeface.DEFAULT, shown.getTypeface());
    }

    @Test
    public void theLimitIsOneTo239() {
        start();
        // 0 and 240 lie just outside 1..239: the dialog stays open, the toast appears and the
        // saved limit stays at the 0 that fresh preferences give.
        for (String refused : new String[]{"0", "240"}) {
            assertTrue(limitDialog(refused).isShowing());
            assertEquals("Please enter Valid speed limit ! ", ShadowToast.getTextOfLatestToast());
            assertEquals(0, new AppPreferences(app).getSpeedLimit());
        }
        // 1, the lower bound, is accepted and closes the dialog.
        assertFalse(limitDialog("1").isShowing());
        assertEquals(1, new AppPreferences(app).getSpeedLimit());
    }

    @Test
    public void aDestinationFromTheSuggestionsIsRoutedWithStartAndEndMarkersAndAnUnknownOneIsNotFound() {
        start();
        // The fix at Sydney gives the route its start point.
        fix(SYDNEY, 0);
        // An address the lookup cannot find gives a toast and no route.
        search("Atlantis");
        assertEquals("Address not found.", ShadowToast.getTextOfLatestToast());
        assertTrue(map.getPolylines().isEmpty());

        // With the field focused, typing fills the suggestion adapter asynchronously, so the test
        // waits for it.
        screen.destinationInput.requestFocus();
        screen.destinationInput.setText("mel");
        Screens.await(() -> screen.destinationInput.getAdapter().getCount() > 0);
        assertEquals("Melbourne, Australia", screen.destinationInput.getAdapter().getItem(0));

        // After routing, marker 0 is the destination with the pointa icon and marker 1 is the fix
        // with the navigation icon; each descriptor's text names the drawable id in hex.
        goTo("Melbourne, Australia");
        List<Marker> markers = map.getMarkers();
        assertNear(MELBOURNE, markers.get(0).getPosition());
        assertEquals("resource 0x" + Integer.toHexString(R.drawable.pointa), markers.get(0).getIcon().toString());
        assertNear(SYDNEY, markers.get(1).getPosition());
        assertEquals("resource 0x" + Integer.toHexString(R.drawable.navigation), markers.get(1).getIcon().toString());
        // The route line runs from the fix to the destination.
        List<LatLng> line = map.getPolylines().get(0).getPoints();
        assertNear(SYDNEY, line.get(0));
        assertNear(MELBOURNE, line.get(line.size() - 1));
        // The saved destination keeps whole degrees cut toward zero: -37.8136 becomes -37, not
        // -38, and 144.9631 becomes 144.
        assertEquals(-37, new AppPreferences(app).getDestinationLatitude());
        assertEquals(144, new AppPreferences(app).getDestinationLongitude());
    }

    @Test
    public void aFailedDirectionsDownloadDrawsNoRouteAndKeepsTheScreenRunning() {
        start();
        fix(SYDNEY, 0);
        // With ReplacementServer stopped, the directions download fails; the test passes only if
        // the screen survives that and draws no polyline.
        ReplacementServer.stop();
        // the download and the parsing each run to the end as they are started
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        search("Melbourne");
        // Idling runs whatever the failed tasks posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.getPolylines().isEmpty());
    }

    @Test
    public void thePositionListenerIsRemovedOnPauseAndRegisteredOnceOnResume() {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The count taken before start() is the baseline, so only the screen's own listener is
        // measured.
        int others = shadowOf(manager).getLocationUpdateListeners().size();
        start();
        controller.pause();
        // Pausing removes the screen's listener, and resuming adds back exactly one, so a resume
        // does not register a second copy.
        assertEquals(others, shadowOf(manager).getLocationUpdateListeners().size());
        controller.resume();
        assertEquals(others + 1, shadowOf(manager).getLocationUpdateListeners().size());
    }

    @Test
    public void anEmptyDestinationSentFromTheKeyboardIsRefused() {
        start();
        shadowOf(screen).setCurrentFocus(screen.destinationInput);
        // IME_ACTION_DONE on an empty field is refused with a toast and no route.
        screen.destinationInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Fill the destination", ShadowToast.getTextOfLatestToast());
        assertTrue(map.getPolylines().isEmpty());
    }

    @Test
    public void eachFixMovesTheOnePositionMarkerAndOverspeedWarnsOnce() {
        new AppPreferences(app).setSpeedLimit(50);
        start();
        fix(SYDNEY, 0);
        LatLng moved = new LatLng(-33.86, 151.2);
        // The second fix moves the single position marker rather than adding one, and centres the
        // camera on it at zoom 15.
        fix(moved, 0);
        assertEquals(1, map.getMarkers().size());
        assertNear(moved, map.getMarkers().get(0).getPosition());
        assertNear(moved, map.getCameraPosition().target);
        assertEquals(15.0f, map.getCameraPosition().zoom, 0);

        // With a route drawn, 20 m/s is 72 km/h, above the 50 km/h limit; the speed view shows 72
        // and the warning dialog opens with its AnimationDrawable running.
        goTo("Melbourne");
        fix(SYDNEY, 20);
        assertEquals("72", ((TextView) screen.findViewById(R.id.speed)).getText().toString());
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertTrue(((AnimationDrawable) warning.findViewById(R.id.warningImageView).getBackground()).isRunning());
        warning.findViewById(R.id.gotIt).performClick();
        assertFalse(warning.isShowing());
        // 25 m/s (90 km/h) is still over the limit, yet the latest dialog is the same one, so no
        // second warning follows gotIt.
        fix(SYDNEY, 25);
        assertEquals(warning, ShadowDialog.getLatestDialog());
    }

    @Test
    public void overspeedIsKmhAboveTheSavedLimitElseADefaultOne() {
        new AppPreferences(app).setSpeedLimit(36);
        start();
        fix(SYDNEY, 0);
        goTo("Melbourne");
        // With a limit of 36 km/h, 10 m/s is exactly 36 km/h and gives no warning, while 10.5 m/s
        // is 37.8 km/h and does, so only speeds strictly above the limit warn.
        fix(SYDNEY, 10);
        // A null warningImageView means the latest dialog is not the warning, for example the
        // Note! dialog shown at start.
        assertEquals(null, ShadowDialog.getLatestDialog().findViewById(R.id.warningImageView));
        fix(SYDNEY, 10.5f);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.warningImageView));
        // The screen is torn down so that the next start() reads the newly saved limit; tearDown
        // then closes the second screen.
        controller.pause().stop().destroy();

        // A saved limit of 0 falls back to a default: 16.5 m/s (59.4 km/h) is under it and 34 m/s
        // (122.4 km/h) is over it, so the default lies between those.
        new AppPreferences(app).setSpeedLimit(0);
        start();
        goTo("Melbourne");
        fix(SYDNEY, 16.5f);
        assertEquals(null, ShadowDialog.getLatestDialog().findViewById(R.id.warningImageView));
        fix(SYDNEY, 34);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.warningImageView));
    }

    @Test
    public void mapTypesMyLocationStartTwiceStopsAndTheNoteAtStart() {
        start();
        // A Note! alert dialog is shown as soon as the screen starts.
        assertEquals("Note!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Each radio button sets its own map type.
        screen.findViewById(R.id.satelite_rb).performClick();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        screen.findViewById(R.id.terian_rb).performClick();
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.getMapType());
        screen.findViewById(R.id.normalmap_rb).performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        screen.findViewById(R.id.hybrid_rb).performClick();
        assertTrue(map.isAEnabled());

        fix(SYDNEY, 0);
        goTo("Melbourne");
        // go_to_location brings the camera back to the last fix at zoom 15.
        screen.findViewById(R.id.go_to_location).performClick();
        assertNear(SYDNEY, map.getCameraPosition().target);
        assertEquals(15.0f, map.getCameraPosition().zoom, 0);

        // The first press only shows a toast; a second press 1.1 s later leaves one polyline, and
        // a third clears every polyline and marker.
        screen.findViewById(R.id.start).performClick();
        assertEquals("Press again for stop", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        screen.findViewById(R.id.start).performClick();
        assertEquals(1, map.getPolylines().size());
        screen.findViewById(R.id.start).performClick();
        assertTrue(map.getPolylines().isEmpty());
        assertTrue(map.getMarkers().isEmpty());
    }

    @Test
    public void theParserGivesDistanceDurationThenEveryStepPoint() throws Exception {
        // Each of the two steps carries an encoded polyline. The parser returns one path per
        // route: the distance entry, the duration entry, then one lat/lng entry per decoded point,
        // five entries in all here.
        String step = "{\"polyline\":{\"points\":\"%s\"}}";
        JSONObject json = new JSONObject("{\"routes\":[{\"legs\":[{\"distance\":{\"text\":\"713 km\"},\"duration\":{\"text\":\"14 hours\"},"
                + "\"steps\":[" + String.format(step, "_p~iF~ps|U_ulLnnqC") + "," + String.format(step, "_t~fGfzxbW") + "]}]}]}");
        List<List<HashMap<String, String>>> routes = new DirectionsParser().parseDirections(json);
        assertEquals(1, routes.size());
        List<HashMap<String, String>> path = routes.get(0);
        assertEquals("713 km", path.get(0).get("distance"));
        assertEquals("14 hours", path.get(1).get("duration"));
        assertEquals(5, path.size());
        assertEquals(38.5, Double.parseDouble(path.get(2).get("lat")), 1e-9);
        assertEquals(-120.2, Double.parseDouble(path.get(2).get("lng")), 1e-9);
        assertEquals(40.7, Double.parseDouble(path.get(3).get("lat")), 1e-9);
        assertEquals(-120.95, Double.parseDouble(path.get(3).get("lng")), 1e-9);
        assertEquals(43.252, Double.parseDouble(path.get(4).get("lat")), 1e-9);
        assertEquals(-126.453, Double.parseDouble(path.get(4).get("lng")), 1e-9);
        // A reply with no routes gives an empty list rather than an error.
        assertTrue(new DirectionsParser().parseDirections(new JSONObject("{\"status\":\"NOT_FOUND\"}")).isEmpty());
    }
}
