// Stand-in for Google Play services' PlacePicker, under the obfuscated name the app uses (b_2, with
// a(Intent, Context) = getPlace). Reads the place the same way as PlaceAutocomplete.getPlace.
package com.google.android.gms.location.places.a;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;

public final class b_2 {

    private b_2() {
    }

    public static Place a(Intent data, Context context) {
        return PlaceAutocomplete.getPlace(context, data);
    }
}
