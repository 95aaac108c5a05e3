/*
 * Shows a map with the user's position, checks speed against a limit and raises an alarm dialog
 * when it is exceeded, and draws a driving route to a typed or spoken destination. onResume starts
 * a half-second speed check and position updates; LocationTracker writes each fix into the static
 * latitude and longitude, where 0.0 means no fix yet. searchDestination turns text or the stored
 * destination into coordinates, and drawRoute starts DirectionsFetchTask, which downloads the
 * route JSON and hands it to DirectionsParserTask for drawing. The flags isResumed, warningShown
 * and overSpeedWarned decide whether a warning may show, and onPause stops the loops and updates
 * that onResume started.
 */
package com.soltaren.supertools.speedCamera;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.soltaren.supertools.ui.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeedCameraActivity extends BaseActivity implements View.OnClickListener, OnMapReadyCallback {
    /**
     * Set to true right after bindService is called and again once the connection arrives; cleared
     * by unbindLocationService or a lost connection. Being static, it is shared by every instance
     * of this activity.
     */
    static boolean serviceBound;
    static TextView speedText;
    /**
     * True from onResume until onPause; searchDestination also sets it and stopNavigation clears
     * it. The speed check raises a warning only while it is true.
     */
    public static boolean isResumed;
    /**
     * Last known position from LocationTracker. Both stay 0.0 until the first fix, and several
     * methods treat 0.0 as "no position yet".
     */
    private static double latitude;
    private static double longitude;
    ImageView normalMapButton;
    ImageView satelliteMapButton;
    ImageView terrainMapButton;
    ImageView hybridMapButton;
    LocationService locationService;
    InterstitialAd adView;
    AutoCompleteTextView destinationInput;
    /**
     * Current-position marker; LocationTracker removes it and adds a new one on each fix.
     */
    Marker marker;
    /**
     * True only after requestLocationUpdates found an enabled provider; the start button shows the
     * GPS dialog while it is false.
     */
    private boolean locationEnabled = false;
    private final LocationTracker locationListener = new LocationTracker();
    /**
     * Receives the bound LocationService through its LocalBinder; a failed cast is only printed,
     * which leaves locationService null.
     */
    private ServiceConnection locationConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            try {
                LocationService.LocalBinder binder = (LocationService.LocalBinder) service;
                locationService = binder.getService();
                serviceBound = true;
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }

        }

        public void onServiceDisconnected(ComponentName arg0) {
            serviceBound = false;
        }
    };
    private Resources resources;
    private GoogleMap googleMap;
    private Dialog dialog2;
    private AppPreferences storage;
    /**
     * Chosen at random in onCreate (0 to 3) and used only when no limit has been saved.
     */
    private int speedLimitIndex;
    private List<Integer> speedLimits = new ArrayList();
    /**
     * Set after the first warning and never cleared in this class, so the speed check warns at
     * most once per activity instance.
     */
    private boolean overSpeedWarned = false;
    private Handler speedHandler = new Handler();
    /**
     * Reposts itself every 500 ms; onResume starts it and onPause removes it, so it runs only
     * while the activity is in the foreground.
     */
    private Runnable speedCheckRunnable = new Runnable() {
        public void run() {
            // A stored limit wins; otherwise one of the default limits is used
            int speedLimit;
            // Example: a saved limit of 50 is used as is; with nothing saved (0) and
            // speedLimitIndex 2, the limit is 100 from the defaults 60, 80, 100, 120.
            if (storage.getSpeedLimit() > 0) {
                speedLimit = storage.getSpeedLimit();
            } else {
                speedLimit = speedLimits.get(speedLimitIndex);
            }
            // warningShown stays true for 3 seconds after the warning's button is pressed, which
            // blocks a new warning during that window.
            if (!warningShown) {
                if (isResumed && !overSpeedWarned && LocationService.speed > speedLimit) {
                    showOverspeedWarning();
                    overSpeedWarned = true;
                }
            }

            // Posted on every pass, even when a warning was shown, so the loop only ends through
            // removeCallbacks in onPause.
            speedHandler.postDelayed(speedCheckRunnable, 500L);
        }
    };
    boolean hasPendingRoute = false;
    boolean isNavigating = false;
    /**
     * Armed by the first press of the start button while navigating; a second press within one
     * second stops navigation.
     */
    private boolean stopPending = false;
    private boolean warningShown = false;
    Handler warningHandler = new Handler();
    /**
     * Posted 3 seconds after the warning is dismissed, which lets the speed check warn again.
     */
    Runnable hideWarningRunnable = () -> warningShown = false;
    Handler waitHandler = new Handler();
    /**
     * Polls once a second until a position other than (0, 0) is known, then routes to the stored
     * destination through the "past" path of searchDestination. onPause removes it.
     */
    Runnable waitForLocationRunnable = new Runnable() {
        public void run() {

            if (latitude == 0.0 && longitude == 0.0) {
                waitHandler.postDelayed(waitForLocationRunnable, 1000L);
            } else {
                searchDestination("past");
            }
        }
    };

    /**
     * Does nothing until the map is ready and a fix exists; otherwise animates to the position at
     * zoom 15.
     */
    private void centerOnCurrentLocation() {
        if (googleMap != null && latitude != 0.0 && longitude != 0.0) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15.0f);
            googleMap.animateCamera(cameraUpdate);
        }
    }


    /**
     * Non-cancelable dialog; "Enable" opens the system location-source settings screen and
     * "Cancel" only closes the dialog.
     */
    private void showGpsDisabledDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Enable GPS or internet to use the application!").setCancelable(false).setPositiveButton("Enable", (dialog, id) -> {
            Intent callGPSSettingIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            startActivity(callGPSSettingIntent);
        });
        builder.setNegativeButton("Cancel", (dialog, id) -> {
            dialog.cancel();
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Clears the map, which also removes any earlier route and markers, then adds the destination
     * marker, adds the start marker with the navigation icon and centers on the start. The route
     * itself is fetched and drawn later by the two async tasks, so their failures never reach this
     * catch.
     */
    private void drawRoute(LatLng start, LatLng destination) {
        try {

            googleMap.clear();
            MarkerOptions options = new MarkerOptions();
            options.position(destination);
            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.pointa));
            googleMap.addMarker(options);
            MarkerOptions destinationOptions = new MarkerOptions();
            destinationOptions.position(start);
            destinationOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.navigation));
            googleMap.addMarker(destinationOptions);
            CameraUpdate cu = CameraUpdateFactory.newLatLng(start);
            googleMap.moveCamera(cu);
            String url = buildDirectionsUrl(start, destination);
            DirectionsFetchTask dt = new DirectionsFetchTask();
            dt.execute(new String[]{url});
        } catch (Exception exception) {
            Toast.makeText(getApplicationContext(), "Path not found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the Directions API request as base URL +
     * "maps/api/directions/json?origin=lat,lng&destination=lat,lng&key=…". Example: a start of
     * (1.5, 2.25) gives "origin=1.5,2.25".
     */
    private String buildDirectionsUrl(LatLng start, LatLng destination) {
        String originParams = "origin=" + start.latitude + "," + start.longitude;

        String destinationParams = "destination=" + destination.latitude + "," + destination.longitude;

        String travelModeParams = originParams + "&" + destinationParams + "&key=" + getString(R.string.google_maps_key);

        return getString(R.string.google_api_base_url) + "maps/api/directions/json?" + travelModeParams;
    }

    /**
     * Runs on the DirectionsFetchTask worker thread. It joins the body line by line; readLine
     * drops the line breaks, which does not affect JSON parsing. Any failure while connecting or
     * reading posts a toast through runOnUiThread and returns "". Only a failure while closing in
     * finally is thrown to the caller.
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            iStream = urlConnection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
            StringBuffer sb = new StringBuffer();
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
            data = sb.toString();
            br.close();

        } catch (Exception e) {
            runOnUiThread(() -> Toast.makeText(SpeedCameraActivity.this, "Path not found!", Toast.LENGTH_SHORT).show());
        } finally {
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }

    private void requestLocationUpdates() {
        // A result of 0 means the permission is granted. If neither permission is held, both are
        // requested with code 112, and onRequestPermissionsResult calls this method again once
        // they are granted.
        if (ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0 && ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 112);
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService("location");
        String locationProvider = null;
        assert locationManager != null;
        // The network provider is preferred over GPS. If neither is enabled, earlier updates are
        // removed and locationEnabled is cleared, so the start button keeps showing the dialog.
        if (locationManager.isProviderEnabled("network")) {
            locationProvider = "network";
        } else if (locationManager.isProviderEnabled("gps")) {
            locationProvider = "gps";
        } else {
            locationManager.removeUpdates(locationListener);
            showGpsDisabledDialog();
            locationEnabled = false;
            return;
        }

        // Asks for a fix at most every 5000 ms and only after 10 m of movement, delivered to
        // LocationTracker.
        locationManager.requestLocationUpdates(locationProvider, 5000, 10.0f, locationListener);
        locationEnabled = true;
    }

    /**
     * Called once getMapAsync in onCreate completes; until then googleMap is null.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    /**
     * The source "past" reuses the stored destination coordinates; any other text is geocoded, and
     * the first of up to two matches is used. The navigating flag, the service binding and
     * isResumed are set before the position check, so they stay set even when no route is drawn.
     */
    public void searchDestination(String source) {
        isNavigating = true;
        bindLocationService();
        isResumed = true;
        if (dialog2 != null) {
            dialog2.show();
        }
        // Uses || so that either coordinate at exactly 0.0 counts as no fix. Example: latitude 0.0
        // with longitude 10.0 still shows the "Wait" toast.
        if (latitude == 0.0 || longitude == 0.0) {
            Toast.makeText(getApplicationContext(), "Your location not found.\nWait", Toast.LENGTH_SHORT).show();
            return;
        }
        LatLng currentLocation = new LatLng(latitude, longitude);
        LatLng destinationLocation;
        if (source.equals("past")) {
            destinationLocation = new LatLng(storage.getDestinationLatitude(), storage.getDestinationLongitude());
        } else {

            try {
                // Runs synchronously on the calling thread. A null list ends the search without a
                // toast, while an empty list shows "Address not found."
                List<Address> addressList = new Geocoder(this).getFromLocationName(source, 2);
                if (addressList == null) {
                    return;
                }
                if (addressList.size() > 0) {
                    Address destination = (Address) addressList.get(0);
                    destinationLocation = new LatLng(destination.getLatitude(), destination.getLongitude());
                } else {
                    Toast.makeText(getApplicationContext(), "Address not found.", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
                Toast.makeText(getApplicationContext(), "Address not found.", Toast.LENGTH_SHORT).show();
                return;
            }

        }
        storage.setDestinationLatitude((long) destinationLocation.latitude);
        storage.setDestinationLongitude((long) destinationLocation.longitude);
        storage.setDestination(source);
        drawRoute(currentLocation, destinationLocation);
    }

    /**
     * Queries the Places autocomplete service with the URL-encoded input (for example "main st"
     * becomes "main+st") and reads the body in 1024-char chunks. It returns the "description" of
     * each prediction, or null when the URL or the connection fails. PlaceFilter calls it from its
     * worker thread.
     */
    public ArrayList autocompleteQuery(String input) {
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {
            StringBuilder sb = new StringBuilder(getString(R.string.google_api_base_url) + "maps/api/place/autocomplete/json");
            sb.append("?key=" + getString(R.string.google_maps_key));
            sb.append("&input=" + URLEncoder.encode(input, "utf8"));
            URL url = new URL(sb.toString());
            conn = (HttpURLConnection) url.openConnection();
            InputStreamReader in = new InputStreamReader(conn.getInputStream());
            char[] buff = new char[1024];
            while (true) {
                int read = in.read(buff);
                if (read == -1) {
                    break;
                }
                jsonResults.append(buff, 0, read);
            }
        } catch (MalformedURLException e2) {
            return null;
        } catch (IOException e3) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Stays null if the response can't be parsed; keeps what was read if a later entry fails
        ArrayList<String> resultList = null;
        try {
            JSONArray predsJsonArray = new JSONObject(jsonResults.toString()).getJSONArray("predictions");
            // Sized to the number of predictions so the list doesn't grow while it fills.
            resultList = new ArrayList(predsJsonArray.length());
            for (int i = 0; i < predsJsonArray.length(); i++) {
                System.out.println(predsJsonArray.getJSONObject(i).getString("description"));
                System.out.println("============================================================");
                resultList.add(predsJsonArray.getJSONObject(i).getString("description"));
            }
        } catch (JSONException e) {
        }
        return resultList;
    }

    /**
     * The flag is set right after the call, before the connection arrives, so a second call in the
     * meantime doesn't bind again. BIND_AUTO_CREATE creates the service if it isn't running.
     */
    void bindLocationService() {
        if (serviceBound) {
            return;
        }
        try {
            bindService(new Intent(getApplicationContext(), LocationService.class), locationConnection, BIND_AUTO_CREATE);
            serviceBound = true;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * unbindService throws IllegalArgumentException when nothing is bound; that is caught, and the
     * flag then stays as it was.
     */
    void unbindLocationService() {
        try {
            unbindService(locationConnection);
            serviceBound = false;
        } catch (IllegalArgumentException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Shows the warning layout with a frame animation on the image background and a shake
     * animation, and plays an alarm. Pressing the "got it" button sets warningShown and schedules
     * hideWarningRunnable 3 seconds later, so the speed check stays quiet for that time.
     */
    public void showOverspeedWarning() {
        AlertDialog.Builder builder = new AlertDialog.Builder((Context) this);
        View viewInflated = getLayoutInflater().inflate(R.layout.warning_dialog, null);
        builder.setView(viewInflated);
        final AlertDialog dialog = builder.create();
        ImageView imageView = (ImageView) viewInflated.findViewById(R.id.warningImageView);
        imageView.setBackgroundResource(R.drawable.warning_animation);
        ((AnimationDrawable) imageView.getBackground()).start();
        imageView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));

        new Uri.Builder();
        MediaPlayer mp = MediaPlayer.create(this, R.raw.burglar_alarm);
        // Frees the player when the alarm ends, since nothing else keeps a reference to it.
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
        viewInflated.findViewById(R.id.gotIt).setOnClickListener((View v) -> {
            dialog.dismiss();
            warningHandler.postDelayed(hideWarningRunnable, 3000);
            warningShown = true;
        });
        dialog.show();
    }

    /**
     * Asks for a speed limit. A valid value is shown in the speed_limit view in the digital font
     * and saved; from then on speedCheckRunnable uses it instead of the random default.
     */
    public void showSpeedLimitDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder((Context) this);
        View viewInflated = getLayoutInflater().inflate(R.layout.dialog, null);
        builder.setView(viewInflated);
        android.support.v7.app.AlertDialog dialog = builder.create();
        EditText input = (EditText) viewInflated.findViewById(R.id.editText);
        viewInflated.findViewById(R.id.done).setOnClickListener((View v) -> {

            if (input.getText().toString().equals("")) {
                Toast.makeText(getApplicationContext(), "Please enter speed limit!", Toast.LENGTH_SHORT).show();
                return;
            }
            int i = 0;

            try {
                // Text that isn't a number leaves i at 0, so the range check below rejects it.
                // Example: "abc" gives 0 and shows the "Valid speed limit" toast.
                i = Integer.valueOf(input.getText().toString());
            } catch (NumberFormatException e) {
                ThrowableExtension.printStackTrace(e);
            }
            // Only limits from 1 to 239 are accepted, shown and saved. For example, 240 is rejected
            // and 239 is saved.
            if (i < 1 || i >= 240) {
                Toast.makeText(getApplicationContext(), "Please enter Valid speed limit ! ", Toast.LENGTH_SHORT).show();
                return;
            }
            Typeface font = Typeface.createFromAsset(getAssets(), "digital-7.ttf");
            TextView speedLimitTextView = (TextView) findViewById(R.id.speed_limit);

            speedLimitTextView.setTypeface(font);
            speedLimitTextView.setText(input.getText().toString());
            this.storage.setSpeedLimit(i);
            dialog.dismiss();
        });

        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_speed_camera;
    }

    /**
     * For request 1234 with RESULT_OK (-1), the extra holds the speech recognizer's candidate
     * texts; the first one fills the destination field but doesn't start a search.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1234 && resultCode == -1) {
            ArrayList results = data.getStringArrayListExtra("android.speech.extra.RESULTS");
            if (!results.isEmpty()) {
                String spokenText = (String) results.get(0);
                this.destinationInput.setText(spokenText);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Routes all clicks registered with this activity. The map-type cases call googleMap without a
     * null check, so they depend on onMapReady having run.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_to_location:
                centerOnCurrentLocation();

                break;
            case R.id.speedLimit:
                showSpeedLimitDialog();
                break;
            case R.id.normalmap_rb:
                // Map type values: 1 is normal, 2 satellite, 3 terrain.
                googleMap.setMapType(1);
                break;
            case R.id.hybrid_rb:
                googleMap.a(true);
                break;
            case R.id.satelite_rb:
                googleMap.setMapType(2);
                break;
            case R.id.terian_rb:
                googleMap.setMapType(3);
                break;
            // Needs locationEnabled. While navigating, the first press arms stopPending for one
            // second and a second press within that time stops navigation; when not navigating, a
            // press does nothing.
            case R.id.start:
                if (!locationEnabled) {
                    showGpsDisabledDialog();

                } else {
                    if (isNavigating) {
                        if (stopPending) {
                            stopNavigation();
                            isNavigating = false;
                        } else {
                            Toast.makeText(getApplicationContext(), "Press again for stop", Toast.LENGTH_SHORT).show();
                            stopPending = true;
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    stopPending = false;
                                }
                            }, 1000);
                        }
                    }
                    break;
                }
        }
    }

    /**
     * The window flags come before setContentView, because requestFeature must be called before
     * the content is set. 128 keeps the screen on, feature 1 removes the title bar and 1024 makes
     * the window full screen.
     */
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(128);
        getWindow().requestFeature(1);
        getWindow().setFlags(1024, 1024);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_speed_camera);
        adView = loadInterstitialAd();

        try {
            new MaterialStyledDialog.Builder(this).setHeaderColor(R.color.green).setTitle("Note!").setDescription("Set the speedlimit first and then enter your destination to track the speed").setPositiveText("OK").show();
            hybridMapButton = (ImageView) findViewById(R.id.hybrid_rb);
            terrainMapButton = (ImageView) findViewById(R.id.terian_rb);
            satelliteMapButton = (ImageView) findViewById(R.id.satelite_rb);
            normalMapButton = (ImageView) findViewById(R.id.normalmap_rb);
            destinationInput = (AutoCompleteTextView) findViewById(R.id.endingAddress);
            // Builds a Resources object whose locale is the language stored in AppPreferences.
            Configuration conf = getResources().getConfiguration();
            String lang = new AppPreferences(getApplicationContext()).getSelectedLanguage();
            conf.locale = new Locale(lang);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            resources = new Resources(getAssets(), dm, conf);
            hybridMapButton.setOnClickListener(this);
            terrainMapButton.setOnClickListener(this);
            satelliteMapButton.setOnClickListener(this);
            normalMapButton.setOnClickListener(this);
        } catch (Exception e) {
            String localException = e.getMessage();
        }

        this.destinationInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so this reads as (Enter key 66 pressed) or (IME action
                // 6, "done"). Both run the same search as the go button.
                if (event != null && event.getKeyCode() == 66 || actionId == 6) {

                    try {
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                    if (destinationInput.getText().toString().equals("")) {
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        Toast.makeText(getApplicationContext(), "Fill the destination", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            searchDestination(destinationInput.getText().toString());
                            // Removing focus keeps the keyboard from reopening; the field's click
                            // listener makes it focusable again.
                            destinationInput.setFocusable(false);
                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        } catch (Exception e2) {
                            ThrowableExtension.printStackTrace(e2);
                        }
                    }
                }
                return false;
            }
        });
        speedText = (TextView) findViewById(R.id.speed);
        Typeface font1 = Typeface.createFromAsset(getAssets(), "digital-7.ttf");


        speedText.setTypeface(font1);
        // Must exist before any search or speed check reads it; both only start after onCreate
        // returns.
        storage = new AppPreferences(getApplicationContext());
        ImageView go = (ImageView) findViewById(R.id.go);
        // The adapter fetches place suggestions as the user types and fills the field with the
        // chosen description.
        destinationInput.setAdapter(new PlaceAutoCompleteAdapter(this, (Context) this, R.layout.adp_auto_complete));
        destinationInput.setOnClickListener((View view) -> {
            destinationInput.setFocusableInTouchMode(true);
            destinationInput.requestFocus();
        });
        go.setOnClickListener((View view) -> {
            try {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            if (destinationInput.getText().toString().equals("")) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                Toast.makeText(getApplicationContext(), "Fill the destination", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    searchDestination(destinationInput.getText().toString());
                    destinationInput.setFocusable(false);
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e2) {
                    ThrowableExtension.printStackTrace(e2);
                }
            }
        });
        SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives later through onMapReady.
        fragment.getMapAsync((OnMapReadyCallback) this);
        // Four defaults, matching the range 0 to 3 of pickSpeedLimitIndex. Example: index 3 gives
        // 120.
        this.speedLimits.add(Integer.valueOf(60));
        this.speedLimits.add(Integer.valueOf(80));
        this.speedLimits.add(Integer.valueOf(100));
        this.speedLimits.add(Integer.valueOf(120));
        this.speedLimitIndex = pickSpeedLimitIndex();
        findViewById(R.id.speedLimit).setOnClickListener(this);
        findViewById(R.id.go_to_location).setOnClickListener(this);
    }

    /**
     * Unbinds only while the flag says a binding exists, which avoids the exception for an unbound
     * connection.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (serviceBound) {
            unbindLocationService();
        }
    }

    /**
     * Clearing isResumed and removing both runnables stops all speed checks and location polling
     * while the activity is in the background.
     */
    protected void onPause() {
        super.onPause();
        isResumed = false;
        speedHandler.removeCallbacks(speedCheckRunnable);
        waitHandler.removeCallbacks(waitForLocationRunnable);
        // onResume requests the position updates again.
        ((LocationManager) getSystemService("location")).removeUpdates(locationListener);
    }

    /**
     * Code 112 matches requestLocationUpdates. Only the first result is checked, and 0 means
     * granted, in which case updates are requested again.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 112:
                if (grantResults.length <= 0 || grantResults[0] != 0) {
                    Toast.makeText(this, "Deny causes some function cannot work!", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    requestLocationUpdates();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Restarts the speed loop after 500 ms and requests position updates, which may first ask for
     * permission.
     */
    protected void onResume() {
        super.onResume();
        isResumed = true;
        speedHandler.postDelayed(speedCheckRunnable, 500L);
        requestLocationUpdates();
    }

    /**
     * nextInt(4) returns 0 to 3, one index per default limit.
     */
    public int pickSpeedLimitIndex() {
        return new Random().nextInt(4);
    }

    /**
     * Clears the map, which removes the route and all markers, and centers on the last fix at zoom
     * 15. With no fix yet, that is (0, 0).
     */
    public void stopNavigation() {
        stopPending = false;
        isResumed = false;
        if (googleMap != null) {
            googleMap.clear();
        }
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15.0f);
        if (googleMap != null) {
            googleMap.animateCamera(cameraUpdate);
        }
    }

    /**
     * Parses the directions JSON on a worker thread and draws the route on the UI thread in
     * onPostExecute.
     */
    private class DirectionsParserTask extends AsyncTask {

        /**
         * A response that isn't valid JSON, such as the "" from a failed download, is caught here
         * and gives an empty route list.
         */
        protected List<List<HashMap<String, String>>> parseInBackground(String... jsonData) {
            List<List<HashMap<String, String>>> routes = new ArrayList<>();
            try {
                DirectionsParser parser = new DirectionsParser();
                return parser.parseDirections(new JSONObject(jsonData[0]));

            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }

            return routes;
        }

        /**
         * In each route, entry 0 carries "distance", entry 1 carries "duration" and the rest carry
         * "lat"/"lng". Example: a route of 5 entries yields 3 polyline points.
         */
        protected void drawRoutes(List<List<HashMap<String, String>>> result) {
            ArrayList<LatLng> points;
            PolylineOptions lineOptions = null;
            String distanceText = null;
            String durationText = null;
            try {
                for (int i = 0; i < result.size(); i++) {
                    points = new ArrayList<>();
                    lineOptions = new PolylineOptions();
                    List<HashMap<String, String>> path = result.get(i);
                    for (int j = 0; j < path.size(); j++) {
                        HashMap<String, String> point = path.get(j);
                        if (j == 0) {
                            distanceText = point.get("distance");
                        } else if (j == 1) {
                            durationText = point.get("duration");
                        } else {
                            double lat = Double.parseDouble(point.get("lat"));
                            double lng = Double.parseDouble(point.get("lng"));
                            points.add(new LatLng(lat, lng));
                        }

                    }
                    lineOptions.addAll(points);
                    lineOptions.width(10.0f);
                    // -16711936 is 0xFF00FF00, opaque green; the width is 10 pixels.
                    lineOptions.color(-16711936);

                }
                try {
                    // lineOptions holds only the route from the last loop pass. An empty result,
                    // which a failed download or parse also gives, leaves it null.
                    googleMap.addPolyline(lineOptions);
                    // Zooms to 19 on the current position, closer than the 15 used elsewhere.
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 19.0f);


                    googleMap.animateCamera(cameraUpdate);
                    isNavigating = true;


                } catch (Exception e) {
                }
            } catch (NumberFormatException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        /**
         * execute was given a String[] varargs array, so the cast to String[] holds.
         */
        protected Object doInBackground(Object[] objs) {
            return parseInBackground((String[]) objs);
        }

        protected void onPostExecute(Object obj) {
            drawRoutes((List<List<HashMap<String, String>>>) obj);
        }
    }

    /**
     * Receives fixes from LocationManager. It writes the static coordinates on every fix, but
     * moves the camera and replaces the marker only once the map is ready.
     */
    private class LocationTracker implements LocationListener {

        public void onLocationChanged(Location location) {
            SpeedCameraActivity.latitude = location.getLatitude();
            SpeedCameraActivity.longitude = location.getLongitude();
            LatLng position = new LatLng(SpeedCameraActivity.latitude, SpeedCameraActivity.longitude);
            if (googleMap != null) {
                boolean test = isResumed;
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(position, 15.0f);

                googleMap.animateCamera(cameraUpdate);
                // Both branches add the same new marker; the first also removes the old one so
                // only one position marker stays on the map.
                if (marker != null) {
                    marker.remove();
                    MarkerOptions options = new MarkerOptions();
                    options.position(position);
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.pointa));
                    marker = googleMap.addMarker(options);
                } else {
                    MarkerOptions options = new MarkerOptions();
                    options.position(position);
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.pointa));
                    marker = googleMap.addMarker(options);
                }
            }
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }
    }

    /**
     * Downloads the directions JSON off the UI thread, then starts DirectionsParserTask with the
     * text from onPostExecute on the UI thread.
     */
    private class DirectionsFetchTask extends AsyncTask {

        /**
         * Only url[0] is used. A failed download still returns "", which the parser turns into an
         * empty route list.
         */
        protected String fetchDirections(String... url) {
            String responseString = "";

            try {
                responseString = downloadUrl(url[0]);
                Log.d("SpeedCameraActivity", "doInBackground: " + responseString);
            } catch (Exception e2) {
                Log.d("Background Task", e2.toString());
            }

            return responseString;
        }

        protected void onDirectionsFetched(String result) {
            super.onPostExecute(result);
            DirectionsParserTask parserTask = new DirectionsParserTask();
            parserTask.execute(new String[]{result});
            Log.d("SpeedCameraActivity", "onPostExecute: " + result);
        }

        protected Object doInBackground(Object[] objs) {
            return fetchDirections((String[]) objs);
        }

        protected void onPostExecute(Object obj) {
            onDirectionsFetched((String) obj);
        }
    }

    /**
     * Supplies the destination field's suggestions. PlaceFilter fills results, and getItem returns
     * plain strings so the chosen description goes straight into the field.
     */
    private class PlaceAutoCompleteAdapter extends ArrayAdapter implements Filterable {
        private ArrayList results;
        SpeedCameraActivity activity;

        class PlaceFilter extends Filter {
            PlaceAutoCompleteAdapter adapter;

            PlaceFilter(PlaceAutoCompleteAdapter adapter) {
                this.adapter = adapter;
            }

            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    // This runs on the filter's worker thread, so the blocking network request
                    // does not freeze typing; the list reaches the adapter in publishResults, on
                    // the UI thread. A null result from autocompleteQuery throws on size().
                    ArrayList results = this.adapter.activity.autocompleteQuery(constraint.toString());
                    filterResults.values = results;
                    filterResults.count = results.size();
                }
                return filterResults;
            }

            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the whole list. An empty result invalidates the dropdown, and a filled
                // one refreshes it.
                this.adapter.results = results == null ? null : (ArrayList) results.values;
                if (results == null || results.count <= 0) {
                    this.adapter.notifyDataSetInvalidated();
                } else {
                    this.adapter.notifyDataSetChanged();
                }
            }
        }

        public PlaceAutoCompleteAdapter(SpeedCameraActivity activity, Context context, int textViewResourceId) {
            super(context, textViewResourceId);
            this.activity = activity;
        }

        /**
         * Reports 0 while no results have arrived yet, so the dropdown shows nothing before the
         * first query.
         */
        public int getCount() {
            if (this.results == null || this.results.size() <= 0) {
                return 0;
            }
            return this.results.size();
        }

        public Object getItem(int position) {
            return getItemText(position);
        }

        /**
         * An index outside the current list gives "" instead of throwing, which covers a list
         * replaced while the dropdown is still reading it.
         */
        public String getItemText(int position) {
            try {
                return this.results.get(position).toString();
            } catch (IndexOutOfBoundsException e) {
                return "";
            }
        }

        /**
         * Returns a new filter on each call; each filter writes into this adapter's results.
         */
        public Filter getFilter() {
            return new PlaceFilter(this);
        }
    }
}
