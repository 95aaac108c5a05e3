// Stand-in for Google Play services' PlaceDetectionClient. Empty: the app only creates it.
package com.google.android.gms.location.places;

public final class PlaceDetectionClient {

    PlaceDetectionClient() {
    }
}
