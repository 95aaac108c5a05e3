/*
 * Keeps the speedometer's settings in one private SharedPreferences store: a warning switch, a
 * warning limit and two flags, one for the alarm and one for a stop by the user. Each setter
 * writes through the one editor made in the constructor and commits at once, so a later getter
 * sees the value.
 */
package com.soltaren.supertools.speedometer.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SpeedoPreferences {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SpeedoPreferences(Context context) {
        preferences = context.getSharedPreferences("SpeedoMeterPro", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void setWarningLimit(int limit) {
        editor.putInt("warningLimit", limit).commit();
    }

    public void setWarningOnOff(boolean on) {
        editor.putBoolean("warningOnOff", on).commit();
    }

    public boolean isWarningOnOff() {
        return preferences.getBoolean("warningOnOff", false);
    }

    public int getWarningLimit() {
        // Defaults to 100; the service compares it with a speed in km/h.
        return preferences.getInt("warningLimit", 100);
    }

    public void setAlarmOn(boolean startAtBoot) {
        editor.putBoolean("alarmKey", startAtBoot).commit();
    }

    public void setStopByUser(boolean startAtBoot) {
        editor.putBoolean("stopBytheUser", startAtBoot).commit();
    }

    public boolean isAlarmOn() {
        return preferences.getBoolean("alarmKey", false);
    }

    public boolean isStopByUser() {
        return preferences.getBoolean("stopBytheUser", false);
    }
}
