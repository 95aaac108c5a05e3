/*
 * Shows a Google map centred on the device's last known location and, once that location is
 * geocoded, places a named marker there. onCreate checks or requests the coarse and fine location
 * permissions, builds the fused location client and asks the map fragment for its map. onMapReady
 * stores the map and calls requestLocation. That method either moves the camera to the last fix
 * and starts a GeocodePresenter lookup, or falls back to a fixed location. onForecast adds the
 * marker, and onRequestPermissionsResult calls requestLocation again once the permissions are
 * granted.
 */
package com.soltaren.supertools.ui

import android.Manifest
import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import android.util.Log
import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.places.GeoDataClient
import com.google.android.gms.location.places.PlaceDetectionClient
import com.google.android.gms.location.places.Places
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.soltaren.supertools.geocoding.GeocodePresenter
import com.soltaren.supertools.geocoding.api.Forecast
import com.soltaren.supertools.listener.ForecastListener
import com.soltaren.supertools.util.MapHelper
import com.soltaren.supertools.util.PermissionHelper
import com.soltaren.supertools.util.showToast

class CurrentLocationActivity : BaseActivity(), OnMapReadyCallback, ForecastListener {

    /**
     * Assigned only in onMapReady; requestLocation and onForecast both read it, so they rely on
     * the map having been delivered first.
     */
    private lateinit var mapView: GoogleMap
    /**
     * Stays null until onForecast adds the geocoded marker, so map taps before then do nothing
     * because of the safe call.
     */
    private  var marker: Marker?=null
    private lateinit var placesGeoDataClient: GeoDataClient
    private lateinit var placeDetectionClient: PlaceDetectionClient
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Filled either from a successful location task or from the saved instance state in onCreate.
     */
    private lateinit var lastKnownLocation: Location
    private lateinit var cameraPosition: CameraPosition
    private lateinit var interstitialAd: InterstitialAd
    private lateinit var permission: PermissionHelper
    /**
     * Both permissions are requested together; PermissionHelper receives this array and the
     * request code 101, and that code is checked again in onRequestPermissionsResult.
     */
    private val requiredPermissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    )
    private val permissionRequestCode = 101
    // Default location (in case user has turned off location service on the device,
    // we will use this location)
    private val defaultLocation = LatLng(-33.8523341, 151.2106085)
    private val logTag = MeasurementActivity::class.java.simpleName
    // Default zoom on the map
    private val defaultZoom = 15
    // Keys for storing activity state.
    private val KEY_CAMERA_POSITION = "camera_position"
    private val KEY_LOCATION = "location"

    /**
     * Permission is checked through permission.hasPermissions rather than directly, and a
     * SecurityException is caught below.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocation() {
        try {
            // Without permission this does nothing; it runs again from onRequestPermissionsResult
            // after a grant.
            if (permission.hasPermissions()) {
                // The fused client's last location is a cached fix and can be null when none
                // exists, hence the null check in the listener.
                val locationResult = fusedLocationClient.lastLocation
                // Passing the activity as the first argument makes this an activity-scoped
                // listener, which the Tasks API removes when the activity stops.
                locationResult.addOnCompleteListener(this, object : OnCompleteListener<Location> {
                    override fun onComplete(task: Task<Location>) {
                        if (task.isSuccessful && task.result != null) {
                            lastKnownLocation = task.result
                            val latLng = LatLng(lastKnownLocation.latitude, lastKnownLocation.longitude)
                            mapView.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, defaultZoom.toFloat()))

                            // The activity is passed in both positions and implements
                            // ForecastListener, whose onForecast is where a geocoded result
                            // becomes a marker.
                            val geocodePresenter=GeocodePresenter(this@CurrentLocationActivity,this@CurrentLocationActivity)
                            // The query is the two coordinates joined by a comma and a space, for
                            // example "-33.85, 151.21".
                            geocodePresenter.findLocation(dialog,"${lastKnownLocation.latitude}, ${lastKnownLocation.longitude}")
                        } else {
                            Log.d(logTag, "Current location is null. Using defaults.")
                            Log.e(logTag, "Exception: %s", task.exception)
                            mapView.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation, defaultZoom.toFloat()))
                            // With no usable location, the my-location button is turned off.
                            mapView.uiSettings.isMyLocationButtonEnabled = false
                        }
                    }
                })
            }
        } catch (e: SecurityException) {
            Log.e("Exception: %s", e.message)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mapView = googleMap
        // A tap anywhere on the map reopens the marker's info window if it was closed.
        mapView.setOnMapClickListener(object : GoogleMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng?) {
                marker?.showInfoWindow()
            }

        })
              // Location is requested only here, so the camera move inside requestLocation has a
              // map to act on.
              requestLocation()

    }

    override fun onForecast(forecast: Forecast?) {
        // MapHelper creates the marker at the result's coordinates, titled with placeName; the
        // reference is kept so map taps can show it again.
        marker=MapHelper.addMarker(mapView,forecast!!.placeName,LatLng(forecast.latitude,forecast.longitude))
        marker!!.showInfoWindow()

    }

    override fun getLayoutId() = R.layout.activity_current_location

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        //Setup permission helper
        permission = PermissionHelper(this, requiredPermissions, permissionRequestCode)
        //Request permissions
        if(!permission.hasPermissions()){
        permission.requestPermissions()
            }
        else{
            if (savedInstanceState != null) {
                // A failed restore is only printed, and the fields stay unset.
                try {
                    //Retrieve location and camera position from saved instance state.
                    lastKnownLocation = savedInstanceState.getParcelable(KEY_LOCATION)
                    cameraPosition = savedInstanceState.getParcelable(KEY_CAMERA_POSITION)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        //Construct a GeoDataClient.
        placesGeoDataClient = Places.getGeoDataClient(this)

        //Construct a PlaceDetectionClient.
         placeDetectionClient = Places.getPlaceDetectionClient(this)

        //Construct a FusedLocationProviderClient.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        //Retrieve the SupportMapFragment.
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
        //load ads
        loadBannerAd()
        interstitialAd= loadInterstitialAd()

    }


    override fun onPause() {
        super.onPause()
        // Closes the dialog passed to findLocation so it is not left open while the activity is
        // paused.
        dialog.dismiss()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The helper checks both the request code and the grant results; a denial only shows a
        // toast.
        if (permission.isPermissionResultGranted(requestCode, grantResults)) {
            requestLocation()
        } else {
            this.showToast("Permission Denied")
        }
    }


}
