/*
 * Adds a titled marker at a location on a Google map and animates the camera onto it.
 */
package com.soltaren.supertools.util;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapHelper {
    public static Marker addMarker(GoogleMap map, String displayName, LatLng location) {
        Marker marker = map.addMarker(new MarkerOptions().position(location).title(displayName));
        // Bearing is in degrees clockwise from north, so 90 faces east; the map limits tilt to its
        // own maximum for the zoom, and 17 is a close street-level zoom.
        CameraPosition cameraPosition = new CameraPosition.Builder().target(location).zoom(17).tilt(90).bearing(90).build();
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        return marker;
    }
}
