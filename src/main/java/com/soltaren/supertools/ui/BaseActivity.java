/*
 * Shared base for the app's screens. onCreate sets up default shared preferences, a Gson instance
 * and a progress dialog, and the other methods rely on all three, so subclasses must call
 * super.onCreate first. Banner and interstitial ads are created only while the "PURCHASED"
 * preference is false, and the banner is paused, resumed and destroyed along with the activity. A
 * place history is kept as one JSON array string under "lastPlaceList", which loadLastPlaces reads
 * and onDetail appends to.
 */
package com.soltaren.supertools.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltaren.supertools.util.AdUtils;
import com.soltaren.supertools.util.Place;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {


    protected MaterialDialog dialog;
    private SharedPreferences prefs;
    private Gson gson;
    private AdView bannerAd;
    private InterstitialAd interstitialAd;

    protected boolean showAds = true;

    /**
     * Builds an indeterminate progress dialog titled with the app name; the flag goes straight to
     * progressIndeterminateStyle, and onCreate passes false.
     */
    private void buildDialog(Boolean usePrefs) {
        dialog = new MaterialDialog.Builder(this)
                .title(R.string.app_name)
                .content(R.string.content)
                .progress(true, 0)
                .progressIndeterminateStyle(usePrefs)
                .build();

    }

    @Override
    public void onBackPressed() {
        // Hides the dialog, then hands the interstitial and the finishing of the activity to
        // AdUtils; the field is null if loadInterstitialAd was never called or returned early.
        dialog.hide();
        AdUtils.showAdThenFinish(this, interstitialAd);

    }
    /**
     * Reads, changes and rewrites the whole stored list: the place goes at the end with no
     * duplicate check, so the history only grows, and apply writes asynchronously.
     */
    protected void onDetail(Place place) {
        ArrayList<Place> lastPlaces = new ArrayList<>();
        if (loadLastPlaces() != null) {
            lastPlaces = loadLastPlaces();
        }
        lastPlaces.add(place);
        String jsonString = gson.toJson(lastPlaces);
        prefs.edit().putString("lastPlaceList", jsonString).apply();
    }

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        gson = new Gson();
        buildDialog(false);
    }

    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
        // Dismissed on every pause so the progress dialog is not left on screen when the activity
        // comes back.
        dialog.dismiss();
    }

    @Override
    protected void onResume() {
        if (bannerAd != null) {
            bannerAd.resume();
        }
        super.onResume();
    }

    protected InterstitialAd loadInterstitialAd() {
        // Buyers get null and the field is left untouched, so callers must handle a null ad.
        if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("PURCHASED", false)) {
            return null;
        }
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));
        AdUtils.keepAdLoaded(interstitialAd);
        return interstitialAd;
    }

    protected void loadBannerAd() {
        if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("PURCHASED", false)) {
            return;
        }
        // Expects the subclass layout, already set, to contain a view with id adView.
        bannerAd = (AdView) findViewById(R.id.adView);
        AdUtils.loadBannerAd(bannerAd);
    }


    protected void shareApp() {
        final String appPackageName = getPackageName();
        String shareBody = "https://play.google.com/store/apps/details?id=" + appPackageName;
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "APP NAME (Open it in Google Play Store to Download the Application)");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }


    protected void openDeveloperPage() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
        startActivity(intent);
    }


    protected ArrayList<Place> loadLastPlaces() {
        // A missing key reads as the empty string and yields an empty list; otherwise Gson
        // rebuilds the list from the stored JSON array.
        String jsonString = prefs.getString("lastPlaceList", "");
        ArrayList<Place> lastPlaces = new ArrayList<>();
        Type type = new TypeToken<List<Place>>() {
        }.getType();
        if (jsonString.isEmpty())
            return lastPlaces;
        else
            lastPlaces = gson.fromJson(jsonString, type);
        return lastPlaces;
    }

}
