// Part of the replacement server (stubs/server): the places it knows, read from stubs/server/places.tsv.
package replacement;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

final class Places {
    /** A place and the weather reported there. */
    static final class Place {
        final String name;
        final String country;
        final double lat;
        final double lng;
        final double temp;
        final int humidity;
        final double windSpeed;
        final int windDeg;
        final String description;
        final String icon;
        final double rain;

        Place(String[] f) {
            name = f[0];
            country = f[1];
            lat = Double.parseDouble(f[2]);
            lng = Double.parseDouble(f[3]);
            temp = Double.parseDouble(f[4]);
            humidity = Integer.parseInt(f[5]);
            windSpeed = Double.parseDouble(f[6]);
            windDeg = Integer.parseInt(f[7]);
            description = f[8];
            icon = f[9];
            rain = Double.parseDouble(f[10]);
        }

        /** "Name, Country", as the services word a place. */
        String label() {
            return name + ", " + country;
        }
    }

    /** How far from a place a point may lie and still count as that place. */
    static final double NEAR_METERS = 50_000;

    static final List<Place> ALL = load(Paths.get(System.getProperty("replacement.places", "stubs/server/places.tsv")));

    private Places() {
    }

    private static List<Place> load(Path file) {
        try {
            List<Place> places = new ArrayList<>();
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    places.add(new Place(line.split("\t")));
                }
            }
            return Collections.unmodifiableList(places);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The nearest place within NEAR_METERS of the point, else null. */
    static Place near(double lat, double lng) {
        Place best = null;
        for (Place place : ALL) {
            if (best == null || distance(lat, lng, place.lat, place.lng) < distance(lat, lng, best.lat, best.lng)) {
                best = place;
            }
        }
        return best != null && distance(lat, lng, best.lat, best.lng) <= NEAR_METERS ? best : null;
    }

    /** The place of that name (any case, a ", country" part left aside), else null. */
    static Place named(String text) {
        String name = text.split(",")[0].trim().toLowerCase(Locale.ROOT);
        for (Place place : ALL) {
            if (place.name.toLowerCase(Locale.ROOT).equals(name)) {
                return place;
            }
        }
        return null;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371009 * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
