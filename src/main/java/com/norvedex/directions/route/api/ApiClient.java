package com.norvedex.directions.route.api;

import com.soltaren.supertools.geocoding.GeocodePresenter;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the directions service. The app gives it the service's address, a
 * setting, when it starts (STApp); until then there is no client.
 */
public final class ApiClient {
    public static final ApiClient INSTANCE = new ApiClient();

    private String baseUrl;
    private Retrofit retrofit;

    private ApiClient() {
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        this.retrofit = null;
    }

    public Retrofit getRetrofit() {
        if (retrofit == null && baseUrl != null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(GeocodePresenter.MAIN_THREAD)
                    .build();
        }
        return retrofit;
    }
}
