// Stand-in for Google Play services' CameraUpdate: a value saying how the camera moves; GoogleMap applies it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {

    CameraUpdate() {
    }

    /** The camera position after this update is applied to the current one. */
    abstract CameraPosition applyTo(CameraPosition current);
}
