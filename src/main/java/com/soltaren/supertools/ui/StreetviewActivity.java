/*
 * Lets the user search for a place and opens it in Street View. A tap on the search layout starts
 * the place autocomplete screen, and the coordinates of the chosen place become a Street View
 * intent aimed at the Maps app. It also loads an interstitial through the base class and loads a
 * banner directly into the adViewstreet view.
 */
package com.soltaren.supertools.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.soltaren.supertools.util.AdUtils;

public class StreetviewActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout searchLayout;

    /**
     * This is a separate field from the base class's private interstitial; it holds whatever
     * loadInterstitialAd returns, which is null for buyers.
     */
    InterstitialAd interstitialAd;

    int PLACE_PICKER_REQUEST = 1, count = 0, createdAt = 1;

    private void openStreetView(double latitude, double longitude) {
        try {
            // Coordinates are joined as Java doubles, so 48.8584 and 2.2945 give
            // "google.streetview:cbll=48.8584,2.2945".
            Uri mapUri = Uri.parse("google.streetview:cbll=" + latitude + "," + longitude);
            Intent intent = new Intent(Intent.ACTION_VIEW, mapUri);
            // Because the intent is restricted to the Maps package, startActivity throws on a
            // device without that app, and the catch only logs the error.
            intent.setPackage("com.google.android.apps.maps");
            startActivity(intent);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void launchPlacePicker() {
        try {
            PlaceAutocomplete.IntentBuilder paicker_builder = new PlaceAutocomplete.IntentBuilder(1);
            Intent intent = paicker_builder.build(this);
            // The result arrives in onActivityResult under PLACE_PICKER_REQUEST; if Play Services
            // is missing or needs repair, the user only sees a toast.
            startActivityForResult(intent, PLACE_PICKER_REQUEST);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            Toast.makeText(this, "Google Play Services is not available", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected int getLayoutId() {
        return  R.layout.activity_streetview;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes are ignored, so closing the search screen does
        // nothing.
        if (requestCode == PLACE_PICKER_REQUEST && resultCode == android.app.Activity.RESULT_OK) {
            try {
                com.google.android.gms.location.places.Place place = PlaceAutocomplete.getPlace(this, data);
                Double latitude = place.getLatLng().latitude;
                Double longitude = place.getLatLng().longitude;
                openStreetView(latitude, longitude);

            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.searchstreetview) launchPlacePicker();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_streetview);
        this.searchLayout = (LinearLayout)findViewById(R.id.searchstreetview);

        interstitialAd = loadInterstitialAd();

        AdView admob_native = (AdView)findViewById(R.id.adViewstreet);
        AdUtils.loadBannerAd(admob_native);

        this.searchLayout.setOnClickListener(this);

    }
}
