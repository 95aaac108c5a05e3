// Stands in for the platform's geocoding service (a remote service that the host lacks): a Robolectric shadow of
// Geocoder's name lookup, answered from the replacement server's places (stubs/server/places.tsv).
// robolectric.properties registers it for every run in the host.
package replacement;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class PlaceGeocoder {
    /** The known places whose name the query starts with (any case), at most maxResults of them. */
    @Implementation
    protected void getFromLocationName(String locationName, int maxResults, double lowerLeftLatitude, double lowerLeftLongitude,
            double upperRightLatitude, double upperRightLongitude, Geocoder.GeocodeListener listener) {
        List<Address> found = new ArrayList<>();
        String query = locationName.toLowerCase(Locale.ROOT);
        for (Places.Place place : Places.ALL) {
            if (found.size() < maxResults && query.startsWith(place.name.toLowerCase(Locale.ROOT))) {
                Address address = new Address(Locale.getDefault());
                address.setLocality(place.name);
                address.setCountryName(place.country);
                address.setLatitude(place.lat);
                address.setLongitude(place.lng);
                found.add(address);
            }
        }
        listener.onGeocode(found);
    }
}
