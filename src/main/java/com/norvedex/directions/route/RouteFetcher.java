/*
 * Asks a directions service for a route between two addresses and turns the answer into a
 * RouteModel for a RouteListener. fetchRoute shows the dialog, builds the request parameters, gets
 * the service from the shared ApiClient Retrofit instance and enqueues the call asynchronously.
 * When the callback gets an "OK" status, it reads the first route's first leg, converts its steps
 * through parseSteps, and hands the model to onRouteReady. A non-OK status or a failed call hides
 * the dialog and shows a toast instead, and the listener is not called. The Context is used both
 * for the API key resource and for the toasts.
 */
package com.norvedex.directions.route;

import android.content.Context;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.norvedex.directions.route.api.ApiClient;
import com.norvedex.directions.route.api.DirectionsService;
import com.norvedex.directions.route.api.RouteListener;
import com.google.android.gms.maps.model.LatLng;
import com.soltaren.supertools.directions.model.DirectionsResponse;
import com.soltaren.supertools.directions.model.Step;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the Context and listener for its whole life; each fetchRoute call reuses them.
 */
public final class RouteFetcher {
    private Context context;
    private RouteListener apiResponse;

    public RouteFetcher(Context context, RouteListener apiResponse) {
        this.context = context;
        this.apiResponse = apiResponse;
    }

    public final void fetchRoute(final MaterialDialog materialDialog, String startAdd, String endAdd) {
        materialDialog.show();
        // The map carries origin, destination and the key read from string resources into
        // getDirections.
        HashMap<String, String> params = new HashMap<>();
        params.put("origin", startAdd);
        params.put("destination", endAdd);
        String key = context.getString(R.string.google_maps_key);
        params.put("key", key);
        Retrofit retrofit = ApiClient.INSTANCE.getRetrofit();
        // If ApiClient has no Retrofit instance, or the service cannot be made, nothing is
        // enqueued and neither callback runs.
        DirectionsService fetchRouteService = retrofit != null ? retrofit.create(DirectionsService.class) : null;
        Call<DirectionsResponse> directionsCall = fetchRouteService != null ? fetchRouteService.getDirections(params) : null;
        if (directionsCall != null) {
            // enqueue returns at once; the result arrives later in one of the two callbacks below.
            directionsCall.enqueue(new Callback<DirectionsResponse>() {
                @Override
                public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                    materialDialog.hide();
                    // A null response or body gives a null status, which fails the "OK" check and
                    // shows "No Results" rather than throwing.
                    DirectionsResponse body = response != null ? response.body() : null;
                    String status = body != null ? body.getStatus() : null;
                    // Calling equals on the literal keeps a null status from throwing.
                    if ("OK".equals(status)) {
                        // Only routes[0] and legs[0] are read, so an OK reply with an empty routes
                        // or legs list would throw IndexOutOfBoundsException here.
                        String distance = response.body().getRoutes().get(0).getLegs().get(0).getDistance().getText();
                        String duration = response.body().getRoutes().get(0).getLegs().get(0).getDuration().getText();

                        String startAddress = response.body().getRoutes().get(0).getLegs().get(0).getStartAddress();
                        // Coordinates are turned into strings with toString, which is the form
                        // RouteModel and StepModel store.
                        String startLocationLat = response.body().getRoutes().get(0).getLegs().get(0).getStartLocation().getLat().toString();
                        String startLocationLng = response.body().getRoutes().get(0).getLegs().get(0).getStartLocation().getLng().toString();

                        String endLocationLat = response.body().getRoutes().get(0).getLegs().get(0).getEndLocation().getLat().toString();
                        String endLocationLng = response.body().getRoutes().get(0).getLegs().get(0).getEndLocation().getLng().toString();
                        String endAddress = response.body().getRoutes().get(0).getLegs().get(0).getEndAddress();

                        String overviewPolyline = response.body().getRoutes().get(0).getOverviewPolyline().getPoints();

                        List<StepModel> steps = parseSteps(response.body().getRoutes().get(0).getLegs().get(0).getSteps());
                        // The listener is reached only on this OK path, with the steps already
                        // converted.
                        apiResponse.onRouteReady(new RouteModel(distance, duration, startAddress, startLocationLat, startLocationLng, endAddress, endLocationLat, endLocationLng, overviewPolyline, steps));

                    } else {
                        Toast.makeText(context, "No Results", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<DirectionsResponse> call, Throwable t) {
                    // Covers a call that never produced a response, such as a network error; the
                    // dialog is hidden here too.
                    materialDialog.hide();
                    Toast.makeText(context, "Fail to Proceed", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Builds one StepModel per Step, keeping their order; an empty list gives an empty list.
     */
    private List<StepModel> parseSteps(List<? extends Step> steps) {
        ArrayList<StepModel> stepsModel = new ArrayList<>();
        int size = steps.size();
        for (int i = 0; i < size; i++) {
            // Constructed and discarded.
            new LatLng(steps.get(i).getStartLocation().getLat(), steps.get(i).getStartLocation().getLng());
            // Arguments follow StepModel's constructor order: distance and duration text, start
            // then end latitude and longitude as strings, HTML instructions, polyline points,
            // travel mode.
            stepsModel.add(
                new StepModel(
                    steps.get(i).getDistance().getText(),
                    steps.get(i).getDuration().getText(),
                    steps.get(i).getStartLocation().getLat().toString(),
                    steps.get(i).getStartLocation().getLng().toString(),
                    steps.get(i).getEndLocation().getLat().toString(),
                    steps.get(i).getEndLocation().getLng().toString(),
                    steps.get(i).getHtmlInstructions(),
                    steps.get(i).getPolyline().getPoints(),
                    steps.get(i).getTravelMode()
                )
            );
        }
        return stepsModel;
    }
}
