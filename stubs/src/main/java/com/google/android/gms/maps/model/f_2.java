// Stand-in for a Google Play services pattern item with a length (a gap or dash), under the obfuscated name
// the app uses (f_2). Inert: RouteMapsActivity builds a pattern list and never applies it.
package com.google.android.gms.maps.model;

public final class f_2 extends PatternItem {

    /** The length in pixels is accepted and not kept: no line is drawn. */
    public f_2(float length) {
    }
}
