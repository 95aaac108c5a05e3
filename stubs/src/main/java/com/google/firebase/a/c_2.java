// Stand-in for Firebase's event subscriber side, under the shrunk name the code calls.
package com.google.firebase.a;

import java.util.concurrent.Executor;

public interface c_2 {
    /** Subscribes a handler to events of a type, run on the given executor. */
    <T> void a(Class<T> type, Executor executor, b_2<? super T> handler);

    /** Subscribes a handler to events of a type, run on the subscriber's default executor. */
    <T> void a(Class<T> type, b_2<? super T> handler);
}
