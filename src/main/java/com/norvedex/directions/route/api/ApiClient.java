package com.norvedex.directions.route.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the web services. The app gives it the services' address, a setting,
 * when it starts (STApp); until then there is no client. Answers are handed to the main thread,
 * where the listeners touch the views.
 */
public final class ApiClient {
    public static final ApiClient INSTANCE = new ApiClient();

    private Retrofit retrofit;

    private ApiClient() {
    }

    /**
     * Every call builds a new client. Services created from an earlier client keep its address.
     * Retrofit rejects a base URL whose path does not end in "/".
     */
    public void setBaseUrl(String baseUrl) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build();
    }

    /**
     * This is null until setBaseUrl has run.
     */
    public Retrofit getRetrofit() {
        return retrofit;
    }
}
