/*
 * Splash screen: subscribes the device to a messaging topic, shows an image with Glide and loads
 * an interstitial ad. After five seconds it hands the ad and an intent for MainActivity to
 * AdUtils.showAdThenStart, then finishes so Back does not return here.
 */
package com.soltaren.supertools.ui;

import static com.soltaren.supertools.R.id.splashIv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.messaging.FirebaseMessaging;
import com.soltaren.supertools.util.AdUtils;

import java.util.HashMap;

public final class SplashActivity extends BaseActivity {
    private InterstitialAd interstitialAd;
    private final Handler handler = new Handler();
    private HashMap _$_findViewCache;

    /**
     * Static accessor that the delayed Runnable reads at handoff time, so it gets the ad stored in
     * onCreate.
     */
    public static final InterstitialAd getInterstitialAd(SplashActivity activity) {
        return activity.interstitialAd;
    }

    /**
     * Looks a view up once and reuses it; a stored null counts as a miss.
     */
    public View findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.getLayoutId());
        FirebaseMessaging.getInstance().subscribeToTopic("com.allmeasurement.smart.tools.smarttoolkit.androidtools.free");

        try {
            // The handoff is scheduled only if image and ad loading return without an exception;
            // any exception thrown here is caught and dropped.
            Glide.with((FragmentActivity) this).load(Integer.valueOf(R.raw.spalsh))
                .into((ImageView) this.findCachedViewById(splashIv));
            this.interstitialAd = this.loadInterstitialAd();
            this.handler.postDelayed((Runnable) (new Runnable() {
                @Override
                public final void run() {
                    // Runs five seconds after onCreate, and finish follows right away so this
                    // screen leaves the back stack.
                    AdUtils
                        .showAdThenStart((Context) SplashActivity.this,
                            SplashActivity.getInterstitialAd(SplashActivity.this),
                            new Intent((Context) SplashActivity.this, MainActivity.class));
                    SplashActivity.this.finish();
                }
            }), 5000L);
        } catch (Exception e) {
        }

    }

    @Override
    protected void onDestroy() {
        // A splash closed (Back) before its five seconds are up no longer hands over to the main
        // screen.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
