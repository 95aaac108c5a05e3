package com.soltaren.supertools.geocoding.api;

/**
 * A reverse-geocoded place: its coordinates and the city name that the weather lookups take.
 */
public class Forecast {
    /**
     * Immutable. The name is a locality, or a formatted address when the result has none.
     */
    private final double latitude;
    private final double longitude;
    private final String placeName;

    public Forecast(double latitude, double longitude, String placeName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.placeName = placeName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPlaceName() {
        return placeName;
    }
}
