/*
 * Lets the user tap points on a Google map and measures either the length of the path through them
 * or the area they enclose, with the mode fixed by the "isPolyline" intent extra read in onCreate.
 * Each tap in onMapClick appends a point and a numbered marker. updateMeasurementViews then
 * redraws the line or polygon, computes the figure with SphericalUtil and writes it to the result
 * text, and zoomToBounds reframes the camera. The unit switch rescales the stored figure in place
 * between meters and kilometers. The map arrives asynchronously through onMapReady, which also
 * starts the location fetch, and the result panel can be dragged through onTouch.
 */
package com.soltaren.supertools.ui

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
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
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.maps.android.SphericalUtil
import com.google.maps.android.ui.IconGenerator
import com.soltaren.supertools.util.PermissionHelper
import com.soltaren.supertools.util.showToast
import kotlinx.android.synthetic.main.activity_measurement.*
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Acts as its own listener for panel touches, the unit switch, map taps and map readiness, so all
 * those callbacks share the fields below.
 */
class MeasurementActivity : BaseActivity(), View.OnTouchListener, CompoundButton.OnCheckedChangeListener,
        GoogleMap.OnMapClickListener, OnMapReadyCallback {
    override fun getLayoutId() = R.layout.activity_measurement

    /**
     * Null until onCreate reads the extra; true selects distance mode and false area mode, and the
     * !! reads elsewhere rely on onCreate having set it.
     */
    private var isPolyline: Boolean? = null
    /**
     * Holds the last total in whichever unit the switch currently shows, so onCheckedChanged can
     * rescale it in place.
     */
    private var distance = 0.0
    /**
     * Holds square meters or square kilometers, again matching the switch, with a factor of
     * 1,000,000 between them.
     */
    private var area = 0.0
    /**
     * The previous overlay is kept so each redraw can remove it first; it stays null until the
     * first draw.
     */
    private var distancePolyline: Polyline? = null
    private var areaPolygon: Polygon? = null
    private lateinit var map: GoogleMap
    /**
     * points and markers are parallel lists, with markers[i] drawn for points[i]; they grow
     * together in onMapClick and shrink together in the delete handler.
     */
    private val points = ArrayList<LatLng>()
    private val markers = ArrayList<Marker>()

    private lateinit var permissionHelper: PermissionHelper
    private val permissions = arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
    /**
     * Passed to PermissionHelper, which checks it again when onRequestPermissionsResult arrives.
     */
    private val PERMISSION_REQUEST_CODE = 101

    private lateinit var geoDataClient: GeoDataClient
    private lateinit var placeDetectionClient: PlaceDetectionClient
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Set by a successful location fetch or restored from saved state; zoomToBounds checks
     * isInitialized before reading it.
     */
    private lateinit var lastKnownLocation: Location
    private lateinit var cameraPosition: CameraPosition

    // Default location (Sydney, Australia) and zoom, used when the current location is unavailable.
    private val defaultLocation = LatLng(-33.8523341, 151.2106085)
    private val TAG = MeasurementActivity::class.java.simpleName
    private val DEFAULT_ZOOM = 15
    private val KEY_CAMERA_POSITION = "camera_position"
    private val KEY_LOCATION = "location"

    private lateinit var interstitialAd: InterstitialAd

    /**
     * At ACTION_DOWN these hold the view's position minus the finger's raw screen position, so the
     * panel keeps that offset under the finger while it moves; dragState records the last action
     * seen.
     */
    private var dragOffsetX: Float? = null
    private var dragOffsetY: Float? = null
    private var dragState: Int? = null

    /**
     * Frames all tapped points, plus the device location when known, then tilts the view; with no
     * points it returns before building bounds, so the builder is never asked to span nothing.
     */
    private fun zoomToBounds(map: GoogleMap, points: List<LatLng>) {
        if (points.isEmpty())
            return
        val bounds = with(LatLngBounds.builder()) {
            points.forEach { include(it) }
            // The device location, where one was found, is framed with the tapped points.
            if (::lastKnownLocation.isInitialized) include(LatLng(lastKnownLocation.latitude, lastKnownLocation.longitude))
            build()
        }

        // The full display size in pixels serves as the viewport for newLatLngBounds, with 80 px
        // of padding around the bounds.
        val displayMetrics = DisplayMetrics().apply {
            windowManager.defaultDisplay.getMetrics(this)
        }

        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels

        // Any exception from the camera update is only logged, and the camera stays where it was.
        try {
            map.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(bounds, width, height, 80),
                    object : GoogleMap.CancelableCallback {
                        // Once the fit finishes, a second animation keeps the target and zoom but
                        // sets a 45° tilt and bearing; onCancel does nothing, so an interrupted
                        // fit skips the tilt.
                        override fun onFinish() {
                            map.animateCamera(CameraUpdateFactory.newCameraPosition(
                                    CameraPosition.Builder(map.cameraPosition)
                                            .tilt(45f)
                                            .bearing(45f)
                                            .build()))
                        }

                        override fun onCancel() {}
                    })
        } catch (e: Exception) {
            Log.d("map", e.toString())
        }
    }

    /**
     * Builds a sky-blue bubble icon labelled "N k", where k is points.size at call time;
     * onMapClick adds the point first, so the first tap reads "N 1".
     */
    private fun createNumberedMarkerOptions(latLng: LatLng) =
            with(IconGenerator(this).apply {
                setColor(ContextCompat.getColor(this@MeasurementActivity, R.color.sky_blue))
                setTextAppearance(this@MeasurementActivity, ContextCompat.getColor(this@MeasurementActivity, R.color.white))
            }) {
                MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(makeIcon("N ${points.size}")))
                        .position(latLng)
            }

    /**
     * Replaces the old line with one through every tapped point and writes the total length to the
     * result text.
     */
    private fun drawDistanceLine() {

        // points holds only tapped points (the device location is marked, not measured), so they
        // alone form the line.
        val markerOptions = PolylineOptions().addAll(points)
        distancePolyline?.remove()
        distancePolyline = map.addPolyline(markerOptions)
        // Reset before summing in meters; the total is then shown in the unit the switch shows.
        distance = 0.0
        // Sums the geodesic distances of consecutive pairs, stopping one short of the end: for
        // points A, B, C the total is AB + BC, and a single point gives 0.
        for (i in points.indices)
            with(points) {
                if (i < this.size - 1) distance += SphericalUtil.computeDistanceBetween(this[i], this[i + 1])
                distance
            }
        // For example, 1534.7 m becomes 1.5347 and is shown as "1.53 km" because the format rounds
        // down.
        if (switch_.isChecked) distance /= 1000.0
        val tv = findViewById<TextView>(R.id.textView_results)
        tv.text = "${createDecimalFormat().format(distance)} ${if (switch_.isChecked) "km" else "m"}"
    }

    /**
     * Replaces the old polygon with a red-filled, gray-stroked one through the tapped points in
     * tap order, then writes its area.
     */
    private fun drawAreaPolygon() {
        val polygonOptions = PolygonOptions().addAll(points)
                .fillColor(Color.RED)
                .strokeColor(Color.GRAY)

        areaPolygon?.remove()
        areaPolygon = map.addPolygon(polygonOptions)
        // Area is computed in square meters from the same points as the drawn polygon, so the
        // shape and the figure always match, and shown in the unit the switch shows.
        area = SphericalUtil.computeArea(points)
        // For example, 2,500,000 m² becomes 2.5 km². With fewer than three points,
        // SphericalUtil.computeArea gives 0.
        if (switch_.isChecked) area /= 1000000.0
        val tv = findViewById<TextView>(R.id.textView_results)
        tv.text = "${createDecimalFormat().format(area)} ${if (switch_.isChecked) "km²" else "m²"}"
    }

    /**
     * Asks the fused provider for the cached location asynchronously and does nothing without
     * permission; each successful call adds another azure marker.
     */
    @SuppressLint("MissingPermission")
    private fun fetchCurrentLocation() {
        try {
            if (permissionHelper.hasPermissions()) {
                val locationResult = fusedLocationClient.lastLocation
                locationResult.addOnCompleteListener(this, object : OnCompleteListener<Location> {

                    override fun onComplete(task: Task<Location>) {
                        // A successful task can still carry no location when none is cached, so
                        // both conditions are checked.
                        if (task.isSuccessful && task.result != null) {
                            // Set the map's camera position to the current location of the device.
                            lastKnownLocation = task.result
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(
                                    lastKnownLocation.latitude, lastKnownLocation.longitude), DEFAULT_ZOOM.toFloat()))
                            // The device location is only marked: it is no measured point, and
                            // delete never removes its marker.
                            map.addMarker(MarkerOptions()
                                    .position(LatLng(lastKnownLocation.latitude, lastKnownLocation.longitude))
                                    .title("Current Location")
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)))
                        } else {
                            // On failure the camera goes to the default location, the my-location
                            // button is turned off and a toast is shown.
                            Log.d(TAG, "Current location is null. Using defaults.")
                            Log.e(TAG, "Exception: %s", task.exception)
                            map.moveCamera(CameraUpdateFactory
                                    .newLatLngZoom(defaultLocation, DEFAULT_ZOOM.toFloat()))
                            map.uiSettings.isMyLocationButtonEnabled = false
                            showToast("Unable to find location")
                        }
                    }
                })
            }
        } catch (e: SecurityException) {
            Log.e("Exception: %s", e.message)
        }
    }

    /**
     * Called after every point is added or removed, so the visible overlay and result always
     * reflect the current points.
     */
    private fun updateMeasurementViews() {
        when {
            // Both branches need at least one tapped point. Each removes the other mode's shape
            // before drawing its own, so only one overlay is visible at a time.
            isPolyline!! && points.isNotEmpty() -> {
                areaPolygon?.remove()
                layout_.visibility = View.VISIBLE
                switch_.visibility = View.VISIBLE
                drawDistanceLine()
            }
            !isPolyline!! && points.isNotEmpty() -> {
                distancePolyline?.remove()
                layout_.visibility = View.VISIBLE
                switch_.visibility = View.VISIBLE
                drawAreaPolygon()
            }
            else -> {
                // With no tapped point there is nothing to measure, so the result panel and the
                // unit switch are hidden.
                layout_.visibility = View.GONE
                switch_.visibility = View.GONE
            }
        }
    }

    /**
     * "#.##" with FLOOR truncates to at most two decimals and drops trailing zeros: 12.349 gives
     * "12.34" and 3.0 gives "3".
     */
    private fun createDecimalFormat() = DecimalFormat("#.##").apply { roundingMode = RoundingMode.FLOOR }

    /**
     * Registers the tap listener only once the map exists, and moves the camera to the device
     * location from here.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        map.setOnMapClickListener(this)
        fetchCurrentLocation()
    }

    /**
     * A null tap adds nothing, but the views are still refreshed and the camera reframed.
     */
    override fun onMapClick(latLng: LatLng?) {
        if (latLng != null) {
            val tv = TextView(this).apply { setText("Your text here") }

            // A fresh LatLng is built from the coordinates, and the marker uses the new
            // points.size, so the marker number equals the point's position counting from 1.
            points.add(LatLng(latLng.latitude, latLng.longitude))
            markers.add(map.addMarker(createNumberedMarkerOptions(LatLng(latLng.latitude, latLng.longitude))))
            // The newest marker is always last in markers.
            markers[markers.size - 1].showInfoWindow()
        }
        updateMeasurementViews()
        zoomToBounds(map, points)
    }

    /**
     * Rescales the stored figure instead of recomputing it, which relies on that value being in
     * the unit of the previous switch state. For example, 1534.7 m becomes 1.5347 km when checked
     * and 1534.7 m again when unchecked. The draw methods recompute from meters and apply the
     * switch state themselves.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isPolyline!!) {
            if (!isChecked) {
                switch_.text = "Meters"
                distance *= 1000.0
                textView_results.text = "${createDecimalFormat().format(distance)} m"

            } else {
                switch_.text = "Kilometers"
                distance /= 1000.0
                textView_results.text = "${createDecimalFormat().format(distance)} km"
            }
        } else {
            if (!isChecked) {
                switch_.text = "Meters"
                area *= 1000000.0
                textView_results.text = "${createDecimalFormat().format(area)} m²"
            } else {
                switch_.text = "Kilometers"
                area /= 1000000.0
                textView_results.text = "${createDecimalFormat().format(area)} km²"
            }
        }

    }

    /**
     * Sets up permissions, the mode, the location clients and the map, then wires every button.
     * The map arrives later through onMapReady.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        permissionHelper = PermissionHelper(this, permissions, PERMISSION_REQUEST_CODE)
        // The activity needs a Boolean "isPolyline" extra, and the !! throws if the extras are
        // absent.
        isPolyline = intent.extras!!["isPolyline"] as Boolean
        if (!permissionHelper.hasPermissions())
            permissionHelper.requestPermissions()
        else
            try {
                // Saved location and camera are restored only when permissions were already
                // granted; any failure during restore is printed and ignored.
                if (savedInstanceState != null) {
                    lastKnownLocation = savedInstanceState.getParcelable(KEY_LOCATION)
                    cameraPosition = savedInstanceState.getParcelable(KEY_CAMERA_POSITION)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        geoDataClient = Places.getGeoDataClient(this)
        placeDetectionClient = Places.getPlaceDetectionClient(this)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)

        loadBannerAd()
        interstitialAd = loadInterstitialAd()
        // The delete image undoes the most recent tap.
        val layout = findViewById<ImageView>(R.id.imageView_delete)
        layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Removes tapped points only; the current location's marker is not in markers.
                // points and markers shrink together so their indexes stay aligned.
                if (points.isNotEmpty()) {
                    points.removeAt(points.size - 1)
                    markers[markers.size - 1].remove()
                    markers.removeAt(markers.size - 1)
                    // With no points left, the result panel hides and zoomToBounds returns early.
                    updateMeasurementViews()
                    zoomToBounds(map, points)
                }
            }
        })

        // Consumes clicks so they do not reach the map below
        layout_.setOnClickListener { }
        // Touches on the result panel drag it across the screen.
        layout_.setOnTouchListener(this)
        switch_.setOnCheckedChangeListener(this)
        textView_normal.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                map.mapType = GoogleMap.MAP_TYPE_NORMAL
            }
        })

        textView_satellite.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                map.mapType = GoogleMap.MAP_TYPE_SATELLITE
            }
        })

        textView_hybrid.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                map.mapType = GoogleMap.MAP_TYPE_HYBRID
            }
        })

        textView_terrain.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                map.mapType = GoogleMap.MAP_TYPE_TERRAIN
            }
        })

        textView_howToUse.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MaterialDialog.Builder(this@MeasurementActivity)
                        .title("How to Use")
                        .content(if (isPolyline as Boolean) R.string.how_to_use_distance else R.string.how_to_use_area, true)
                        .show()
            }
        })

        // Fetches at once if permissions are granted; otherwise it requests them and the result
        // arrives in onRequestPermissionsResult.
        currentLocationBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (permissionHelper.hasPermissions()) {
                    fetchCurrentLocation()
                } else permissionHelper.requestPermissions()
            }
        })
    }

    /**
     * A grant leads straight to a location fetch; saved state is not restored on this path.
     */
    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (permissionHelper.isPermissionResultGranted(requestCode, grantResults))
            fetchCurrentLocation()
        else showToast("Permission Denied")
    }

    /**
     * Moves the view by the finger's raw screen position: a view at x 100 touched at rawX 300 gets
     * offset -200, so moving the finger to rawX 350 puts it at x 150.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event!!.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragOffsetX = v!!.x - event.rawX
                dragOffsetY = v.y - event.rawY
                dragState = MotionEvent.ACTION_DOWN
                Log.d("touch", "$dragOffsetX $dragOffsetY")
            }

            MotionEvent.ACTION_MOVE -> {
                v!!.y = event.rawY + dragOffsetY!!
                v.x = event.rawX + dragOffsetX!!
                dragState = MotionEvent.ACTION_MOVE
                Log.d("touch", "$dragOffsetX $dragOffsetY")
            }

            MotionEvent.ACTION_UP -> {
                // Every path for DOWN, MOVE and UP ends by returning false, so the view's own
                // touch handling still runs; only other actions return true.
                val x = dragState ?: return false

                if (x != MotionEvent.ACTION_MOVE)
                    return false

            }
            else -> return true
        }
        return false
    }
}
