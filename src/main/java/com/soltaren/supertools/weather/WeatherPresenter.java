/*
 * Fetches weather for the screens and hands the parsed result to a listener: fetchWeather asks for
 * the current weather by coordinates and builds a Report, and fetchForecast asks for the forecast
 * by place name and passes the ForecastResponse through. Each call shows the given progress dialog
 * before the request and hides it in both the response and the failure callback. An empty body or
 * a failed request ends in a toast and no listener call. The constructor used decides which of the
 * two listeners is set.
 */
package com.soltaren.supertools.weather;

import android.content.Context;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.google.gson.JsonObject;
import com.norvedex.directions.route.api.ApiClient;
import com.soltaren.supertools.listener.DetailListener;
import com.soltaren.supertools.listener.ReportListener;
import com.soltaren.supertools.weather.api.Report;
import com.soltaren.supertools.weather.api.WeatherService;
import com.soltaren.supertools.weather.model.ForecastResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WeatherPresenter {
    /**
     * Sent as the units query of both requests.
     */
    private static final String UNITS = "metric";

    private final Context context;
    /**
     * Only one of the two listeners is set, by the constructor used; the other stays null.
     */
    private ReportListener reportListener;
    private DetailListener detailListener;

    /**
     * For fetchWeather; this instance has no detailListener for fetchForecast.
     */
    public WeatherPresenter(Context context, ReportListener reportListener) {
        this.context = context;
        this.reportListener = reportListener;
    }

    /**
     * For fetchForecast; this instance has no reportListener for fetchWeather.
     */
    public WeatherPresenter(Context context, DetailListener detailListener) {
        this.context = context;
        this.detailListener = detailListener;
    }

    /**
     * Each request builds a new service from the shared Retrofit, keeping its settings but with
     * the weather base URL from the string resources.
     */
    private WeatherService service() {
        return ApiClient.INSTANCE.getRetrofit().newBuilder()
                .baseUrl(context.getString(R.string.weather_api_base_url))
                .build()
                .create(WeatherService.class);
    }

    /**
     * The current weather at the coordinates, reported for the named place to onForecast(Report).
     */
    public void fetchWeather(final MaterialDialog dialog, final String placeName, double latitude, double longitude) {
        // The dialog is shown before the request is queued, and each callback below hides it
        // again.
        dialog.show();
        service().getWeather(latitude, longitude, UNITS, context.getString(R.string.weather_api_key))
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        dialog.hide();
                        // Retrofit gives a null body for a response that is not successful, so
                        // such answers also end in the toast.
                        JsonObject body = response.body();
                        if (body == null) {
                            Toast.makeText(context, "No Results", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        JsonObject main = body.getAsJsonObject("main");
                        JsonObject wind = body.getAsJsonObject("wind");
                        // Only the first entry of the weather array supplies the description and
                        // icon.
                        JsonObject weather = body.getAsJsonArray("weather").get(0).getAsJsonObject();
                        // Each value is passed on as the text of its JSON value, for example a
                        // temp of 21.5 becomes "21.5"; the place name comes from the caller, not
                        // the response.
                        reportListener.onForecast(new Report(main.get("temp").getAsString(),
                                weather.get("description").getAsString(), weather.get("icon").getAsString(),
                                main.get("humidity").getAsString(), wind.get("speed").getAsString(),
                                wind.get("deg").getAsString(), placeName));
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        dialog.hide();
                        Toast.makeText(context, "Fail to Proceed", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The 5-day forecast of the named place, delivered to onDetail(ForecastResponse).
     */
    public void fetchForecast(final MaterialDialog dialog, String placeName) {
        dialog.show();
        service().getForecast(placeName, UNITS, context.getString(R.string.weather_api_key))
                .enqueue(new Callback<ForecastResponse>() {
                    @Override
                    public void onResponse(Call<ForecastResponse> call, Response<ForecastResponse> response) {
                        dialog.hide();
                        // A null body, such as from a non-successful answer, gives a toast and no
                        // onDetail call.
                        if (response.body() == null) {
                            Toast.makeText(context, "No Results", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        detailListener.onDetail(response.body());
                    }

                    @Override
                    public void onFailure(Call<ForecastResponse> call, Throwable t) {
                        dialog.hide();
                        Toast.makeText(context, "Fail to Proceed", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
