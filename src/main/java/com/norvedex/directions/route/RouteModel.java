/*
 * Immutable value holding one route summary: distance and duration text, start and end addresses
 * with coordinates as strings, the overview polyline and the list of steps. RouteFetcher builds it
 * from the first leg of a directions reply. Only the addresses, polyline and steps have getters,
 * while equals, hashCode and toString cover all ten fields. Serializable, so each StepModel in the
 * list must be serializable as well.
 */
package com.norvedex.directions.route;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

public final class RouteModel implements Serializable {
    private final String distance;
    private final String duration;
    private final String startAddress;
    private final String startLocationLat;
    private final String startLocationLng;
    private final  String endAddress;
    private final  String endLocationLat;
    private final  String endLocationLng;
    private final String overviewPolyline;
    /**
     * Stored as the reference passed in, with no copy, so changes made to that list through
     * another reference show through getStepsModel, equals and hashCode.
     */
    private final List<StepModel> stepsModel;

    public RouteModel(String distance, String duration, String startAddress, String startLocationLat, String startLocationLng, String endAddress, String endLocationLat, String endLocationLng, String overviewPolyline, List<StepModel> stepsModel) {
        this.distance = distance;
        this.duration = duration;
        this.startAddress = startAddress;
        this.startLocationLat = startLocationLat;
        this.startLocationLng = startLocationLng;
         this.endAddress = endAddress;
        this.endLocationLat = endLocationLat;
        this.endLocationLng = endLocationLng;
        this.overviewPolyline = overviewPolyline;
        this.stepsModel = stepsModel;
    }

    public final String getStartAddress() {
        return this.startAddress;
    }

    public final String getEndAddress() {
        return this.endAddress;
    }

    public final String getOverviewPolyline() {
        return this.overviewPolyline;
    }

    public final List<StepModel> getStepsModel() {
        return this.stepsModel;
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true at once; otherwise it must be a RouteModel whose ten fields all
        // match, with Intrinsics.areEqual treating two nulls as equal.
        if (this != other) {
            if (other instanceof RouteModel) {
                RouteModel route = (RouteModel)other;
                // The steps are compared with List.equals, so element by element through
                // StepModel.equals.
                if (Intrinsics.areEqual(this.distance, route.distance) && Intrinsics.areEqual(this.duration, route.duration) && Intrinsics.areEqual(this.startAddress, route.startAddress) && Intrinsics.areEqual(this.startLocationLat, route.startLocationLat) && Intrinsics.areEqual(this.startLocationLng, route.startLocationLng) && Intrinsics.areEqual(this.endAddress, route.endAddress) && Intrinsics.areEqual(this.endLocationLat, route.endLocationLat) && Intrinsics.areEqual(this.endLocationLng, route.endLocationLng) && Intrinsics.areEqual(this.overviewPolyline, route.overviewPolyline) && Intrinsics.areEqual(this.stepsModel, route.stepsModel)) {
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
        // Folds the fields in declaration order, multiplying by 31 after each and counting null as
        // 0; the two locals only alternate the running total. If only distance is set, with hash
        // h, the result is h times 31^9, with int overflow wrapping.
        String value = this.distance;
        int hash = (value != null ? value.hashCode() : 0) * 31;
        value = this.duration;
        int partial = ((value != null ? value.hashCode() : 0) + hash) * 31;
        value = this.startAddress;
        hash = ((value != null ? value.hashCode() : 0) + partial) * 31;
        value = this.startLocationLat;
        partial = ((value != null ? value.hashCode() : 0) + hash) * 31;
        value = this.startLocationLng;
        hash = ((value != null ? value.hashCode() : 0) + partial) * 31;
        value = this.endAddress;
        partial = ((value != null ? value.hashCode() : 0) + hash) * 31;
        value = this.endLocationLat;
        hash = ((value != null ? value.hashCode() : 0) + partial) * 31;
        value = this.endLocationLng;
        partial = ((value != null ? value.hashCode() : 0) + hash) * 31;
        value = this.overviewPolyline;
        hash = ((value != null ? value.hashCode() : 0) + partial) * 31;
        List<StepModel> steps = this.stepsModel;
        // The steps list hash is added last with no final multiply, and it matches List.equals
        // used above.
        return hash + (steps != null ? steps.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints all ten fields in declaration order, with the steps shown through each
        // StepModel's toString.
        return "RouteModel(distance=" + this.distance + ", duration=" + this.duration + ", startAddress=" + this.startAddress + ", startLocationLat=" + this.startLocationLat + ", startLocationLng=" + this.startLocationLng + ", endAddress=" + this.endAddress + ", endLocationLat=" + this.endLocationLat + ", endLocationLng=" + this.endLocationLng + ", overviewPolyline=" + this.overviewPolyline + ", stepsModel=" + this.stepsModel + ")";
    }
}
