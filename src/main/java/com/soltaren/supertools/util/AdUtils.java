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
    /**
     * Finishes at once when no ad is ready; otherwise finishing waits for the listener below.
     */
    public static void showAdThenFinish(final Activity activity, final InterstitialAd ad){
        if(ad.a())
            ad.b();
        else
            activity.finish();

        // The listener replaces any earlier one on this ad, so only the latest caller's action
        // runs.
        ad.a(new AdListener(){
            @Override
            public void c() {
                activity.finish();
            }
        });
    }

    /**
     * Starts the intent directly when no ad is ready; otherwise starting waits for the listener.
     */
    public static void showAdThenStart(final Context context, final InterstitialAd ad, final Intent intent){
        if(ad.a())
            ad.b();
        else
            context.startActivity(intent);
        ad.a(new AdListener(){
            @Override
            public void c() {
                // Requests the next ad before leaving, so a later call can show it.
                requestAd(ad);
                context.startActivity(intent);
            }
        });

    }

    public static void loadBannerAd(final AdView adView){
        // The request is built with a fixed device string passed to the builder.
        AdRequest adRequest = new AdRequest.Builder().b("B3EEABB8EE11C2BE770B684D95219ECB").a();
        adView.setAdListener(new AdListener(){
            @Override
            public void a() {
                super.a();
            }

            @Override
            public void a(int codeError) {
            }

            // The banner stays hidden or visible per these callbacks; a load error leaves
            // visibility unchanged.
            @Override
            public void b() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void c() {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void d() {
                adView.setVisibility(View.GONE);
            }
        });
        adView.a(adRequest);
    }

    /**
     * Reloads after every use so an ad is ready next time, until another listener replaces this
     * one.
     */
    public static void keepAdLoaded(final InterstitialAd ad){
        requestAd(ad);
        ad.a(new AdListener(){
            @Override
            public void c() {
                requestAd(ad);
            }
        });
    }

    public static void requestAd(InterstitialAd ad){
        ad.a(new AdRequest.Builder().a());
    }
}
