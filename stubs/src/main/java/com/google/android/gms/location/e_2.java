// Stand-in for Google Play services' location LocationListener, under the obfuscated name the app uses
// (e_2, with a(Location) = onLocationChanged).
package com.google.android.gms.location;

import android.location.Location;

public interface e_2 {

    void a(Location location);
}
