/*
 * Holds a name, LatLng and title, set once by the constructor and read by no method.
 */
package com.soltaren.supertools.util;

import com.google.android.gms.maps.model.LatLng;

public class Place {
    private String name;
    private LatLng location;
    private String title;

    public Place(String name, LatLng location, String title) {
        this.name = name;
        this.location = location;
        this.title = title;
    }
}
