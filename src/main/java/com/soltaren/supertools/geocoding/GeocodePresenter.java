/*
 * Reverse-geocodes a "lat, lng" string through the shared Retrofit client and hands the found
 * coordinates and city name to a ForecastListener, with a dialog shown while the call runs.
 * ApiClient must already have its base URL set, since getRetrofit returns null until then.
 * Callbacks run on the main thread through the client's callback executor, so the dialog and toast
 * calls are made there.
 */
package com.soltaren.supertools.geocoding;

import android.content.Context;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvedex.directions.route.api.ApiClient;
import com.soltaren.supertools.geocoding.api.Forecast;
import com.soltaren.supertools.geocoding.api.GeocodeService;
import com.soltaren.supertools.listener.ForecastListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GeocodePresenter {
    private final Context context;
    private final ForecastListener listener;

    public GeocodePresenter(Context context, ForecastListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Shows the dialog and looks up the place at "lat, lng". The place arrives in onForecast; a
     * failed call or a lookup with no result hides the dialog and toasts instead.
     */
    public void findLocation(final MaterialDialog dialog, String latLng) {
        dialog.show();
        // The spaces are removed, so "12.5, 77.6" is sent as "12.5,77.6"; the API key comes from a
        // string resource.
        ApiClient.INSTANCE.getRetrofit().create(GeocodeService.class)
                .reverseGeocode(latLng.replace(" ", ""), context.getString(R.string.google_maps_key))
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        dialog.hide();
                        JsonObject body = response.body();
                        // A null body, as with an error status code, ends here just as a status
                        // other than "OK" does; the listener is called only on success.
                        if (body == null || !"OK".equals(body.get("status").getAsString())) {
                            Toast.makeText(context, "No Results", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only the first result is used; an "OK" status is relied on to mean the
                        // results array is not empty.
                        JsonObject result = body.getAsJsonArray("results").get(0).getAsJsonObject();
                        JsonObject location = result.getAsJsonObject("geometry").getAsJsonObject("location");
                        listener.onForecast(new Forecast(location.get("lat").getAsDouble(),
                                location.get("lng").getAsDouble(), cityName(result)));
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        dialog.hide();
                        Toast.makeText(context, "Fail to Proceed", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** The locality of a result, else its formatted address. */
    private static String cityName(JsonObject result) {
        // Components are scanned in order, and the first one with a "locality" type wins, so a
        // result that lists several gives the earliest one's long_name.
        for (JsonElement component : result.getAsJsonArray("address_components")) {
            for (JsonElement type : component.getAsJsonObject().getAsJsonArray("types")) {
                if ("locality".equals(type.getAsString())) {
                    return component.getAsJsonObject().get("long_name").getAsString();
                }
            }
        }
        return result.get("formatted_address").getAsString();
    }
}
