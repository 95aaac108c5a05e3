// Stand-in for Facebook Audience Network's InterstitialAd: no ad network is reached, so an ad never loads.
package com.facebook.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    /** Does nothing: no ad is ever fetched. */
    public void loadAd() {
    }

    /** Always false: no ad ever loads. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Shows nothing and returns false, as there is never a loaded ad. */
    public boolean show() {
        return false;
    }
}
