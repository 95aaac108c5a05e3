// Stand-in for Google Play services' BitmapDescriptor: a token naming a marker image. Nothing is drawn.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final String source;

    BitmapDescriptor(String source) {
        this.source = source;
    }

    /** Says what the icon was made from, e.g. "defaultMarker(210.0)" or "resource 0x7f080001". */
    @Override
    public String toString() {
        return source;
    }
}
