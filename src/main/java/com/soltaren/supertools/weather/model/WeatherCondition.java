package com.soltaren.supertools.weather.model;

/**
 * A weather condition of a forecast slot, e.g. main "Rain" with icon "10d".
 */
public class WeatherCondition {
    /**
     * Gson fills this from the same-named key and ignores keys with no field.
     */
    private String main;
    private String icon;

    public String getMain() {
        return main;
    }

    public String getIcon() {
        return icon;
    }
}
