package com.soltaren.supertools.util;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapHelper {
    /**
     * Adds a titled marker and animates the camera to it at zoom 17, with tilt and bearing both
     * 90.
     */
    public static Marker addMarker(GoogleMap map, String displayName, LatLng location) {
        Marker marker = map.a(new MarkerOptions().a(location).a(displayName));
        CameraPosition cameraPosition = new CameraPosition.Builder().a(location).a(17).c(90).b(90).a();
        map.b(CameraUpdateFactory.a(cameraPosition));

        return marker;
    }
}
