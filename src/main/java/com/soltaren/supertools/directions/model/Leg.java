/*
 * One leg of a route between two addresses: its distance and duration, its endpoints as addresses
 * and as coordinates, and the steps along it. Gson fills it from the service's JSON, and
 * SerializedName maps the snake_case keys onto these fields.
 */
package com.soltaren.supertools.directions.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Leg {
    private TextValue distance;
    private TextValue duration;
    @SerializedName("start_address")
    private String startAddress;
    @SerializedName("end_address")
    private String endAddress;
    @SerializedName("start_location")
    private Coordinates startLocation;
    @SerializedName("end_location")
    private Coordinates endLocation;
    /**
     * Null when the answer has no steps.
     */
    private List<Step> steps;

    public TextValue getDistance() {
        return distance;
    }

    public TextValue getDuration() {
        return duration;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public Coordinates getStartLocation() {
        return startLocation;
    }

    public Coordinates getEndLocation() {
        return endLocation;
    }

    public List<Step> getSteps() {
        return steps;
    }
}
