// Stand-in for Firebase's event type.
package com.google.firebase.events;

public interface Event<T> {
    /** The event's type, which handlers subscribe to. */
    Class<T> getType();
}
