package com.soltaren.supertools.directions.model;

/**
 * A line in the encoded polyline format.
 */
public class EncodedPolyline {
    /**
     * The encoded string must be decoded into points before drawing.
     */
    private String points;

    public String getPoints() {
        return points;
    }
}
