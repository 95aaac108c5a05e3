/*
 * Shows one weather quantity for either the device's location or a place the user searches for.
 * The quantity is chosen by the "weather" string extra on the launching intent, which sets the
 * search hint, the dialog title and which views onForecast(Report) fills. The location path asks
 * for location permission if needed, then reads the fused provider's last location. It passes
 * "lat, lng" to GeocodePresenter, and the result feeds WeatherPresenter. The search path opens the
 * place-autocomplete overlay and goes straight to WeatherPresenter with the chosen place's
 * coordinates, skipping geocoding.
 */
package com.soltaren.supertools.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View
import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R
import com.bumptech.glide.Glide
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.places.GeoDataClient
import com.google.android.gms.location.places.PlaceDetectionClient
import com.google.android.gms.location.places.Places
import com.google.android.gms.location.places.ui.PlaceAutocomplete
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.soltaren.supertools.geocoding.GeocodePresenter
import com.soltaren.supertools.geocoding.api.Forecast
import com.soltaren.supertools.listener.ForecastListener
import com.soltaren.supertools.listener.ReportListener
import com.soltaren.supertools.util.PermissionHelper
import com.soltaren.supertools.util.showToast
import com.soltaren.supertools.weather.WeatherPresenter
import com.soltaren.supertools.weather.api.Report
import kotlinx.android.synthetic.main.activity_weather.*

class WeatherActivity : BaseActivity(), ForecastListener ,ReportListener {

    override fun getLayoutId(): Int {

        return R.layout.activity_weather

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())

        // Built first because fetchCurrentLocation and onRequestPermissionsResult both read this
        // lateinit helper.
        permission = PermissionHelper(this, locationPermissions, permissionRequestCode)

