// Stand-in for Google Play services' LocationRequest: how often location updates are wanted.
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    /**
     * Starts at 0 here, so an unset interval asks for fixes with no minimum time; the real default
     * is one hour.
     */
    long interval;
    long fastestInterval;
    int priority;

    public LocationRequest() {
    }

    /** Milliseconds between updates; the framework LocationManager gets it as its minimum time. */
    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    /** Kept only: the framework LocationManager has no such setting. */
    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    /** Kept only: updates always come from the GPS provider. */
    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
