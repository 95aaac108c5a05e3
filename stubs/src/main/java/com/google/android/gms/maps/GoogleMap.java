// Stand-in for Google Play services' GoogleMap: records what the app draws and sets (markers, polylines,
// polygons, camera, map type, switches, click listener); no rendering. Camera moves are immediate.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<Polyline> polylines = new ArrayList<Polyline>();
    private final List<Polygon> polygons = new ArrayList<Polygon>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean aEnabled;
    private OnMapClickListener onMapClickListener;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    /** Removes every marker, polyline and polygon. */
    public void clear() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        for (Polygon polygon : polygons) {
            polygon.remove();
        }
        markers.clear();
        polylines.clear();
        polygons.clear();
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
    }

    /** Same as moveCamera: there is no animation. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Moves the camera, then calls callback.onFinish() at once (there is no animation to cancel). */
    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        // Stored only: nothing here calls it, unlike the real map, which calls it on a tap; tests
        // call it through getOnMapClickListener.
        onMapClickListener = listener;
    }

    /**
     * A boolean switch reached only under this obfuscated name (RouteMapsActivity); taken to be the
     * traffic layer. Recorded only.
     */
    public void b(boolean enabled) {
        trafficEnabled = enabled;
    }

    /**
     * Another boolean switch reached only under this obfuscated name (SpeedCameraActivity's hybrid
     * button); what it switches is not known. Recorded only.
     */
    public void a(boolean enabled) {
        aEnabled = enabled;
    }

    /** For tests: the markers on the map (added, not removed, not cleared), oldest first. */
    public List<Marker> getMarkers() {
        return live(markers, Marker::isRemoved);
    }

    /** For tests: the polylines on the map, oldest first. */
    public List<Polyline> getPolylines() {
        return live(polylines, Polyline::isRemoved);
    }

    /** For tests: the polygons on the map, oldest first. */
    public List<Polygon> getPolygons() {
        return live(polygons, Polygon::isRemoved);
    }

    private static <T> List<T> live(List<T> items, Predicate<T> removed) {
        List<T> live = new ArrayList<T>();
        for (T item : items) {
            if (!removed.test(item)) {
                live.add(item);
            }
        }
        return live;
    }

    /** For tests: the listener set with setOnMapClickListener, e.g. to simulate a tap. */
    public OnMapClickListener getOnMapClickListener() {
        return onMapClickListener;
    }

    /** For tests: the last value given to a(boolean). */
    public boolean isAEnabled() {
        return aEnabled;
    }
}
