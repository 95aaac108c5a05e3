// Stand-in for Google Play services' Polygon: an area the map recorded; remove() takes it off the map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Polygon {

    private final List<LatLng> points;
    private boolean removed;

    /** Made by GoogleMap.addPolygon from the options as they are at that moment. */
    public Polygon(PolygonOptions options) {
        points = Collections.unmodifiableList(new ArrayList<LatLng>(options.points));
    }

    public void remove() {
        removed = true;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    /** For tests (GoogleMap uses it to leave removed areas out). */
    public boolean isRemoved() {
        return removed;
    }
}
