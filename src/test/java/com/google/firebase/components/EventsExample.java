package com.google.firebase.components;

import com.google.firebase.a.a_2;

/**
 * The README's example: one handler subscribes, one event is published before the drain and one
 * after it, and what arrives is printed.
 */
public final class EventsExample {
    private EventsExample() {
    }

    private static a_2<String> event(final String text) {
        return new a_2<String>() {
            @Override
            public Class<String> a() {
                return String.class;
            }

            @Override
            public String toString() {
                return text;
            }
        };
    }

    public static void main(String[] args) {
        n events = new n(Runnable::run);
        events.a(String.class, event -> System.out.println("arrived: " + event));

        events.a(event("published before the drain"));
        System.out.println("draining");
        events.a();
        events.a(event("published after the drain"));
    }
}
