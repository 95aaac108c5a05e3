// Stand-in for Google Play services' CameraUpdateFactory: makes the CameraUpdate values that GoogleMap applies.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    /** Width in pixels of the whole world at zoom 0 (one map tile). */
    private static final double WORLD_PIXELS = 256.0;
    private static final float MAX_ZOOM = 21.0f;

    private CameraUpdateFactory() {
    }

    /** Moves to the position as given. */
    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition applyTo(CameraPosition current) {
                return position;
            }
        };
    }

    /** Centres on the point; zoom, tilt and bearing stay. */
    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition applyTo(CameraPosition current) {
                return new CameraPosition(target, current.zoom, current.tilt, current.bearing);
            }
        };
    }

    /** Centres on the point at the zoom; tilt and bearing stay. */
    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition applyTo(CameraPosition current) {
                // The zoom is kept as given; the real map holds it within its minimum and maximum
                // zoom.
                return new CameraPosition(target, zoom, current.tilt, current.bearing);
            }
        };
    }

    /**
     * Looks straight down, north up, at the middle of the bounds, with the largest zoom (at most 21) at
     * which the bounds fit a width x height pixel view less the padding on each side (Web Mercator,
     * 256-pixel world at zoom 0).
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height,
                                               final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition applyTo(CameraPosition current) {
                double south = mercatorY(bounds.southwest.latitude);
                double north = mercatorY(bounds.northeast.latitude);
                double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
                if (lngSpan < 0) {
                    lngSpan += 360.0; // the bounds cross the 180th meridian
                }
                double centreLat = Math.toDegrees(Math.atan(Math.sinh((south + north) / 2)));
                LatLng centre = new LatLng(centreLat, bounds.southwest.longitude + lngSpan / 2);

                double usableWidth = Math.max(1, width - 2 * padding);
                double usableHeight = Math.max(1, height - 2 * padding);
                double zoom = MAX_ZOOM;
                if (lngSpan > 0) {
                    zoom = Math.min(zoom, log2(usableWidth / WORLD_PIXELS / (lngSpan / 360.0)));
                }
                if (north > south) {
                    zoom = Math.min(zoom, log2(usableHeight / WORLD_PIXELS / ((north - south) / (2 * Math.PI))));
                }
                return new CameraPosition(centre, (float) Math.max(0.0, zoom), 0.0f, 0.0f);
            }
        };
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, latitude))));
        return 0.5 * Math.log((1 + sin) / (1 - sin));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
