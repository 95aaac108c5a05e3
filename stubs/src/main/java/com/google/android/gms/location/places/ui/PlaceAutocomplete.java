// Stand-in for Google Play services' PlaceAutocomplete. build() makes a plain picker Intent that nothing
// here answers (a Robolectric test reads it with ShadowActivity.getNextStartedActivityForResult); the
// picked place travels back as extras of the result Intent, which a test makes with resultIntent(...).
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public final class PlaceAutocomplete {

    public static final int MODE_OVERLAY = 2;
    public static final int RESULT_ERROR = 2;

    /** Action of the picker Intent. */
    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";
    /** int extra of the picker Intent: the mode given to the IntentBuilder. */
    public static final String EXTRA_MODE = "com.google.android.gms.location.places.ui.MODE";

    private static final String EXTRA_NAME = "com.google.android.gms.location.places.ui.NAME";
    private static final String EXTRA_ADDRESS = "com.google.android.gms.location.places.ui.ADDRESS";
    private static final String EXTRA_LATITUDE = "com.google.android.gms.location.places.ui.LATITUDE";
    private static final String EXTRA_LONGITUDE = "com.google.android.gms.location.places.ui.LONGITUDE";

    private PlaceAutocomplete() {
    }

    public static class IntentBuilder {
        private final int mode;

        public IntentBuilder(int mode) {
            this.mode = mode;
        }

        /** The exceptions are declared as callers expect them; neither is thrown here. */
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(ACTION_PICK_PLACE).putExtra(EXTRA_MODE, mode);
        }
    }

    /** The place carried by a result Intent made with resultIntent(...), or null if it carries none. */
    public static Place getPlace(Context context, Intent data) {
        if (data == null || !data.hasExtra(EXTRA_NAME)) {
            return null;
        }
        LatLng latLng = null;
        if (data.hasExtra(EXTRA_LATITUDE) && data.hasExtra(EXTRA_LONGITUDE)) {
            latLng = new LatLng(data.getDoubleExtra(EXTRA_LATITUDE, 0), data.getDoubleExtra(EXTRA_LONGITUDE, 0));
        }
        // getLatLng() gives null here when no coordinates were sent; a real Place always has them.
        return new PickedPlace(data.getCharSequenceExtra(EXTRA_NAME), data.getCharSequenceExtra(EXTRA_ADDRESS), latLng);
    }

    /** The status of an error result. No picker runs here, so the message always says so. */
    public static Status getStatus(Context context, Intent data) {
        // The intent is ignored; the real call reads the error status from it.
        return new Status("No place picker is available");
    }

    /**
     * For tests only: the result Intent a picker would send back for the place (pass it to
     * onActivityResult with Activity.RESULT_OK). latLng may be null.
     */
    public static Intent resultIntent(CharSequence name, CharSequence address, LatLng latLng) {
        Intent data = new Intent().putExtra(EXTRA_NAME, name).putExtra(EXTRA_ADDRESS, address);
        if (latLng != null) {
            data.putExtra(EXTRA_LATITUDE, latLng.latitude).putExtra(EXTRA_LONGITUDE, latLng.longitude);
        }
        return data;
    }

    private static final class PickedPlace implements Place {
        private final CharSequence name;
        private final CharSequence address;
        private final LatLng latLng;

        PickedPlace(CharSequence name, CharSequence address, LatLng latLng) {
            this.name = name;
            this.address = address;
            this.latLng = latLng;
        }

        @Override
        public CharSequence getName() {
            return name;
        }

        @Override
        public CharSequence getAddress() {
            return address;
        }

        @Override
        public LatLng getLatLng() {
            return latLng;
        }
    }
}
