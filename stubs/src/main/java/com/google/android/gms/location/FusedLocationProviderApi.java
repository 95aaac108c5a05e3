// Stand-in for Google Play services' FusedLocationProviderApi (LocationServices.FusedLocationApi): location
// updates come from the framework LocationManager's GPS provider, so a Robolectric test feeds them through
// ShadowLocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.f_2;

import java.util.HashMap;
import java.util.Map;

public final class FusedLocationProviderApi {

    private final Map<e_2, LocationListener> registered = new HashMap<e_2, LocationListener>();

    FusedLocationProviderApi() {
    }

    /**
     * Asks the client's LocationManager for GPS fixes at the request's interval (no minimum distance),
     * delivered to listener.a(Location) on the main looper. A new request for the same listener
     * replaces the old one. Without location permission the framework's SecurityException is thrown
     * to the caller.
     */
    public void requestLocationUpdates(f_2 client, LocationRequest request, final e_2 listener) {
        LocationManager manager = locationManager(client);
        LocationListener forwarder = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.a(location);
            }
        };
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, 0.0f, forwarder,
                Looper.getMainLooper());
        LocationListener previous = registered.put(listener, forwarder);
        if (previous != null) {
            manager.removeUpdates(previous);
        }
    }

    /** Stops the updates requested for the listener; does nothing if there are none. */
    public void removeLocationUpdates(f_2 client, e_2 listener) {
        LocationListener forwarder = registered.remove(listener);
        if (forwarder != null) {
            locationManager(client).removeUpdates(forwarder);
        }
    }

    private static LocationManager locationManager(f_2 client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
