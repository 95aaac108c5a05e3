/*
 * Reads and writes the app's default SharedPreferences through one static handle that every
 * instance shares, so init must run with a Context before any get or put. getInstance returns a
 * new object on each call, but all of them use the same preferences.
 */
package com.soltaren.supertools.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class PreferenceStore
{
    private static SharedPreferences prefs;

    private PreferenceStore(){}

    public static PreferenceStore getInstance() {
        return new PreferenceStore();
    }

    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * A missing key yields 0, the same as a stored 0.
     */
    public int getInt(String key){
        if(contains(key))
            return prefs.getInt(key, 0);
        return 0;
    }

    public void putString(String key, String s) {
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString(key, s);
        // apply changes memory at once and writes to disk in the background, without reporting
        // failure.
        prefsEditor.apply();
    }

    public String getString(String key){
        if(contains(key))
            return prefs.getString(key, null);
        return null;
    }

    /**
     * Looks the key up in the map that getAll returns; a missing key is logged as an error, and
     * that is the only log line here.
     */
    public boolean contains(String key) {
        if(prefs.getAll().containsKey(key)) {
            return true;
        }else {
            Log.e("FastSave", "No element founded in sharedPrefs with the key " + key);
        }
        return false;
    }
}
