// Stand-in for Google Play services' Polyline: a line the map recorded; remove() takes it off the map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Polyline {

    private final List<LatLng> points;
    private final float width;
    private final int color;
    private final boolean geodesic;
    private boolean removed;

    /** Made by GoogleMap.addPolyline from the options as they are at that moment. */
    public Polyline(PolylineOptions options) {
        points = Collections.unmodifiableList(new ArrayList<LatLng>(options.points));
        width = options.width;
        color = options.color;
        geodesic = options.geodesic;
    }

    public void remove() {
        removed = true;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    /** For tests. */
    public float getWidth() {
        return width;
    }

    /** For tests: the ARGB colour. */
    public int getColor() {
        return color;
    }

    /** For tests. */
    public boolean isGeodesic() {
        return geodesic;
    }

    /** For tests (GoogleMap uses it to leave removed lines out). */
    public boolean isRemoved() {
        return removed;
    }
}
