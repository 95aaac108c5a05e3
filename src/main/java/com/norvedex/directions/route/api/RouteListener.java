package com.norvedex.directions.route.api;

import com.norvedex.directions.route.RouteModel;

/**
 * Receives the route that RouteFetcher found.
 */
public interface RouteListener {
    void onRouteReady(RouteModel routeModel);
}
