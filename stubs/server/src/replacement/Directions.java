// Part of the replacement server (stubs/server): directions, as GET maps/api/directions/json?origin=..&destination=..&key=..
// where origin and destination are each "lat,lng" or a place name of places.tsv. The route is the straight line between
// them: great-circle distance, a duration at an assumed speed, a few steps along the line, encoded polylines.
// Status NOT_FOUND when a name is unknown.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

final class Directions {
    /** The assumed travel speed, in km/h. */
    static final double SPEED_KMH = 50;
    /** How many steps the line is cut into. */
    static final int STEPS = 3;

    private Directions() {
    }

    /** A point of a route and the address it is given. */
    private static final class End {
        final double lat;
        final double lng;
        final String address;

        End(double lat, double lng, String address) {
            this.lat = lat;
            this.lng = lng;
            this.address = address;
        }
    }

    static void route(HttpExchange exchange) throws IOException {
        Map<String, String> query = ReplacementServer.query(exchange);
        JsonObject answer = new JsonObject();
        JsonArray routes = new JsonArray();
        // Only the key's presence is checked. The Directions service answers REQUEST_DENIED to an
        // invalid key.
        if (!query.containsKey("key") || !query.containsKey("origin") || !query.containsKey("destination")) {
            answer.addProperty("status", "INVALID_REQUEST");
        } else {
            End origin = end(query.get("origin"));
            End destination = end(query.get("destination"));
            if (origin == null || destination == null) {
                answer.addProperty("status", "NOT_FOUND");
            } else {
                // Always one route: alternatives=true is ignored here, whereas the real service
                // may then return several.
                routes.add(route(origin, destination));
                answer.addProperty("status", "OK");
            }
        }
        answer.add("routes", routes);
        ReplacementServer.sendJson(exchange, 200, answer.toString());
    }

    /** "lat,lng" (addressed by the known place near it, else by its coordinates) or a known place's name; else null. */
    private static End end(String text) {
        String[] parts = text.split(",");
        if (parts.length == 2) {
            try {
                double lat = Double.parseDouble(parts[0].trim());
                double lng = Double.parseDouble(parts[1].trim());
                Places.Place near = Places.near(lat, lng);
                return new End(lat, lng, near != null ? near.label()
                        : String.format(Locale.ROOT, "%.5f,%.5f", lat, lng));
            } catch (NumberFormatException notCoordinates) {
                // a name with a comma, such as "London, United Kingdom"
            }
        }
        Places.Place place = Places.named(text);
        return place == null ? null : new End(place.lat, place.lng, place.label());
    }

    private static JsonObject route(End origin, End destination) {
        double meters = Places.distance(origin.lat, origin.lng, destination.lat, destination.lng);
        JsonArray steps = new JsonArray();
        double[][] line = new double[STEPS + 1][];
        for (int i = 0; i <= STEPS; i++) {
            double f = (double) i / STEPS;
            line[i] = new double[]{origin.lat + (destination.lat - origin.lat) * f, origin.lng + (destination.lng - origin.lng) * f};
        }
        for (int i = 0; i < STEPS; i++) {
            JsonObject step = new JsonObject();
            step.add("distance", distance(meters / STEPS));
            step.add("duration", duration(meters / STEPS));
            step.add("start_location", location(line[i][0], line[i][1]));
            step.add("end_location", location(line[i + 1][0], line[i + 1][1]));
            step.addProperty("html_instructions", i == 0 ? "Head towards <b>" + destination.address + "</b>"
                    : i == STEPS - 1 ? "Arrive at <b>" + destination.address + "</b>" : "Continue straight");
            JsonObject polyline = new JsonObject();
            polyline.addProperty("points", encode(new double[][]{line[i], line[i + 1]}));
            step.add("polyline", polyline);
            // Always DRIVING. A mode parameter is ignored here, while the real service plans
            // walking, bicycling or transit routes when asked.
            step.addProperty("travel_mode", "DRIVING");
            steps.add(step);
        }
        JsonObject leg = new JsonObject();
        leg.add("distance", distance(meters));
        leg.add("duration", duration(meters));
        leg.addProperty("start_address", origin.address);
        leg.addProperty("end_address", destination.address);
        leg.add("start_location", location(origin.lat, origin.lng));
        leg.add("end_location", location(destination.lat, destination.lng));
        leg.add("steps", steps);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject overview = new JsonObject();
        overview.addProperty("points", encode(line));
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        route.add("overview_polyline", overview);
        return route;
    }

    private static JsonObject distance(double meters) {
        JsonObject distance = new JsonObject();
        distance.addProperty("text", meters < 1000 ? Math.round(meters) + " m"
                : String.format(Locale.ROOT, "%.1f km", meters / 1000));
        distance.addProperty("value", Math.round(meters));
        return distance;
    }

    private static JsonObject duration(double meters) {
        long seconds = Math.round(meters / (SPEED_KMH / 3.6));
        long minutes = Math.round(seconds / 60.0);
        long hours = minutes / 60;
        String text = hours > 0 ? hours + (hours == 1 ? " hour " : " hours ") + minutes % 60 + " mins"
                : Math.max(1, minutes) + (minutes == 1 ? " min" : " mins");
        JsonObject duration = new JsonObject();
        duration.addProperty("text", text);
        duration.addProperty("value", seconds);
        return duration;
    }

    static JsonObject location(double lat, double lng) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", lat);
        location.addProperty("lng", lng);
        return location;
    }

    /**
     * Google's encoded polyline: each point's latitude and longitude, as the change from the previous point in
     * 1e-5 degrees, is doubled (inverted when negative), cut into 5-bit chunks from the low end, each chunk but the
     * last or'ed with 0x20, and each written as the character chunk + 63.
     */
    static String encode(double[][] points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encode(lat - lastLat, out);
            encode(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encode(long delta, StringBuilder out) {
        long value = delta < 0 ? ~(delta << 1) : delta << 1;
        while (value >= 0x20) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        out.append((char) (value + 63));
    }
}
