// Stand-in for Google Play services' GooglePlayServicesRepairableException: a checked exception that
// PlaceAutocomplete.IntentBuilder.build declares. Never thrown by the stand-ins.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {

    private static final long serialVersionUID = 1L;
}
