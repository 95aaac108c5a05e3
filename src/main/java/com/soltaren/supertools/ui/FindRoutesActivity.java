/*
 * Lets the user pick an origin and a destination with the Places autocomplete screen, asks
 * RouteFetcher for a route between the two fields' text, and opens RouteMapsActivity with the
 * result. Tapping a field sets originSelected and destinationSelected so one is true and the other
 * false, hides the banner and launches the picker. onActivityResult shows the banner again and
 * writes the chosen place name into the field that was marked. RouteFetcher reports back through
 * onRouteReady, since this class is its RouteListener.
 */
package com.soltaren.supertools.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.soltaren.supertools.util.AdUtils;
import com.soltaren.supertools.util.Place;
import com.norvedex.directions.route.RouteFetcher;
import com.norvedex.directions.route.RouteModel;
import com.norvedex.directions.route.api.RouteListener;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class FindRoutesActivity extends BaseActivity implements RouteListener{
    private InterstitialAd interstitialAd;
    /**
     * Maps view id to view; filled lazily by the look-up below.
     */
    private HashMap _$_findViewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_find_routes;
    }

    /**
     * Finds each id once with findViewById and then answers from the map; a null result is looked
     * up again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Request code tying launchPlacePicker to the check in onActivityResult.
     */
    private final int placeRequestCode = 1;
    /**
     * Both are false until a field is tapped; if neither is set, a picked place fills no field but
     * is still passed to onDetail.
     */
    private boolean originSelected;
    private boolean destinationSelected;

    public FindRoutesActivity() {

    }

    /**
     * Static wrapper the field listeners use to open the picker on the given activity.
     */
    public static final  void openPlacePicker(FindRoutesActivity findRoutesActivity) {
        findRoutesActivity.launchPlacePicker();

    }

    public static final void setOriginSelected(FindRoutesActivity findRoutesActivity, boolean selected) {
        findRoutesActivity.originSelected = selected;
    }

    public static final void setDestinationSelected(FindRoutesActivity findRoutesActivity, boolean selected) {
        findRoutesActivity.destinationSelected = selected;
    }

    private final void setupListeners() {
        ((EditText) _$_findCachedViewById(R.id.editText_originLocation)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AdView adView = (AdView) FindRoutesActivity.this._$_findCachedViewById(R.id.adViewrout);
                // 8 is View.GONE; the banner is hidden while picking and shown again when the
                // picker returns.
                adView.setVisibility(8);
                // Both flags are set on every tap, so the last field tapped decides where the
                // result goes.
                FindRoutesActivity.setOriginSelected(FindRoutesActivity.this, true);
                FindRoutesActivity.setDestinationSelected(FindRoutesActivity.this, false);
                FindRoutesActivity.openPlacePicker(FindRoutesActivity.this);
            }
        });
        ((EditText) _$_findCachedViewById(R.id.editText_destinationLocation)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AdView adView = (AdView) FindRoutesActivity.this._$_findCachedViewById(R.id.adViewrout);
                adView.setVisibility(8);
                FindRoutesActivity.setDestinationSelected(FindRoutesActivity.this, true);
                FindRoutesActivity.setOriginSelected(FindRoutesActivity.this, false);
                FindRoutesActivity.openPlacePicker(FindRoutesActivity.this);
            }
        });
        ((ImageView) _$_findCachedViewById(R.id.button_findRoutes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Sends the two fields' current text, empty or not, to RouteFetcher together with
                // the shared dialog; the result arrives in onRouteReady.
                RouteFetcher routeFetcher = new RouteFetcher((Context) FindRoutesActivity.this, (RouteListener) FindRoutesActivity.this);
                MaterialDialog materialDialog = FindRoutesActivity.this.dialog;
                EditText edittext_origin = (EditText) FindRoutesActivity.this._$_findCachedViewById(R.id.editText_originLocation);
                String obj = edittext_origin.getText().toString();
                EditText edittext_destination = (EditText) FindRoutesActivity.this._$_findCachedViewById(R.id.editText_destinationLocation);
                routeFetcher.fetchRoute(materialDialog, obj, edittext_destination.getText().toString());
            }
        });
        ((ImageView) _$_findCachedViewById(R.id.backrout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Goes to MainActivity and finishes this screen, so it is not left behind it on
                // the back stack.
                Intent intent = new Intent((Context) FindRoutesActivity.this, MainActivity.class);
                FindRoutesActivity.this.startActivity(intent);
                FindRoutesActivity.this.finish();
            }
        });
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getLayoutId());
        // Views exist only after setContentView, so ads load and listeners attach after it.
        AdUtils.loadBannerAd((AdView) _$_findCachedViewById(R.id.adViewrout));
        this.interstitialAd = loadInterstitialAd();
        setupListeners();
    }

    private final void launchPlacePicker() {
        StringBuilder stringBuilder;
        String m;
        try {
            // Request code 1 brings the outcome to onActivityResult. If Play services is missing
            // or needs repair, the exception is logged under tag check and no picker opens.
            startActivityForResult(new PlaceAutocomplete.IntentBuilder(1).build((Activity) this), placeRequestCode);
        } catch (GooglePlayServicesRepairableException e) {
            stringBuilder = new StringBuilder();
            stringBuilder.append("Google Play Services Repairable Exception ");
            m = e.toString();
            stringBuilder.append(m);
            Log.d("check", stringBuilder.toString());
        } catch (GooglePlayServicesNotAvailableException e) {
            stringBuilder = new StringBuilder();
            stringBuilder.append("Google Play Services Not Available Exception ");
            m = e.toString();
            stringBuilder.append(m);
            Log.d("check", stringBuilder.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any result for this code, cancel included, makes the banner visible again (0 is
        // View.VISIBLE).
        if (requestCode == placeRequestCode) {
            AdView adView = (AdView) _$_findCachedViewById(R.id.adViewrout);
            adView.setVisibility(0);
            // On success, fill the chosen field and record the place with a time stamp.
            if (resultCode == RESULT_OK) {
                StringBuilder stringBuilder = new StringBuilder();
                com.google.android.gms.location.places.Place place = PlaceAutocomplete.getPlace((Context) this, intent);
                stringBuilder.append("NearbyPlaces: ");
                stringBuilder.append(place.getAddress());
                Log.i("NearbyPlaces", stringBuilder.toString());
                // The place name, not the address logged above, goes into the field.
                if (originSelected) {
                    ((EditText) _$_findCachedViewById(R.id.editText_originLocation)).setText(place.getName());
                } else if (destinationSelected) {
                    ((EditText) _$_findCachedViewById(R.id.editText_destinationLocation)).setText(place.getName());
                }
                // The Place gets the name as a String, its coordinates and the current local time
                // formatted as short weekday, 12-hour time with AM/PM, short month, day and
                // four-digit year.
                onDetail(new Place("" + place.getName(), place.getLatLng(), new SimpleDateFormat("EEE, hh:mm aaa, MMM d, yyyy").format(new Date())));
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                Context context = (Context) this;
                Status status = PlaceAutocomplete.getStatus(context, intent);
                Log.i("NearbyPlaces", status.getStatusMessage());
                StringBuilder stringBuilder = new StringBuilder();
                Object message = status.getStatusMessage();
                stringBuilder.append(message).append("");
                Toast.makeText(context, stringBuilder.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRouteReady(RouteModel routeModel) {
        // RouteModel travels as a Serializable extra under the key routeModel, which the receiving
        // screen must read with that key.
        startActivity(new Intent((Context) this, RouteMapsActivity.class).putExtra("routeModel", (Serializable) routeModel));
    }
}
