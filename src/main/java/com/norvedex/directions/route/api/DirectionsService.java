package com.norvedex.directions.route.api;

import com.soltaren.supertools.directions.model.DirectionsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The directions service: origin, destination and key as query parameters.
 */
public interface DirectionsService {
    /**
     * The path is relative, so it is resolved against the client's base URL. Every map entry is
     * sent as a query parameter.
     */
    @GET("directions/json")
    Call<DirectionsResponse> getDirections(@QueryMap Map<String, String> params);
}
