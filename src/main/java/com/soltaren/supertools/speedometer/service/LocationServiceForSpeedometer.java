/*
 * Bound service that receives fused location fixes through a GoogleApiClient and writes trip
 * figures straight into static fields and views of SpeedometerActivity. onBind builds the request
 * and the client and connects; onConnected then asks for updates. Each fix goes to
 * onLocationChanged, which records it as first, previous, current and last fix and calls updateUi.
 * updateUi adds distance, sets the alarm flag in SpeedoPreferences, shows the top speed, moves the
 * gauge and shows the average. onUnbind removes updates, disconnects and clears every location and
 * the distance.
 */
package com.soltaren.supertools.speedometer.service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationListener;
import com.soltaren.supertools.speedometer.SpeedometerActivity;
import com.soltaren.supertools.speedometer.preferences.SpeedoPreferences;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

public class LocationServiceForSpeedometer extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * firstLocation and lastLocation span the trip for the average; previousLocation trails
     * currentLocation, so each fix adds one step of distance.
     */
    Location  receivedLocation, previousLocation,
            currentLocation, firstLocation, lastLocation;
    LocationRequest locationRequest;
    GoogleApiClient googleApiClient;
    double currentSpeed = 0.0, maxSpeed = 0.0;
    /**
     * Static, so one total is shared by all instances; stopLocationUpdates and onUnbind reset it
     * to zero.
     */
    static double totalDistance;
    SpeedoPreferences preferences;

    String logTag = "LocationService___";

    private final IBinder binder = new LocalBinder();

    /**
     * Handed out by onBind, so a client in the same process gets this service object directly.
     */
    public class LocalBinder extends Binder {
        public LocationServiceForSpeedometer getService() {
            return LocationServiceForSpeedometer.this;
        }
    }

    /**
     * Runs only while SpeedometerActivity.runState is 0, and relies on onLocationChanged having
     * set all four locations first.
     */
    private void updateUi() {
        if (SpeedometerActivity.runState == 0) {

            Log.d(logTag, "updateUI: update ui ");
            // distanceTo returns metres, so dividing by 1000 adds kilometres; e.g. 250 m adds
            // 0.25. previousLocation then advances, so each fix adds only the way from the one
            // before.
            totalDistance += previousLocation.distanceTo(currentLocation) / 1000.0;
            previousLocation = currentLocation;
            SpeedometerActivity.elapsedTime = System.currentTimeMillis();
            long duration = SpeedometerActivity.elapsedTime - SpeedometerActivity.startTime;
            // Whole minutes since startTime, truncated; 119 seconds gives 1.
            long minute = TimeUnit.MILLISECONDS.toMinutes(duration);


            if (currentSpeed > 0.0) {

                // Only a positive speed reaches this, so at zero the alarm flag keeps its last
                // value. Otherwise the flag is on only with warnings on, the speed above the limit
                // and no stop by the user.
                if (preferences.isWarningOnOff() && currentSpeed > preferences.getWarningLimit() && !preferences.isStopByUser()) {
                    preferences.setAlarmOn(true);
                } else {
                    preferences.setAlarmOn(false);
                }

                // maxSpeed only rises; the label shows it with at most two decimals, e.g. 57.456
                // as 57.46.
                if (currentSpeed > maxSpeed) {
                    maxSpeed = currentSpeed;
                    if (maxSpeed > 0.0) {
                        SpeedometerActivity.speedLabel.setText(String.valueOf(new DecimalFormat("#.##").format(maxSpeed)));
                    }
                }
                if (SpeedometerActivity.speedView != null) {
                    SpeedometerActivity.speedView.speedTo((float) currentSpeed);
                }
            }
            // Straight-line distance from the first to the latest fix in kilometres, per hour; e.g.
            // 500 m gives 0.5, and over 2 minutes shows 15.
            float elapsedDistance = firstLocation.distanceTo(lastLocation) / 1000;
            // Both checks keep the average off screen until a full minute has passed and the fixes
            // differ, and they avoid dividing by zero.
            if (elapsedDistance > 0.0f && minute > 0) {
                SpeedometerActivity.averageSpeedText.setText(String.valueOf(new DecimalFormat("#.###").format((elapsedDistance * 60 / minute))));
            }


        }
    }

    protected void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(2000L);
        locationRequest.setFastestInterval(1000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    public void onLocationChanged(Location location) {

        SpeedometerActivity.locationDialog.dismiss();
        receivedLocation = location;
        // The first fix seeds firstLocation and previousLocation, so the first updateUi adds no
        // distance.
        if (firstLocation == null) {
            firstLocation = receivedLocation;
        }
        lastLocation = receivedLocation;
        if (previousLocation == null) {
            previousLocation = receivedLocation;
        }

        currentLocation = receivedLocation;
        // An exception in updateUi is caught and dropped, so the speed below is still stored.
        // currentSpeed is set after updateUi, so each updateUi uses the speed of the fix before.
        try {
            updateUi();
        } catch (Exception e) {

        }

        // m/s to km/h
        currentSpeed = location.getSpeed() * 18.0f / 5.0f;
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnected(Bundle bundle) {
        try {
            // Without location permission a SecurityException is caught and no updates arrive.
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        } catch (SecurityException se) {

        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(
                googleApiClient, this);
        totalDistance = 0.0;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind makes a new request and client; connect returns at once and onConnected starts
        // the updates.
        createLocationRequest();
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        googleApiClient.connect();

        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = new SpeedoPreferences(getApplicationContext());
        Log.d(logTag, "onCreate: servise create");

    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);

    }


    @Override
    public boolean onUnbind(Intent intent) {
        // Updates can be removed only through a connected client; disconnecting either way also
        // cancels a connection still under way. Then every location is cleared so the next bind
        // starts a fresh trip.
        if (googleApiClient.isConnected()) {
            stopLocationUpdates();
        }
        Log.d(logTag, "onUnbind:  sevices");
        googleApiClient.disconnect();
        previousLocation = null;
        currentLocation = null;
        firstLocation = null;
        lastLocation = null;
        totalDistance = 0.0;
        return super.onUnbind(intent);

    }
}
