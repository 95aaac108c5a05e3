/*
 * Shows a five-day forecast, one horizontal list per day, for a place taken either from the
 * device's last location or from a place search. On the location path, fetchLastLocation sends a
 * "lat, lng" string to GeocodePresenter, and its onForecast callback puts the place name in the
 * search field and calls loadPredictions. Tapping the search field instead opens place
 * autocomplete, whose result arrives in onActivityResult and also calls loadPredictions.
 * loadPredictions prepares the lists and titles, then WeatherPresenter calls back onDetail, which
 * splits the forecast items by calendar day and gives each list its own RainAdapter. Both
 * presenters share the progress dialog inherited from BaseActivity, which is retitled before each
 * request.
 */
package com.soltaren.supertools.ui;

import static com.soltaren.supertools.R.id.day1Rv;
import static com.soltaren.supertools.R.id.day1TitleTv;
import static com.soltaren.supertools.R.id.day2Rv;
import static com.soltaren.supertools.R.id.day2TitleTv;
import static com.soltaren.supertools.R.id.day3Rv;
import static com.soltaren.supertools.R.id.day3TitleTv;
import static com.soltaren.supertools.R.id.day4Rv;
import static com.soltaren.supertools.R.id.day4TitleTv;
import static com.soltaren.supertools.R.id.day5Rv;
import static com.soltaren.supertools.R.id.day5TitleTv;
import static com.soltaren.supertools.R.id.editText_search;
import static com.soltaren.supertools.R.id.refreshBtn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.GeoDataClient;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceDetectionClient;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.soltaren.supertools.adapter.RainAdapter;
import com.soltaren.supertools.geocoding.GeocodePresenter;
import com.soltaren.supertools.geocoding.api.Forecast;
import com.soltaren.supertools.listener.ForecastListener;
import com.soltaren.supertools.listener.DetailListener;
import com.soltaren.supertools.util.PermissionHelper;
import com.soltaren.supertools.util.ToastKt;
import com.soltaren.supertools.weather.WeatherPresenter;
import com.soltaren.supertools.weather.model.ForecastItem;
import com.soltaren.supertools.weather.model.ForecastResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class RainPredictionsActivity extends BaseActivity implements ForecastListener, DetailListener {
    private PlaceDetectionClient mPlaceDetectionClient;
    private GeoDataClient mGeoDataClient;
    private FusedLocationProviderClient mFusedLocationClient;
    private Location mLastKnownLocation;
    /**
     * Request code for the autocomplete screen; onActivityResult acts only on results that carry
     * this value.
     */
    private final int PLACE_REQUEST_CODE = 1;
    /**
     * Coarse and fine location are requested together through the PermissionHelper built in
     * onCreate.
     */
    private final String[] requiredPermissions = new String[]{
      "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
    /**
     * Handed to PermissionHelper, which is given the request code again in
     * onRequestPermissionsResult to decide whether the grant applies.
     */
    private final int permissionRequestCode = 101;
    private PermissionHelper permission;
    private InterstitialAd interstitialAd;
    /**
     * View cache filled lazily by findCachedViewById and keyed by view id.
     */
    private HashMap _$_findViewCache;

    /**
     * Returns, in input order, the items whose date text falls on the given day of the month, at
     * any time of day. Month and year are not compared, so for day 14 every item dated on a 14th
     * is kept. An empty input gives an empty list.
     */
    private final List<ForecastItem> filterByDay(
        List<? extends ForecastItem> items, int day) {
        try {
            List item = (List) (new ArrayList());
            int size = items.size();

            for (int i = 0; i < size; ++i) {
                Calendar cal = Calendar.getInstance();
                // A new parser is built for each item, and the date text must fit this pattern or
                // parse throws ParseException. Locale.ENGLISH keeps parsing the same whatever the
                // device locale is.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);
                cal.setTime(sdf.parse(items.get(i).getDateText()));
                if (cal.get(Calendar.DAY_OF_MONTH) == day) {
                    item.add(items.get(i));
                }
            }
            return item;
        } catch (Throwable thrown) {
            // A checked ParseException leaves through sneakyThrow without being declared, so one
            // malformed date aborts onDetail. The throw keyword here only tells the compiler this
            // path ends, because sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Opens the place search screen, and the chosen place comes back to onActivityResult under
     * PLACE_REQUEST_CODE.
     */
    private final void launchPlaceAutocomplete() {
        String message;
        StringBuilder builder;
        try {
            PlaceAutocomplete.IntentBuilder intentBuilder = new PlaceAutocomplete.IntentBuilder(2);

            this.startActivityForResult(intentBuilder.build((Activity) this),
                this.PLACE_REQUEST_CODE);
        } catch (GooglePlayServicesRepairableException e) {
            // If Play Services can't open the screen, the exception text is shown in a toast and
            // nothing is loaded.
            builder = new StringBuilder();
            message = builder.append("Google Play Services Repairable Exception  ").append(e)
                .toString();
            ToastKt.showToast$default((Context) this, (CharSequence) message, 0, 2, null);
        } catch (GooglePlayServicesNotAvailableException e) {
            builder = new StringBuilder();
            message = builder.append("Google Play Services Not Available Exception ").append(e)
                .toString();
            ToastKt.showToast$default((Context) this, (CharSequence) message, 0, 2, null);
        }
    }

    @SuppressLint({"MissingPermission"})
    private final void fetchLastLocation() {
        try {
            // Without the permissions this method does nothing and asks for nothing; callers
            // request them first.
            if (this.permission.hasPermissions()) {
                FusedLocationProviderClient locationClient = this.mFusedLocationClient;

                // The listener is tied to this activity, so it is not called once the activity has
                // stopped.
                locationClient.getLastLocation().addOnCompleteListener(
                    (Activity) this,
                    (OnCompleteListener<Location>) (new OnCompleteListener<Location>() {
                        @Override
                        public final void onComplete(Task<Location> task) {
                            // A null result means no last location is known, and then no lookup
                            // starts.
                            if (task.isSuccessful() && task.getResult() != null) {
                                RainPredictionsActivity activity = RainPredictionsActivity.this;
                                Object result = task.getResult();
                                activity.mLastKnownLocation = (Location) result;
                                // The query is latitude and longitude joined by ", ", so 48.85 and
                                // 2.35 give "48.85, 2.35"; GeocodePresenter reports the place it
                                // finds back to onForecast.
                                dialog.setTitle((CharSequence) "Getting Location");
                                (new GeocodePresenter((Context) RainPredictionsActivity.this,
                                    (ForecastListener) RainPredictionsActivity.this)).findLocation(dialog,
                                    mLastKnownLocation.getLatitude() + ", " + mLastKnownLocation
                                        .getLongitude());
                            }

                        }
                    }));
            }
        } catch (SecurityException se) {
            // Reached if the permission is missing when the call runs; the message is toasted and
            // logged under the tag "Exception: %s".
            ToastKt.showToast$default((Context) this, (CharSequence) String.valueOf(se.getMessage()),
                0, 2, null);
            Log.e("Exception: %s", se.getMessage());
        }

    }

    /**
     * Gives each of the five day lists a horizontal layout (orientation 0, not reversed), a fixed
     * size and a default item animator. Adapters are attached later in onDetail.
     */
    private final void setupRecyclerViews() {
        RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(day1Rv);
        Context context = (Context) this;
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(context, 0, false)));
        ((RecyclerView) this.findCachedViewById(day1Rv)).setHasFixedSize(true);
        recyclerView = (RecyclerView) this.findCachedViewById(day1Rv);
        recyclerView.setItemAnimator((RecyclerView.ItemAnimator) (new DefaultItemAnimator()));
        recyclerView = (RecyclerView) this.findCachedViewById(day2Rv);
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(context, 0, false)));
        ((RecyclerView) this.findCachedViewById(day2Rv)).setHasFixedSize(true);
        recyclerView = (RecyclerView) this.findCachedViewById(day2Rv);
        recyclerView.setItemAnimator((RecyclerView.ItemAnimator) (new DefaultItemAnimator()));
        recyclerView = (RecyclerView) this.findCachedViewById(day3Rv);
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(context, 0, false)));
        ((RecyclerView) this.findCachedViewById(day3Rv)).setHasFixedSize(true);
        recyclerView = (RecyclerView) this.findCachedViewById(day3Rv);
        recyclerView.setItemAnimator((RecyclerView.ItemAnimator) (new DefaultItemAnimator()));
        recyclerView = (RecyclerView) this.findCachedViewById(day4Rv);
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(context, 0, false)));
        ((RecyclerView) this.findCachedViewById(day4Rv)).setHasFixedSize(true);
        recyclerView = (RecyclerView) this.findCachedViewById(day4Rv);
        recyclerView.setItemAnimator((RecyclerView.ItemAnimator) (new DefaultItemAnimator()));
        recyclerView = (RecyclerView) this.findCachedViewById(day5Rv);
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(context, 0, false)));
        ((RecyclerView) this.findCachedViewById(day5Rv)).setHasFixedSize(true);
        recyclerView = (RecyclerView) this.findCachedViewById(day5Rv);
        recyclerView.setItemAnimator((RecyclerView.ItemAnimator) (new DefaultItemAnimator()));
    }

    /**
     * Labels the five lists: the first reads "Today", the rest show the full weekday name in the
     * device locale (field 7 is DAY_OF_WEEK, style 2 is LONG).
     */
    private final void setupDayTitles() {
        TextView titleView;
        String dayName;
        Calendar calendar = Calendar.getInstance();
        titleView = (TextView) this.findCachedViewById(day1TitleTv);
        titleView.setText((CharSequence) "Today");
        // Each step sets the weekday one past the current one, so on a Monday the titles read
        // Today, Tuesday, Wednesday, Thursday, Friday, in line with the consecutive days that
        // onDetail fills.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.get(Calendar.DAY_OF_WEEK) + 1);
        titleView = (TextView) this.findCachedViewById(day2TitleTv);
        dayName = calendar.getDisplayName(7, 2, Locale.getDefault());
        titleView.setText((CharSequence) dayName);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.get(Calendar.DAY_OF_WEEK) + 1);
        titleView = (TextView) this.findCachedViewById(day3TitleTv);
        dayName = calendar.getDisplayName(7, 2, Locale.getDefault());
        titleView.setText((CharSequence) dayName);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.get(Calendar.DAY_OF_WEEK) + 1);
        titleView = (TextView) this.findCachedViewById(day4TitleTv);
        dayName = calendar.getDisplayName(7, 2, Locale.getDefault());
        titleView.setText((CharSequence) dayName);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.get(Calendar.DAY_OF_WEEK) + 1);
        titleView = (TextView) this.findCachedViewById(day5TitleTv);
        dayName = calendar.getDisplayName(7, 2, Locale.getDefault());
        titleView.setText((CharSequence) dayName);
    }

    /**
     * Shared by the location path and the search path. Lists and titles are set up before the
     * request so onDetail finds them ready, and each call installs new layout managers.
     */
    private final void loadPredictions(String place) {
        this.setupRecyclerViews();
        this.setupDayTitles();
        // The place name is sent to WeatherPresenter, which calls onDetail with the forecast.
        this.dialog.setTitle((CharSequence) "Getting Predictions");
        (new WeatherPresenter((Context) this, (DetailListener) this)).fetchForecast(dialog, place);
    }

    /**
     * Callback from GeocodePresenter: the place name is shown in the search field and then used as
     * the forecast query.
     */
    @Override
    public void onForecast(Forecast placeModel) {
        ((EditText) this.findCachedViewById(editText_search)).setText((CharSequence) placeModel.getPlaceName());
        String placeName = placeModel.getPlaceName();
        this.loadPredictions(placeName);
    }

    /**
     * Callback from WeatherPresenter: splits the forecast into today and the next four days and
     * binds one adapter per list.
     */
    @Override
    public void onDetail(ForecastResponse predictions) {
        List list = predictions.getList();
        Calendar calendar = Calendar.getInstance();
        List day1 = this.filterByDay((List<? extends ForecastItem>) list,
            calendar.get(Calendar.DAY_OF_MONTH));
        // Unlike set, add carries across month ends, so starting on the 30th of a 30-day month the
        // five days are 30, 1, 2, 3, 4. Items on any later day are dropped.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        List day2 = this.filterByDay((List<? extends ForecastItem>) list,
            calendar.get(Calendar.DAY_OF_MONTH));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        List day3 = this.filterByDay((List<? extends ForecastItem>) list,
            calendar.get(Calendar.DAY_OF_MONTH));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        List day4 = this.filterByDay((List<? extends ForecastItem>) list,
            calendar.get(Calendar.DAY_OF_MONTH));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        List day5 = this.filterByDay((List<? extends ForecastItem>) list,
            calendar.get(Calendar.DAY_OF_MONTH));
        // Each forecast gives every list a new adapter, which replaces the earlier one.
        RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(day1Rv);
        Context context = (Context) this;
        recyclerView.setAdapter((RecyclerView.Adapter) (new RainAdapter(context, day1)));
        recyclerView = (RecyclerView) this.findCachedViewById(day2Rv);
        recyclerView.setAdapter((RecyclerView.Adapter) (new RainAdapter(context, day2)));
        recyclerView = (RecyclerView) this.findCachedViewById(day3Rv);
        recyclerView.setAdapter((RecyclerView.Adapter) (new RainAdapter(context, day3)));
        recyclerView = (RecyclerView) this.findCachedViewById(day4Rv);
        recyclerView.setAdapter((RecyclerView.Adapter) (new RainAdapter(context, (List) day4)));
        recyclerView = (RecyclerView) this.findCachedViewById(day5Rv);
        recyclerView.setAdapter((RecyclerView.Adapter) (new RainAdapter(context, day5)));
    }

    /**
     * Looks a view up once and reuses it. A null result is stored too, but reading it back as null
     * triggers a fresh lookup on the next call.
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
        return com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R.layout.activity_rain_predictions;
    }

    /**
     * Only PLACE_REQUEST_CODE is handled, and the dialog is hidden for every result of it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Place place;
        if (requestCode == this.PLACE_REQUEST_CODE) {
            this.dialog.hide();
            Status status;
            switch (resultCode) {
            // -1 is RESULT_OK: the chosen place's name fills the search field and becomes the
            // forecast query.
            case -1:
                place = PlaceAutocomplete.getPlace((Context) this, data);
                ((EditText) this.findCachedViewById(editText_search)).setText((CharSequence) place.getName());
                this.loadPredictions(place.getName().toString());
                return;
            // For this result code and all others, no forecast is loaded.
            case 2:
                status = PlaceAutocomplete.getStatus((Context) this, data);
                return;
            default:
            }
        }
    }

    /**
     * Order matters: the permission helper and the location client must exist before
     * fetchLastLocation runs at the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.getLayoutId());
        this.permission = new PermissionHelper((Context) this, this.requiredPermissions,
            this.permissionRequestCode);
        Activity activity = (Activity) this;
        GeoDataClient geoDataClient = Places.getGeoDataClient(activity);
        this.mGeoDataClient = geoDataClient;
        PlaceDetectionClient placeDetectionClient = Places.getPlaceDetectionClient(activity);
        this.mPlaceDetectionClient = placeDetectionClient;
        FusedLocationProviderClient fusedClient = LocationServices.getFusedLocationProviderClient(activity);
        this.mFusedLocationClient = fusedClient;
        this.loadBannerAd();
        this.interstitialAd = this.loadInterstitialAd();
        ((EditText) this.findCachedViewById(editText_search))
            .setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                // The search field opens autocomplete on click rather than taking typed text as
                // the query.
                @Override
                public final void onClick(View it) {
                    RainPredictionsActivity.this.launchPlaceAutocomplete();
                }
            }));
        ((ImageView) this.findCachedViewById(refreshBtn))
            .setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                // Refresh runs the device-location path again.
                @Override
                public final void onClick(View it) {
                    RainPredictionsActivity.this.checkLocationPermission();
                }
            }));
        // With permission already granted, the device location loads at once; otherwise the answer
        // arrives in onRequestPermissionsResult.
        if (this.permission.hasPermissions()) {
            this.fetchLastLocation();
        } else {
            this.permission.requestPermissions();
        }

    }

    /**
     * The helper decides from the request code and the grants; if granted, the location path
     * continues, otherwise a toast is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        if (this.permission.isPermissionResultGranted(requestCode, grantResults)) {
            this.fetchLastLocation();
        } else {
            ToastKt.showToast$default((Context) this, (CharSequence) "Permission Denied",
                0, 2, null);
        }

    }

    /**
     * Same branch as the end of onCreate, run again on each refresh tap.
     */
    private final void checkLocationPermission() {
        if (this.permission.hasPermissions()) {
            this.fetchLastLocation();
            return;
        }

        this.permission.requestPermissions();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so no check happens and the original exception
        // is thrown unchanged. The RuntimeException return type only lets callers write throw in
        // front of the call.
        throw (T) thrown;
    }
}
