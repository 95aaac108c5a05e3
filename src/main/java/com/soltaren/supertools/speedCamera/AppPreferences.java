package com.soltaren.supertools.speedCamera;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * The speed camera's settings in the "SpeedCamera" preferences file: the user's speed limit, the
 * last destination and the screen language.
 */
public class AppPreferences {

    private SharedPreferences preferences;

    public AppPreferences(Context context) {
        // Every instance reads and writes the same private file.
        preferences = context.getSharedPreferences("SpeedCamera", Context.MODE_PRIVATE);
    }

    /**
     * With nothing stored this is the device's language, so it is never null.
     */
    public String getSelectedLanguage() {
        // Gives a language code such as "en".
        return preferences.getString("selectedLanguage", Locale.getDefault().getLanguage());
    }

    /**
     * 0 means no limit was set, and the screen then picks one of its default limits.
     */
    public int getSpeedLimit() {
        return preferences.getInt("speedLimit", 0);
    }

    public void setSpeedLimit(int limit) {
        // apply() writes to disk in the background. The new value is readable at once through
        // these preferences.
        preferences.edit().putInt("speedLimit", limit).apply();
    }

    /**
     * Stored as a long, so 0 is returned when unset and any fraction the caller does not scale
     * away is lost.
     */
    public long getDestinationLatitude() {
        return preferences.getLong("destinationLatitude", 0L);
    }

    public long getDestinationLongitude() {
        return preferences.getLong("destinationLongitude", 0L);
    }

    public void setDestinationLatitude(long latitude) {
        preferences.edit().putLong("destinationLatitude", latitude).apply();
    }

    public void setDestinationLongitude(long longitude) {
        preferences.edit().putLong("destinationLongitude", longitude).apply();
    }

    public void setDestination(String destination) {
        preferences.edit().putString("destination", destination).apply();
    }
}
