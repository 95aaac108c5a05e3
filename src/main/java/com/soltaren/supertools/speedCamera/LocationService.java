package com.soltaren.supertools.speedCamera;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Bound service that keeps the current speed, in km/h, from the location fixes for as long as the
 * speed camera is bound to it, and shows it in the speed camera's speed text.
 */
public class LocationService extends Service implements LocationListener {

    /**
     * The speed of the latest fix in km/h; 0 while nothing is bound.
     */
    public static double speed;

    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public LocationService getService() {
            return LocationService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // GPS is preferred, as it is the provider that measures speed.
        String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        try {
            // One fix about every 1000 ms and a minimum distance of 0 m, so the speed keeps
            // updating while standing still.
            locationManager.requestLocationUpdates(provider, 1000L, 0.0f, this);
        } catch (SecurityException e) {
            // Without location permission no fixes arrive and the speed stays 0.
        }
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        speed = 0.0;
        return super.onUnbind(intent);
    }

    @Override
    public void onLocationChanged(Location location) {
        // m/s to km/h
        speed = location.getSpeed() * 3.6;
        // The speed camera screen's text may not exist yet. The shown value is rounded, so 35.6
        // shows as "36".
        if (SpeedCameraActivity.speedText != null) {
            SpeedCameraActivity.speedText.setText(String.valueOf(Math.round(speed)));
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
