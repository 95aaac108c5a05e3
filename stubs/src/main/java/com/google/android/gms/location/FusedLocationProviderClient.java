// Stand-in for Google Play services' FusedLocationProviderClient: the last location is the framework
// LocationManager's last known fix, so a Robolectric test sets it through ShadowLocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;

public final class FusedLocationProviderClient {

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /**
     * A completed task whose result is the GPS provider's last known fix, else the network provider's,
     * else null. Without location permission the framework's SecurityException is thrown to the caller.
     */
    public Task<Location> getLastLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (fix == null) {
            fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // Already complete when returned; the real task completes later.
        return Task.forResult(fix);
    }
}
