// Stand-in for Firebase's event publisher side, under the shrunk name the code calls.
package com.google.firebase.a;

public interface d_2 {
    /** Publishes one event to the subscribed handlers. */
    void a(a_2<?> event);
}
