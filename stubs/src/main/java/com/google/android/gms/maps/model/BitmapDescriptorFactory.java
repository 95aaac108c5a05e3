// Stand-in for Google Play services' BitmapDescriptorFactory: makes BitmapDescriptor tokens; no image is loaded.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Works before any map is ready, unlike Google Play services, which throws until the Maps SDK is
 * initialised.
 */
public final class BitmapDescriptorFactory {

    public static final float HUE_AZURE = 210.0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor("bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor("resource 0x" + Integer.toHexString(resourceId));
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor("defaultMarker(" + hue + ")");
    }
}
