/*
 * Shows a saved route on a map: onCreate reads a RouteModel from the intent and requests the map
 * fragment's map, and onMapReady then draws each step's encoded polyline, puts markers at the
 * route's start and end, and fits the camera to the decoded overview polyline. routeModel must be
 * set in onCreate before the map callback runs, because drawRoute reads its addresses for the
 * marker titles. The camera moves in two stages: first it fits the bounds, then once that finishes
 * it tilts and rotates the same view.
 */
package com.soltaren.supertools.ui

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.util.DisplayMetrics
import android.util.Log
import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.Gap
import com.google.maps.android.PolyUtil
import com.soltaren.supertools.util.PreferenceStore
import com.norvedex.directions.route.RouteModel
import com.norvedex.directions.route.StepModel
import java.util.Arrays

class RouteMapsActivity : BaseActivity(), OnMapReadyCallback {

    private lateinit var map: GoogleMap
    /**
     * Set from the intent extra in onCreate, then read by onMapReady and drawRoute.
     */
    private lateinit var routeModel: RouteModel
    private lateinit var interstitialAd: InterstitialAd


    /**
     * Decodes one step's path and draws it as a 20-pixel geodesic line; drawStart puts a marker
     * titled startAddress on its first point, and drawEnd puts a marker titled endAddress on its
     * last point.
     */
    private fun drawRoute(map: GoogleMap, encodedPath: String, drawStart: Boolean, drawEnd: Boolean) {
        // pattern list is built but never applied to the polyline
        Arrays.asList<PatternItem>(
            Dot(),
            Gap(2.5f)
        )
        val points = PolyUtil.decode(encodedPath)
        map.addPolyline(
            PolylineOptions().addAll(points).geodesic(true).width(20.0f)
                .color(ContextCompat.getColor(this, R.color.map_polyline_color))
        )
        if (drawStart) {
            val startMarker: MarkerOptions =
                MarkerOptions().position(LatLng(points[0].latitude, points[0].longitude))
            map.addMarker(startMarker.title(routeModel.startAddress))
        }
        if (drawEnd) {
            val endMarker: MarkerOptions =
                MarkerOptions().position(
                    LatLng(
                        points[points.size - 1].latitude,
                        points[points.size - 1].longitude
                    )
                )
            map.addMarker(endMarker.title(routeModel.endAddress))
        }
    }

    /**
     * Builds the smallest bounds that hold every point; a null or empty list leaves the camera
     * where it is.
     */
    private fun zoomToBounds(map: GoogleMap, list: List<LatLng>?) {
        if (list != null) {
            if (list.isEmpty()) {
                return
            }
            val boundsBuilder = LatLngBounds.builder()
            val size = list.size
            for (i in 0 until size) {
                boundsBuilder.include(list[i])
            }
            val bounds = boundsBuilder.build()
            val displayMetrics = DisplayMetrics()
            this@RouteMapsActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val heightPixels = displayMetrics.heightPixels
            val widthPixels = displayMetrics.widthPixels
            try {
                // Fits the bounds into the full display size with 80 pixels of padding; when that
                // animation finishes, a second one keeps the target and zoom but sets tilt 45 and
                // bearing 90, and if it is cancelled the tilt is skipped.
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, widthPixels, heightPixels, 80), object : GoogleMap.CancelableCallback {
                    override fun onFinish() {
                        map.animateCamera(
                            CameraUpdateFactory.newCameraPosition(
                                CameraPosition.Builder(map.cameraPosition)
                                    .tilt(45.0f)
                                    .bearing(90.0f)
                                    .build()
                            )
                        )
                    }

                    override fun onCancel() {
                    }
                })
            } catch (e: Exception) {
                // Errors from the camera update are only logged, so the map is still shown, just
                // without the fitted view.
                Log.d("map", e.toString())
            }

        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // The normal map type (1) unless a stored one, offset by one before use, is found.
        map.mapType = 1
        if (PreferenceStore.getInstance().contains("mapType")) {
            map.mapType = PreferenceStore.getInstance().getInt("mapType") + 1
        }
        map.b(true)
        // The overview polyline is used only for framing the camera; the drawn lines come from the
        // individual steps.
        val overviewPolyline = routeModel.overviewPolyline
        var index = 0
        val size = routeModel.stepsModel.size
        // With three steps, index 0 gets the start marker, index 2 the end marker and index 1
        // neither; a single step gets both markers.
        while (index < size) {
            drawRoute(
                map,
                (routeModel.stepsModel[index] as StepModel).polyline,
                index == 0,
                index == routeModel.stepsModel.size - 1
            )
            index++
        }
        zoomToBounds(map, PolyUtil.decode(overviewPolyline))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_route_maps
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(layoutId)
        loadBannerAd()
        interstitialAd = loadInterstitialAd()
        // The screen needs a RouteModel stored under the key "routeModel"; the non-null cast
        // throws if the extra is missing or of another type.
        routeModel = intent.getSerializableExtra("routeModel") as RouteModel
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
    }

}
