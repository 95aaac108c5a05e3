// Stand-in for Google Play services' Dot pattern item. Inert.
package com.google.android.gms.maps.model;

public final class Dot extends PatternItem {

    public Dot() {
    }
}
