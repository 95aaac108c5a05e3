// Part of the replacement server (stubs/server): reverse geocoding, as GET maps/api/geocode/json?latlng=lat,lng&key=..
// answers the known place near the point (status OK), or ZERO_RESULTS.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

final class Geocoding {
    private Geocoding() {
    }

    static void reverse(HttpExchange exchange) throws IOException {
        Map<String, String> query = ReplacementServer.query(exchange);
        JsonObject answer = new JsonObject();
        JsonArray results = new JsonArray();
        String[] latLng = query.getOrDefault("latlng", "").split(",");
        if (!query.containsKey("key") || latLng.length != 2) {
            answer.addProperty("status", "INVALID_REQUEST");
        } else {
            Places.Place place = Places.near(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
            if (place != null) {
                results.add(result(place));
            }
            answer.addProperty("status", place != null ? "OK" : "ZERO_RESULTS");
        }
        answer.add("results", results);
        ReplacementServer.sendJson(exchange, 200, answer.toString());
    }

    static JsonObject result(Places.Place place) {
        JsonObject result = new JsonObject();
        JsonArray components = new JsonArray();
        components.add(component(place.name, "locality"));
        components.add(component(place.country, "country"));
        result.add("address_components", components);
        result.addProperty("formatted_address", place.label());
        JsonObject geometry = new JsonObject();
        geometry.add("location", Directions.location(place.lat, place.lng));
        result.add("geometry", geometry);
        return result;
    }

    private static JsonObject component(String name, String type) {
        JsonObject component = new JsonObject();
        component.addProperty("long_name", name);
        component.addProperty("short_name", name);
        JsonArray types = new JsonArray();
        types.add(type);
        types.add("political");
        component.add("types", types);
        return component;
    }
}
