// Stand-in for Google Play services' ConnectionResult, under the obfuscated name the app uses (b_2).
// A type only: the stand-in GoogleApiClient (common.api.f_2) never fails to connect, so none is ever made.
package com.google.android.gms.common;

public final class b_2 {

    private b_2() {
    }
}
