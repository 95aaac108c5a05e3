// Stand-in for Firebase's event handler, under the shrunk name the code calls.
package com.google.firebase.a;

public interface b_2<T> {
    /** Handles one event. */
    void a(a_2<T> event);
}
