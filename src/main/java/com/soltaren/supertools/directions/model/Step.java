/*
 * One step of a leg as Gson reads it: distance, duration, start and end coordinates, its own
 * encoded polyline, travel mode and instruction text.
 */
package com.soltaren.supertools.directions.model;

import com.google.gson.annotations.SerializedName;

public class Step {
    private TextValue distance;
    private TextValue duration;
    @SerializedName("start_location")
    private Coordinates startLocation;
    @SerializedName("end_location")
    private Coordinates endLocation;
    /**
     * The instruction arrives as HTML, so setting it on a view as plain text would show the tags.
     */
    @SerializedName("html_instructions")
    private String htmlInstructions;
    private EncodedPolyline polyline;
    @SerializedName("travel_mode")
    private String travelMode;

    public TextValue getDistance() {
        return distance;
    }

    public TextValue getDuration() {
        return duration;
    }

    public Coordinates getStartLocation() {
        return startLocation;
    }

    public Coordinates getEndLocation() {
        return endLocation;
    }

    public String getHtmlInstructions() {
        return htmlInstructions;
    }

    public EncodedPolyline getPolyline() {
        return polyline;
    }

    public String getTravelMode() {
        return travelMode;
    }
}
