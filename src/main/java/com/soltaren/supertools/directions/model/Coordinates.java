/*
 * Latitude and longitude; boxed, so either stays null when missing.
 */
package com.soltaren.supertools.directions.model;

public class Coordinates {
    private Double lat;
    private Double lng;

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }
}
