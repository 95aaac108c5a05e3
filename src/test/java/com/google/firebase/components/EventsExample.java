package com.google.firebase.components;

import com.google.firebase.events.Event;

/**
 * The README's example: one handler subscribes, one event is published before the drain and one
 * after it, and what arrives is printed.
 */
public final class EventsExample {
    private EventsExample() {
    }

    private static Event<String> event(final String text) {
        return new Event<String>() {
            @Override
            public Class<String> getType() {
                return String.class;
            }

            @Override
            public String toString() {
                return text;
            }
        };
    }

    public static void main(String[] args) {
        // Runnable::run as the executor delivers each event on the publishing thread, so the
        // printed lines follow the order of the calls below.
        EventBus events = new EventBus(Runnable::run);
        events.subscribe(String.class, event -> System.out.println("arrived: " + event));

        // This event is sent before enablePublishingAndFlushPending, so where its line prints
        // relative to "draining" shows when pending events are delivered.
        events.publish(event("published before the drain"));
        System.out.println("draining");
        events.enablePublishingAndFlushPending();
        events.publish(event("published after the drain"));
    }
}
