/*
 * One route of a directions answer: its legs and one encoded polyline for the whole route, read by
 * Gson.
 */
package com.soltaren.supertools.directions.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Route {
    private List<Leg> legs;
    @SerializedName("overview_polyline")
    private EncodedPolyline overviewPolyline;

    public List<Leg> getLegs() {
        return legs;
    }

    public EncodedPolyline getOverviewPolyline() {
        return overviewPolyline;
    }
}
