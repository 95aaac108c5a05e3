/*
 * Checks that an EventBus holds published events until enablePublishingAndFlushPending and then
 * hands each one to the handlers subscribed to its type, each through the executor that handler
 * was given. NamedEvent supplies a type and a label to record, and QueueExecutor only collects
 * tasks until runAll, so the test can count what each executor received.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;

import com.google.firebase.events.Event;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class EventDeliveryTest {
    static final class NamedEvent<T> implements Event<T> {
        final Class<T> type;
        final String name;

        NamedEvent(Class<T> type, String name) {
            this.type = type;
            this.name = name;
        }

        @Override
        public Class<T> getType() {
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
        EventBus bus = new EventBus(defaultExecutor);
        List<String> strings = Collections.synchronizedList(new ArrayList<String>());
        List<String> integers = Collections.synchronizedList(new ArrayList<String>());
        // Subscribed without an executor, so this handler's tasks go to the bus's default
        // executor.
        bus.subscribe(String.class, event -> strings.add(((NamedEvent<?>) event).name));
        bus.subscribe(Integer.class, ownExecutor, event -> integers.add(((NamedEvent<?>) event).name));

        bus.publish(new NamedEvent<>(String.class, "early"));
        bus.publish(new NamedEvent<>(Integer.class, "early number"));
        defaultExecutor.runAll();
        ownExecutor.runAll();
        // Both executors were run, yet nothing was delivered, so events published before enabling
        // are held back.
        assertEquals(Collections.emptyList(), strings);

        bus.enablePublishingAndFlushPending();
        // The second call must deliver nothing again, as the counts below show.
        bus.enablePublishingAndFlushPending();
        bus.publish(new NamedEvent<>(String.class, "late"));
        // Two default tasks, "early" and "late", and one own task, "early number"; a second flush
        // of "early" would have made three.
        assertEquals(2, defaultExecutor.tasks.size());
        assertEquals(1, ownExecutor.tasks.size());
        defaultExecutor.runAll();
        ownExecutor.runAll();

        assertEquals(Arrays.asList("early", "late"), strings);
        assertEquals(Arrays.asList("early number"), integers);
    }
}
