// Stand-in for Firebase's event handler.
package com.google.firebase.events;

public interface EventHandler<T> {
    /** Handles one event. */
    void handle(Event<T> event);
}
