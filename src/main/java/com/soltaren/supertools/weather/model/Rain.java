package com.soltaren.supertools.weather.model;

import com.google.gson.annotations.SerializedName;

/**
 * The rain of a forecast slot: the volume of the last 3 hours, in mm.
 */
public class Rain {
    /**
     * "3h" is not a valid Java name. Double lets an absent value stay null.
     */
    @SerializedName("3h")
    private Double weather;

    public Double getWeather() {
        return weather;
    }
}
