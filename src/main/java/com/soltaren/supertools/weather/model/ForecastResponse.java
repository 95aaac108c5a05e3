package com.soltaren.supertools.weather.model;

import java.util.List;

/**
 * The 5-day forecast: 3-hourly items.
 */
public class ForecastResponse {
    /**
     * Named list to match the JSON key, which Gson fills by field name.
     */
    private List<ForecastItem> list;

    public List<ForecastItem> getList() {
        return list;
    }
}