        // Saved state is restored only when permission is already held; without permission the
        // request is made and the bundle is ignored.
        if (!permission.hasPermissions()) {
            permission.requestPermissions()
        } else if (savedInstanceState != null) {
            // A failing restore is printed rather than thrown, so onCreate still reaches the
            // client setup and location fetch below.
            try {
                mLastKnownLocation = savedInstanceState.getParcelable(KEY_LOCATION)
                cameraPosition = savedInstanceState.getParcelable(KEY_CAMERA_POSITION)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        geoDataClient = Places.getGeoDataClient(this)
        placeDetectionClient = Places.getPlaceDetectionClient(this)
        // The fused client must exist before fetchCurrentLocation at the end of onCreate, which
        // reads lastLocation from it.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)

        loadBannerAd()
        interstitialAd = loadInterstitialAd()

        editText_search.setOnClickListener { openPlaceSearch() }

        // The extra is lowercased before going into the format string, e.g. "Temperature Data"
        // becomes "temperature data".
        editText_search.hint = getString(R.string.weather_search_hint, intent.extras.get("weather").toString().toLowerCase())

        fetchCurrentLocation()
    }

    // Only a granted result retries the location fetch; a denial leaves the screen empty apart
    // from the toast, though place search still works.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (permission.isPermissionResultGranted(requestCode, grantResults)) {
            fetchCurrentLocation()
        } else {
            showToast("Permission Denied")
        }
    }


    // The permission is checked at runtime through PermissionHelper, which lint cannot see.
    @SuppressLint("MissingPermission")
    private fun fetchCurrentLocation() {
        try {
            if (permission.hasPermissions()) {
                val locationResult = mFusedLocationProviderClient.lastLocation
                // Success alone is not enough, because lastLocation can complete with a null
                // result; that case only logs and nothing is fetched.
                locationResult.addOnCompleteListener(this) { task ->
                    if (task.isSuccessful && task.result != null) {
                        mLastKnownLocation = task.result
                        // This activity is passed as the listener, so geocoding output comes back
                        // to onForecast(Forecast).
                        val presenter = GeocodePresenter(this@WeatherActivity, this@WeatherActivity)
                        dialog.setTitle("Getting " + intent.extras.get("weather"))
                        // Coordinates are joined as plain text, e.g. latitude 12.5 and longitude
                        // 45.25 give "12.5, 45.25".
                        val location = "${mLastKnownLocation.latitude}, ${mLastKnownLocation.longitude}"
                        presenter.findLocation(dialog, location)
                    } else {
                        Log.d(logTag, "Current location is null. Using defaults.")
                        Log.e(logTag, "Exception: %s", task.exception)

                    }
                }
            }
        } catch (e: SecurityException) {
            showToast(e.message.toString())
            Log.e("Exception: %s", e.message)

        }
    }

    private fun openPlaceSearch() {
        try {
            val intentBuilder = PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY)
            val intent = intentBuilder.build(this)
            startActivityForResult(intent, PLACE_REQUEST_CODE)
        } catch (e: GooglePlayServicesRepairableException) {
            Log.d(logTag, "Google Play Services Repairable Exception  " + e)
            showToast("Google Play Services Repairable Exception  $e")
        } catch (e: GooglePlayServicesNotAvailableException) {
            Log.d(logTag, "Google Play Services Not Available Exception $e")
            showToast("Google Play Services Not Available Exception $e")
        }
    }


    // Matches the "weather" extra exactly; "Rain" sets only the background, and any unlisted value
    // sets no background or weather views, only the address.
    override fun onForecast(report: Report?) {
        when (intent.extras.get("weather") as String) {
            "Temperature Data" -> {
                Glide.with(this).load(R.drawable.bg_temperature).into(imageView_bg)
                showCurrentWeather(report!!)
            }
            "Humidity Data" -> {
                Glide.with(this).load(R.drawable.bg_humidity).into(imageView_bg)
                textView_humidity.visibility = View.VISIBLE
                textView_humidity.text = "Humidity: " + report!!.humidity
            }
            "Wind Pressure" -> {
                // A Glide failure here is printed and does not stop the wind texts below from
                // being set.
                try {
                    Glide.with(this).load(R.drawable.bg_wind).into(imageView_bg)
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                textView_wind.visibility = View.VISIBLE
                textView_windAngle.visibility = View.VISIBLE
                textView_wind.text = "Wind Speed " + report!!.windSpeed.toString()
                textView_windAngle.text = "Wind Angle " + report.windDegree.toString() + "°"

            }
            "Rain" -> {
                Glide.with(this).load(R.drawable.bg_rain).into(imageView_bg)
            }
        }
        // Runs after whichever branch matched, so the address is shown for every quantity.
        textView_address.text = report!!.location


    }

    // Failures are printed, so a bad field leaves the partly-set views as they are rather than
    // crashing.
    private fun showCurrentWeather(report: Report) {
        try {
            textView_description.visibility = View.VISIBLE
            textView_temperature.visibility = View.VISIBLE
            imageView_weatherIcon.visibility = View.VISIBLE
            textView_description.text = report.description
            // The temperature string is shown as given with a suffix appended, e.g. "21" becomes
            // "21 °C".
            textView_temperature.text = report.temperature + " °C"
            // The icon URL is the base string plus the icon code plus ".png", e.g. code "10d"
            // loads base + "10d.png".
            Glide.with(this).load(getString(R.string.weather_icon_base_url) + report.icon + ".png").into(imageView_weatherIcon)
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    // Second step after geocoding: the address and coordinates feed the weather request, whose
    // result lands in onForecast(Report).
    override fun onForecast(forecast: Forecast?) {
        val presenter = WeatherPresenter(this, this)
        presenter.fetchWeather(dialog, forecast!!.placeName, forecast.latitude, forecast.longitude)

    }

    // The dialog is hidden for every autocomplete result, including a cancel, which does nothing
    // else.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PLACE_REQUEST_CODE) {
            dialog.hide()
            if (resultCode == Activity.RESULT_OK) {
                val place = PlaceAutocomplete.getPlace(this, data)
                Log.i(logTag, "Place: ${place.name}")
                editText_search.setText(place.name)
                val presenter = WeatherPresenter(this, this)
                // The place's own coordinates are used here, so this path never goes through
                // GeocodePresenter.
                presenter.fetchWeather(dialog, place.name.toString(), place.latLng.latitude, place.latLng.longitude)
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                val status: Status = PlaceAutocomplete.getStatus(this, data)
                Log.i(logTag, status.statusMessage)
            }
        }
    }

    // Must match the check in onActivityResult so that autocomplete results are recognised.
    private val PLACE_REQUEST_CODE = 1
    private val KEY_CAMERA_POSITION = "camera_position"
    // These keys are the ones read from the saved bundle in onCreate.
    private val KEY_LOCATION = "location"
    private val defaultZoom = 15
    private val defaultLocation = LatLng(-33.8523341, 151.2106085)
    private val logTag = MeasurementActivity::class.java.simpleName
    private val permissionRequestCode = 101
    // Both coarse and fine location are handed to PermissionHelper along with request code 101.
    private val locationPermissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    // Set either from saved state or from a successful location task; reading it before either
    // happens throws UninitializedPropertyAccessException.
    private lateinit var mLastKnownLocation: Location
    private lateinit var cameraPosition: CameraPosition
    private lateinit var geoDataClient: GeoDataClient
    private lateinit var placeDetectionClient: PlaceDetectionClient
    private lateinit var mFusedLocationProviderClient: FusedLocationProviderClient
    private lateinit var permission: PermissionHelper
    private lateinit var interstitialAd: InterstitialAd
}
