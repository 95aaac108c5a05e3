// Stand-in for Firebase's event subscriber side.
package com.google.firebase.events;

import java.util.concurrent.Executor;

public interface Subscriber {
    /** Subscribes a handler to events of a type, run on the given executor. */
    <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler);

    /** Subscribes a handler to events of a type, run on the subscriber's default executor. */
    <T> void subscribe(Class<T> type, EventHandler<? super T> handler);
}
