// Stand-in for Google Play services' GooglePlayServicesNotAvailableException: a checked exception that
// PlaceAutocomplete.IntentBuilder.build declares. Never thrown by the stand-ins.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {

    private static final long serialVersionUID = 1L;
}
