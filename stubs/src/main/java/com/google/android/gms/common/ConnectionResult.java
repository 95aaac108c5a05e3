// Stand-in for Google Play services' ConnectionResult.
// A type only: the stand-in GoogleApiClient (common.api) never fails to connect, so none is ever made.
package com.google.android.gms.common;

public final class ConnectionResult {

    private ConnectionResult() {
    }
}
