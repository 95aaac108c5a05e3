// Stand-in for Google Play services' FusedLocationProviderApi (LocationServices.FusedLocationApi): location
// updates come from the framework LocationManager's GPS provider, so a Robolectric test feeds them through
// ShadowLocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class FusedLocationProviderApi {

    private final Map<LocationListener, android.location.LocationListener> registered =
            new HashMap<LocationListener, android.location.LocationListener>();

    FusedLocationProviderApi() {
    }

    /**
     * Asks the client's LocationManager for GPS fixes at the request's interval (no minimum distance),
     * delivered to listener.onLocationChanged(Location) on the main looper. A new request for the same
     * listener replaces the old one. Without location permission the framework's SecurityException is
     * thrown to the caller.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
            final LocationListener listener) {
        // Works whether or not the client is connected; the real API throws IllegalStateException
        // when it is not.
        LocationManager manager = locationManager(client);
        android.location.LocationListener forwarder = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }
        };
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, 0.0f, forwarder,
                Looper.getMainLooper());
        android.location.LocationListener previous = registered.put(listener, forwarder);
        if (previous != null) {
            manager.removeUpdates(previous);
        }
    }

    /** Stops the updates requested for the listener; does nothing if there are none. */
    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener forwarder = registered.remove(listener);
        if (forwarder != null) {
            locationManager(client).removeUpdates(forwarder);
        }
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
