/*
 * Drives SpeedometerActivity under Robolectric, with its binding served by a real
 * LocationServiceForSpeedometer instance. Fixes are fed through the shadow LocationManager at
 * points a given number of metres north of a fixed start. Tests read the gauge through the static
 * speedView, the screen's texts, the service's static totalDistance and SpeedoPreferences. setUp
 * builds the screen and tearDown closes it, so each test starts with the screen already showing.
 */
package com.soltaren.supertools.speedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.soltaren.supertools.speedometer.preferences.SpeedoPreferences;
import com.soltaren.supertools.speedometer.service.LocationServiceForSpeedometer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SpeedometerActivityTest {
    private Application app;
    private LocationServiceForSpeedometer service;
    private ActivityController<SpeedometerActivity> controller;
    private SpeedometerActivity screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        service = Robolectric.buildService(LocationServiceForSpeedometer.class).create().get();
        // bindService for the service's component connects to this instance's binder rather than
        // creating another service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationServiceForSpeedometer.class),
                service.onBind(new Intent(app, LocationServiceForSpeedometer.class)));
        // Every media source gets a 500 ms duration and no preparation delay, so the screen's
        // media player can be prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        controller = Robolectric.buildActivity(SpeedometerActivity.class).setup();
        screen = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        service.onUnbind(new Intent(app, LocationServiceForSpeedometer.class));
    }

    /** A GPS fix metres north of the start, moving at the speed (m/s), after the seconds pass. */
    private void fix(long seconds, double metresNorth, float speed) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // 111195 m is about one degree of latitude, so 250 m north adds about 0.00225 degrees.
        fix.setLatitude(-33.87 + metresNorth / 111195.0);
        fix.setLongitude(151.21);
        fix.setSpeed(speed);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private float gauge() {
        // speedView is a static field of the activity, read directly rather than through the
        // screen instance.
        return SpeedometerActivity.speedView.getSpeed();
    }

    @Test
    public void theGaugeMaxAndAverageFollowTheFixesUntilPausedOrStopped() throws Exception {
        // The location dialog shows until the first fix arrives.
        assertTrue(SpeedometerActivity.locationDialog.isShowing());
        fix(3, 0, 10);
        assertFalse(SpeedometerActivity.locationDialog.isShowing());
        // the trip began two minutes ago (the service reads the wall clock)
        SpeedometerActivity.startTime -= Duration.ofMinutes(2).toMillis();
        // each fix shows the speed of the one before: 36 km/h, then 72 km/h, then 18 km/h
        fix(3, 250, 20);
        assertEquals(36.0f, gauge(), 0.01f);
        assertEquals("36", text(R.id.maxSpeedText));
        fix(3, 500, 5);
        assertEquals(72.0f, gauge(), 0.01f);
        assertEquals("72", text(R.id.maxSpeedText));
        // 500 m from the first fix over 2 whole minutes: 0.5 km / (2 / 60) h
        assertEquals(15.0, Double.parseDouble(text(R.id.averageSpeedText)), 0.06);
        // The maximum stays at 72 while the gauge drops to 18 km/h.
        fix(3, 510, 5);
        assertEquals(18.0f, gauge(), 0.01f);
        assertEquals("72", text(R.id.maxSpeedText));
        // each fix adds only the way from the fix before: 250 + 250 + 10 m
        Field total = LocationServiceForSpeedometer.class.getDeclaredField("totalDistance");
        total.setAccessible(true);
        assertEquals(0.51, total.getDouble(null), 0.005);

        // While paused, two 30 m/s fixes leave the gauge at 18; after resume, the next fix shows
        // 108 km/h, which is 30 m/s.
        screen.findViewById(R.id.pause).performClick();
        fix(3, 600, 30);
        fix(3, 700, 30);
        assertEquals(18.0f, gauge(), 0.01f);
        screen.findViewById(R.id.resume).performClick();
        fix(3, 800, 30);
        assertEquals(108.0f, gauge(), 0.01f);

        // Stop zeroes the gauge and the maximum and unbinds from the service, which shows as one
        // unbound connection.
        screen.findViewById(R.id.stop).performClick();
        assertEquals(0.0f, gauge(), 0);
        assertEquals("0", text(R.id.maxSpeedText));
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void anUnbindBeforeTheClientConnectsLeavesNoUpdatesRunning() {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The baseline already includes the listeners of the screen built in setUp.
        int listeners = shadowOf(manager).getLocationUpdateListeners().size();
        Intent intent = new Intent(app, LocationServiceForSpeedometer.class);
        // A second service is bound and unbound before any client connects; after idling, the
        // count is back at the baseline, so no listener of its own is left behind.
        LocationServiceForSpeedometer early = Robolectric.buildService(LocationServiceForSpeedometer.class).create().get();
        early.onBind(intent);
        early.onUnbind(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(listeners, shadowOf(manager).getLocationUpdateListeners().size());
    }

    @Test
    public void overTheWarningLimitTheAlarmSoundsUntilTheUserStopsIt() {
        // switch1 turns the warning on and settingsIv opens the limit dialog, where 50 is saved as
        // the warning limit.
        screen.findViewById(R.id.switch1).performClick();
        screen.findViewById(R.id.settingsIv).performClick();
        Dialog limit = ShadowDialog.getLatestDialog();
        ((EditText) limit.findViewById(R.id.editText)).setText("50");
        limit.findViewById(R.id.done).performClick();
        SpeedoPreferences preferences = new SpeedoPreferences(app);
        assertTrue(preferences.isWarningOnOff());
        assertEquals(50, preferences.getWarningLimit());

        // 13.8 m/s is 49.68 km/h, under 50, and 14 m/s is 50.4 km/h, over it. The alarm button
        // shows only after the second 14 m/s fix, in line with the gauge showing the speed of the
        // fix before.
        fix(3, 0, 13.8f);
        fix(3, 40, 14);
        assertEquals(View.GONE, screen.findViewById(R.id.go_alarm).getVisibility());
        fix(3, 80, 14);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.go_alarm).getVisibility());

        // Pressing the alarm sets stopByUser, and later fixes at 20 m/s (72 km/h) neither turn the
        // alarm on nor show the button.
        screen.findViewById(R.id.go_alarm).performClick();
        assertTrue(preferences.isStopByUser());
        fix(3, 120, 20);
        fix(3, 160, 20);
        assertFalse(preferences.isAlarmOn());
        assertEquals(View.GONE, screen.findViewById(R.id.go_alarm).getVisibility());

        // Stop resets stopByUser to false.
        screen.findViewById(R.id.stop).performClick();
        assertFalse(preferences.isStopByUser());
    }
}
