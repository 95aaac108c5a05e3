package com.soltaren.supertools.directions.model;

import java.util.List;

/**
 * A directions answer: its status ("OK" when a route was found) and the routes.
 */
public class DirectionsResponse {
    /**
     * Gson fills these by key name. A missing key leaves null.
     */
    private String status;
    private List<Route> routes;

    public String getStatus() {
        return status;
    }

    public List<Route> getRoutes() {
        return routes;
    }
}
