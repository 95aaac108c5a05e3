// Stand-in for Google Play services' Preconditions, under the shrunk name the code calls.
package com.google.android.gms.common.internal;

public final class ae {
    private ae() {
    }

    /** Returns the reference, or throws NullPointerException when it is null. */
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
