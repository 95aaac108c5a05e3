// Stand-in for Google Play services' Gap, a pattern item with a length. Inert: RouteMapsActivity builds a
// pattern list and never applies it.
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {

    /** The length in pixels is accepted and not kept: no line is drawn. */
    public Gap(float length) {
    }
}
