/*
 * Holds the seven text values of one current-weather reading, set once in the constructor and read
 * back through getters with no setters. WeatherPresenter builds it from the weather response and
 * hands it to the report listener.
 */
package com.soltaren.supertools.weather.api;

/**
 * The current weather of a place, each value as the text that the screens show.
 */
public class Report {
    private final String temperature;
    private final String description;
    private final String icon;
    private final String humidity;
    private final String windSpeed;
    /**
     * The wind direction, in degrees, as text.
     */
    private final String windDegree;
    /**
     * The place name given by the caller of fetchWeather, not a value from the response.
     */
    private final String location;

    public Report(String temperature, String description, String icon, String humidity,
                  String windSpeed, String windDegree, String location) {
        this.temperature = temperature;
        this.description = description;
        this.icon = icon;
        this.humidity = humidity;
        this.windSpeed = windSpeed;
        this.windDegree = windDegree;
        this.location = location;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public String getWindDegree() {
        return windDegree;
    }

    public String getLocation() {
        return location;
    }
}
