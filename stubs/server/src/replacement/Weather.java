// Part of the replacement server (stubs/server): current weather (GET data/2.5/weather?lat=..&lon=..) and the 5-day
// forecast in 3-hour slots from today on (GET data/2.5/forecast?q=name), both from the weather of places.tsv.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

final class Weather {
    private static final int SLOTS = 40;

    private Weather() {
    }

    static void current(HttpExchange exchange) throws IOException {
        Map<String, String> query = ReplacementServer.query(exchange);
        Places.Place place = query.containsKey("appid") && query.containsKey("lat") && query.containsKey("lon")
                ? Places.near(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon"))) : null;
        if (place == null) {
            notFound(exchange);
            return;
        }
        JsonObject answer = new JsonObject();
        answer.add("weather", conditions(place.description, place.icon));
        JsonObject main = new JsonObject();
        main.addProperty("temp", place.temp);
        main.addProperty("humidity", place.humidity);
        answer.add("main", main);
        JsonObject wind = new JsonObject();
        wind.addProperty("speed", place.windSpeed);
        wind.addProperty("deg", place.windDeg);
        answer.add("wind", wind);
        answer.addProperty("name", place.name);
        ReplacementServer.sendJson(exchange, 200, answer.toString());
    }

    /**
     * 40 slots from today 00:00: it rains (the place's rain per 3 h) in two of every four slots where the place has
     * rain, other slots are clear; the temperature follows the time of day around the place's temperature.
     */
    static void forecast(HttpExchange exchange) throws IOException {
        Map<String, String> query = ReplacementServer.query(exchange);
        Places.Place place = query.containsKey("appid") && query.containsKey("q") ? Places.named(query.get("q")) : null;
        if (place == null) {
            notFound(exchange);
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Calendar slot = Calendar.getInstance();
        slot.set(Calendar.HOUR_OF_DAY, 0);
        slot.set(Calendar.MINUTE, 0);
        slot.set(Calendar.SECOND, 0);
        JsonArray list = new JsonArray();
        for (int i = 0; i < SLOTS; i++, slot.add(Calendar.HOUR_OF_DAY, 3)) {
            int hour = slot.get(Calendar.HOUR_OF_DAY);
            boolean day = hour >= 6 && hour < 18;
            boolean raining = place.rain > 0 && i % 4 >= 2;
            JsonObject item = new JsonObject();
            item.addProperty("dt", slot.getTimeInMillis() / 1000);
            JsonObject main = new JsonObject();
            main.addProperty("temp", Math.round((place.temp + 4 * Math.sin((hour - 9) * Math.PI / 12)) * 10) / 10.0);
            main.addProperty("humidity", place.humidity);
            item.add("main", main);
            item.add("weather", raining ? conditions("Rain", "light rain", day ? "10d" : "10n")
                    : conditions("Clear", "clear sky", day ? "01d" : "01n"));
            if (raining) {
                JsonObject rain = new JsonObject();
                rain.addProperty("3h", place.rain);
                item.add("rain", rain);
            }
            item.addProperty("dt_txt", format.format(slot.getTime()));
            list.add(item);
        }
        JsonObject city = new JsonObject();
        city.addProperty("name", place.name);
        city.addProperty("country", place.country);
        JsonObject answer = new JsonObject();
        answer.addProperty("cod", "200");
        answer.addProperty("cnt", SLOTS);
        answer.add("list", list);
        answer.add("city", city);
        ReplacementServer.sendJson(exchange, 200, answer.toString());
    }

    private static JsonArray conditions(String description, String icon) {
        String main = description.contains("rain") ? "Rain" : description.contains("clear") ? "Clear" : "Clouds";
        return conditions(main, description, icon);
    }

    private static JsonArray conditions(String main, String description, String icon) {
        JsonObject condition = new JsonObject();
        condition.addProperty("main", main);
        condition.addProperty("description", description);
        condition.addProperty("icon", icon);
        JsonArray conditions = new JsonArray();
        conditions.add(condition);
        return conditions;
    }

    private static void notFound(HttpExchange exchange) throws IOException {
        ReplacementServer.sendJson(exchange, 404, "{\"cod\":\"404\",\"message\":\"city not found\"}");
    }
}
