package com.google.firebase.components;

import static org.junit.Assert.assertEquals;

import com.google.firebase.a.a_2;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class EventDeliveryTest {
    static final class Event<T> implements a_2<T> {
        final Class<T> type;
        final String name;

        Event(Class<T> type, String name) {
            this.type = type;
            this.name = name;
        }

        @Override
        public Class<T> a() {
            return type;
        }
    }

    /** Runs tasks only when asked, so a test sees which executor a handler was given. */
    static final class QueueExecutor implements Executor {
        final List<Runnable> tasks = new ArrayList<>();

        @Override
        public void execute(Runnable task) {
            tasks.add(task);
        }

        void runAll() {
            for (Runnable task : tasks) {
                task.run();
            }
            tasks.clear();
        }
    }

    @Test
    public void eventsWaitForTheDrainThenGoStraightToTheHandlersOfTheirType() {
        QueueExecutor defaultExecutor = new QueueExecutor();
        QueueExecutor ownExecutor = new QueueExecutor();
        n bus = new n(defaultExecutor);
        List<String> strings = Collections.synchronizedList(new ArrayList<String>());
        List<String> integers = Collections.synchronizedList(new ArrayList<String>());
        bus.a(String.class, event -> strings.add(((Event<?>) event).name));
        bus.a(Integer.class, ownExecutor, event -> integers.add(((Event<?>) event).name));

        bus.a(new Event<>(String.class, "early"));
        bus.a(new Event<>(Integer.class, "early number"));
        defaultExecutor.runAll();
        ownExecutor.runAll();
        assertEquals(Collections.emptyList(), strings);

        bus.a();
        bus.a();
        bus.a(new Event<>(String.class, "late"));
        assertEquals(2, defaultExecutor.tasks.size());
        assertEquals(1, ownExecutor.tasks.size());
        defaultExecutor.runAll();
        ownExecutor.runAll();

        assertEquals(Arrays.asList("early", "late"), strings);
        assertEquals(Arrays.asList("early number"), integers);
    }
}
