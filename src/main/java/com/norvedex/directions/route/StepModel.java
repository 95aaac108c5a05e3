/*
 * Immutable value for one step of a route: distance and duration text, start and end coordinates
 * as strings, HTML instructions, encoded polyline and travel mode. RouteFetcher.parseSteps creates
 * one per step of the first leg, and RouteModel holds them in a list. Only the polyline has a
 * getter. equals and hashCode compare all nine fields, so RouteModel can compare step lists
 * element by element.
 */
package com.norvedex.directions.route;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class StepModel implements Serializable {
    private final String distance;
    private final String duration;
    private final String startLocationLat;
    private final String startLocationLng;
    private final String endLocationLat;
    private final String endLocationLng;
    private final String instructions;
    private final String polyline;
    private final String travelMode;

    public StepModel(String distance, String duration, String startLocationLat, String startLocationLng, String endLocationLat, String endLocationLng, String instructions, String polyline, String travelMode) {
        this.distance = distance;
        this.duration = duration;
         this.startLocationLat = startLocationLat;
        this.startLocationLng = startLocationLng;
        this.endLocationLat = endLocationLat;
        this.endLocationLng = endLocationLng;
        this.instructions = instructions;
        this.polyline = polyline;
        this.travelMode = travelMode;
    }

    /**
     * The only field exposed, which gives callers each step's encoded path.
     */
    public final String getPolyline() {
        return this.polyline;
    }

    @Override
    public boolean equals(Object other) {
        // Same object is equal at once; otherwise all nine fields must match pairwise, with two
        // nulls counting as equal.
        if (this != other) {
            if (other instanceof StepModel) {
                StepModel step = (StepModel)other;
                if (Intrinsics.areEqual(this.distance, step.distance) && Intrinsics.areEqual(this.duration, step.duration) && Intrinsics.areEqual(this.startLocationLat, step.startLocationLat) && Intrinsics.areEqual(this.startLocationLng, step.startLocationLng) && Intrinsics.areEqual(this.endLocationLat, step.endLocationLat) && Intrinsics.areEqual(this.endLocationLng, step.endLocationLng) && Intrinsics.areEqual(this.instructions, step.instructions) && Intrinsics.areEqual(this.polyline, step.polyline) && Intrinsics.areEqual(this.travelMode, step.travelMode)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier fold over the nine fields in order, with null as 0; with only
        // distance set to hash h, the result is h times 31^8.
        String value = this.distance;
        int hash = (value != null ? value.hashCode() : 0) * 31;
        value = this.duration;
        int partial = ((value != null ? value.hashCode() : 0) + hash) * 31;
        value = this.startLocationLat;
        hash = ((value != null ? value.hashCode() : 0) + partial) * 31;
        value = this.startLocationLng;
        partial = ((value != null ? value.hashCode() : 0) + hash) * 31;
        value = this.endLocationLat;
        hash = ((value != null ? value.hashCode() : 0) + partial) * 31;
        value = this.endLocationLng;
        partial = ((value != null ? value.hashCode() : 0) + hash) * 31;
        value = this.instructions;
        hash = ((value != null ? value.hashCode() : 0) + partial) * 31;
        value = this.polyline;
        partial = ((value != null ? value.hashCode() : 0) + hash) * 31;
        value = this.travelMode;
        // travelMode is added without a final multiply, so it shifts the hash by its own hash code
        // only.
        return partial + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Lists all nine fields in declaration order, which is also what RouteModel's toString
        // shows for each step.
        return "StepsModel(distance=" + this.distance + ", duration=" + this.duration + ", startLocationLat=" + this.startLocationLat + ", startLocationLng=" + this.startLocationLng + ", endLocationLat=" + this.endLocationLat + ", endLocationLng=" + this.endLocationLng + ", instructions=" + this.instructions + ", polyline=" + this.polyline + ", travelMode=" + this.travelMode + ")";
    }
}
