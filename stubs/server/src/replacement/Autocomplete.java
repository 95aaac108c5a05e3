// Part of the replacement server (stubs/server): place autocomplete, as GET maps/api/place/autocomplete/json?input=..&key=..
// predicts the places of places.tsv whose name contains the input (any case), as "Name, Country"; else ZERO_RESULTS.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

final class Autocomplete {
    private Autocomplete() {
    }

    static void predict(HttpExchange exchange) throws IOException {
        Map<String, String> query = ReplacementServer.query(exchange);
        JsonObject answer = new JsonObject();
        JsonArray predictions = new JsonArray();
        String input = query.getOrDefault("input", "").trim().toLowerCase(Locale.ROOT);
        // Any key value passes here; the real service answers REQUEST_DENIED to an invalid key.
        if (!query.containsKey("key") || input.isEmpty()) {
            answer.addProperty("status", "INVALID_REQUEST");
        } else {
            for (Places.Place place : Places.ALL) {
                if (place.name.toLowerCase(Locale.ROOT).contains(input)) {
                    JsonObject prediction = new JsonObject();
                    prediction.addProperty("description", place.label());
                    predictions.add(prediction);
                }
            }
            answer.addProperty("status", predictions.size() > 0 ? "OK" : "ZERO_RESULTS");
        }
        answer.add("predictions", predictions);
        ReplacementServer.sendJson(exchange, 200, answer.toString());
    }
}
