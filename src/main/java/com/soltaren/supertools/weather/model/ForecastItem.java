package com.soltaren.supertools.weather.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One 3-hourly slot of the forecast; rain is absent when the slot is dry.
 */
public class ForecastItem {
    /**
     * Only dt_txt needs a mapping; the other fields are filled by their same-named JSON keys.
     */
    @SerializedName("dt_txt")
    private String dateText;
    private List<WeatherCondition> weather;
    /**
     * Null for a dry slot, so callers check it before reading the volume.
     */
    private Rain rain;

    public String getDateText() {
        return dateText;
    }

    public List<WeatherCondition> getWeather() {
        return weather;
    }

    public Rain getRain() {
        return rain;
    }
}
