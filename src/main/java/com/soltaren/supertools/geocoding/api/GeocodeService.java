package com.soltaren.supertools.geocoding.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Reverse geocoding: the places found at "lat,lng".
 */
public interface GeocodeService {
    /**
     * latlng is sent without spaces, e.g. "12.3,45.6".
     */
    @GET("geocode/json")
    Call<JsonObject> reverseGeocode(@Query("latlng") String latLng, @Query("key") String key);
}
