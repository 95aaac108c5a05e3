package com.soltaren.supertools.weather.api;

import com.google.gson.JsonObject;
import com.soltaren.supertools.weather.model.ForecastResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Current weather by coordinates and the 5-day forecast by place name, in metric units.
 */
public interface WeatherService {
    /**
     * Paths are relative, so they resolve against the base URL that WeatherPresenter sets.
     */
    @GET("data/2.5/weather")
    Call<JsonObject> getWeather(@Query("lat") double latitude, @Query("lon") double longitude,
                                @Query("units") String units, @Query("appid") String key);

    /**
     * Looks up the place by the name sent in q.
     */
    @GET("data/2.5/forecast")
    Call<ForecastResponse> getForecast(@Query("q") String placeName, @Query("units") String units,
                                       @Query("appid") String key);
}
