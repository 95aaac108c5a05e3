// Stand-in for Google Play services' GeoDataClient. Empty: the app only creates it.
package com.google.android.gms.location.places;

public final class GeoDataClient {

    GeoDataClient() {
    }
}
