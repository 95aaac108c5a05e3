// Stand-in for Google Play services' PatternItem: one element of a line's stroke pattern. Inert: nothing draws lines.
package com.google.android.gms.maps.model;

public class PatternItem {

    PatternItem() {
    }
}
