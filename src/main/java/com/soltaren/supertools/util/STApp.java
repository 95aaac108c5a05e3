package com.soltaren.supertools.util;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.norvedex.directions.route.api.ApiClient;

/**
 * Initialises the ad SDK, the shared preferences and the web services' client once, before any
 * activity can use them.
 */
public class STApp extends android.support.multidex.MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        com.google.android.gms.ads.MobileAds.initialize(this, getString(R.string.app_id));
        // PreferenceStore getters fail on a null prefs field until this call has run.
        PreferenceStore.init(this);
        ApiClient.INSTANCE.setBaseUrl(getString(R.string.google_api_base_url) + "maps/api/");
    }
}
