// Stand-in for Firebase's event type, under the shrunk name the code calls.
package com.google.firebase.a;

public interface a_2<T> {
    /** The event's type, which handlers subscribe to. */
    Class<T> a();
}
