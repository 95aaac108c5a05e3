// Stand-in for Google Mobile Ads' MobileAds: initialising does nothing; there is no ad SDK behind it.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /** Initialises the ads SDK for this app id. */
    public static void initialize(Context context, String applicationId) {
    }
}
