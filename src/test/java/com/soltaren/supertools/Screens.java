package com.soltaren.supertools;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Test help for screens that wait on the replacement server. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper until the condition holds (the server answers on other threads), for at most 10 s. */
    public static void await(BooleanSupplier condition) {
        // Wall-clock time, not looper time, because the answers come from real threads that idling
        // the looper does not advance.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Idling before the check lets tasks that other threads posted to the main thread run
            // first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored. Every later sleep then throws at once, so the
                // loop polls without pause until the condition or the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met within 10 s");
    }

    /** Grants location and makes (lat, lng) the device's last known fix. */
    public static void lastFix(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted before the fix is placed, so a screen that checks either
        // one can read it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // Only the GPS provider gets the fix. Other providers keep no last location.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }
}
