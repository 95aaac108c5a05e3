/*
 * Wraps the Google Mobile Ads interstitial and banner calls so a screen can show an interstitial
 * before finishing or opening another screen, keep one reloaded, or show a banner only once it has
 * loaded. Each interstitial helper sets a new AdListener on the ad it is given, which replaces the
 * one set before, so the most recent helper call decides what happens when that ad closes.
 */
package com.soltaren.supertools.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdUtils {
    public static void showAdThenFinish(final Activity activity, final InterstitialAd ad){
        // When no ad is ready the activity finishes at once; otherwise finishing waits until the
        // listener below sees the ad close.
        if(ad.isLoaded())
            ad.show();
        else
            activity.finish();

        ad.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                activity.finish();
            }
        });
    }

    public static void showAdThenStart(final Context context, final InterstitialAd ad, final Intent intent){
        if(ad.isLoaded())
            ad.show();
        else
            context.startActivity(intent);
        // After a close the ad is reloaded before the intent starts, so a later call can find it
        // loaded; when no ad was ready the intent has already started and no reload is asked for
        // here.
        ad.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                requestAd(ad);
                context.startActivity(intent);
            }
        });

    }

    public static void loadBannerAd(final AdView adView){
        // Banner requests add a test-device id, unlike the plain request that requestAd builds for
        // interstitials.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            // A failed load leaves the view's visibility as it was.
            @Override
            public void onAdFailedToLoad(int codeError) {
            }

            @Override
            public void onAdLoaded() {
                // The banner only becomes visible once content arrives; closing it or leaving the
                // app hides it with GONE, which also frees its layout space.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
                adView.setVisibility(View.GONE);
            }
        });
        adView.loadAd(adRequest);
    }

    /**
     * Loads now and again after every close, until another helper here replaces the listener.
     */
    public static void keepAdLoaded(final InterstitialAd ad){
        requestAd(ad);
        ad.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                requestAd(ad);
            }
        });
    }

    public static void requestAd(InterstitialAd ad){
        // loadAd returns before loading ends, so isLoaded stays false until the ad arrives.
        ad.loadAd(new AdRequest.Builder().build());
    }
}
