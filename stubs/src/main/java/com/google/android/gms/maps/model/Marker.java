// Stand-in for Google Play services' Marker: a marker the map recorded. remove() takes it off the map
// (GoogleMap.getMarkers() no longer lists it); showInfoWindow() only records that the window is shown.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    private boolean infoWindowShown;
    private boolean removed;

    /** Made by GoogleMap.addMarker from the options as they are at that moment. */
    public Marker(MarkerOptions options) {
        // A null position is kept here; Play services throws when adding a marker without one.
        position = options.position;
        title = options.title;
        icon = options.icon;
    }

    public void remove() {
        removed = true;
        infoWindowShown = false;
    }

    /** Has no effect on a removed marker. */
    public void showInfoWindow() {
        if (!removed) {
            infoWindowShown = true;
        }
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /** For tests: the icon token given in the options, or null for the default marker. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    /** For tests. */
    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** For tests (GoogleMap uses it to leave removed markers out). */
    public boolean isRemoved() {
        return removed;
    }
}
