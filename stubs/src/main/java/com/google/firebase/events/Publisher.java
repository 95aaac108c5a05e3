// Stand-in for Firebase's event publisher side.
package com.google.firebase.events;

public interface Publisher {
    /** Publishes one event to the subscribed handlers. */
    void publish(Event<?> event);
}
