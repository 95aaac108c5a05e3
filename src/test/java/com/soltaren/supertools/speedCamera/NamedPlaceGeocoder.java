package com.soltaren.supertools.speedCamera;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Test shadow for the framework Geocoder's name lookup (Robolectric's own ShadowGeocoder leaves the
 * blocking getFromLocationName to the missing platform service): answers those of the addresses a test sets whose
 * locality the name starts with.
 */
@Implements(Geocoder.class)
public class NamedPlaceGeocoder {
    static List<Address> addresses = new ArrayList<>();

    @Implementation
    protected void getFromLocationName(String locationName, int maxResults, double lowerLeftLatitude, double lowerLeftLongitude,
            double upperRightLatitude, double upperRightLongitude, Geocoder.GeocodeListener listener) {
        List<Address> found = new ArrayList<>();
        for (Address address : addresses) {
            if (locationName.toLowerCase().startsWith(address.getLocality().toLowerCase())) {
                found.add(address);
            }
        }
        listener.onGeocode(found);
    }
}
