/*
 * Exercises BaseActivity through a minimal subclass built by Robolectric. The tests save picked
 * places through onDetail and read them back with loadLastPlaces. They also check what back and
 * AdUtils.showAdThenStart do when the interstitial has not loaded.
 */
package com.soltaren.supertools.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.soltaren.supertools.util.AdUtils;
import com.soltaren.supertools.util.Place;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen as the app's screens are: it loads its interstitial when created. */
    public static class Screen extends BaseActivity {
        /**
         * The interstitial loaded in onCreate; the last test hands it to showAdThenStart.
         */
        InterstitialAd ad;

        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ad = loadInterstitialAd();
        }
    }

    @Test
    public void pickedPlacesAreRememberedInOrderAndReadBack() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // A fresh screen has no saved places, and the list comes back empty rather than null.
        assertTrue(screen.loadLastPlaces().isEmpty());

        Place sydney = new Place("Sydney", new LatLng(-33.8688, 151.2093), "origin");
        Place perth = new Place("Perth", new LatLng(-31.9523, 115.8613), "destination");
        screen.onDetail(sydney);
        screen.onDetail(perth);

        ArrayList<Place> places = screen.loadLastPlaces();
        Gson gson = new Gson();
        // Places are compared as Gson JSON, so the check rests on field values and order rather
        // than on Place.equals.
        assertEquals(gson.toJson(Arrays.asList(sydney, perth)), gson.toJson(places));
    }

    @Test
    public void backWithNoAdLoadedFinishesTheScreen() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        // With no interstitial loaded, back finishes the screen directly.
        screen.onBackPressed();

        assertTrue(screen.isFinishing());
    }

    @Test
    public void leavingForAnotherScreenWithNoAdLoadedStartsItAtOnce() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Intent next = new Intent(screen, Screen.class);

        AdUtils.showAdThenStart(screen, screen.ad, next);

        // The intent is started unchanged and at once, with no ad shown in between.
        assertEquals(next, shadowOf(screen).getNextStartedActivity());
    }
}
