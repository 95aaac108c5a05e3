package com.soltaren.supertools.speedCamera;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Turns a Directions API answer into one list per route, as SpeedCameraActivity draws them: entry
 * 0 holds the first leg's distance text, entry 1 its duration text, and every later entry one
 * point of the route's step polylines.
 */
public class DirectionsParser {

    /**
     * An answer without routes gives an empty list.
     */
    public List<List<HashMap<String, String>>> parseDirections(JSONObject json) throws JSONException {
        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        // optJSONArray gives null when "routes" is missing or is not an array, so such an answer
        // yields the empty list instead of throwing.
        JSONArray jsonRoutes = json.optJSONArray("routes");
        if (jsonRoutes == null) {
            return routes;
        }
        for (int i = 0; i < jsonRoutes.length(); i++) {
            JSONArray legs = jsonRoutes.getJSONObject(i).getJSONArray("legs");
            List<HashMap<String, String>> path = new ArrayList<>();
            // Only the first leg's distance and duration are kept, so a route of several legs
            // shows the first leg's texts. A route with no legs throws JSONException here.
            path.add(entry("distance", legs.getJSONObject(0).getJSONObject("distance").getString("text")));
            path.add(entry("duration", legs.getJSONObject(0).getJSONObject("duration").getString("text")));
            // The points of every leg and step are appended in order, so index 2 onward traces the
            // whole route from start to end.
            for (int j = 0; j < legs.length(); j++) {
                JSONArray steps = legs.getJSONObject(j).getJSONArray("steps");
                for (int k = 0; k < steps.length(); k++) {
                    String points = steps.getJSONObject(k).getJSONObject("polyline").getString("points");
                    for (LatLng point : PolyUtil.decode(points)) {
                        // Each point map has two keys, e.g. lat "52.52" and lng "13.405".
                        HashMap<String, String> latLng = entry("lat", String.valueOf(point.latitude));
                        latLng.put("lng", String.valueOf(point.longitude));
                        path.add(latLng);
                    }
                }
            }
            routes.add(path);
        }
        return routes;
    }

    private static HashMap<String, String> entry(String key, String value) {
        HashMap<String, String> entry = new HashMap<>();
        entry.put(key, value);
        return entry;
    }
}
