/*
 * Delivers events to the handlers subscribed for the event's type, each on the executor it gave or
 * on the default one. Until enablePublishingAndFlushPending runs, publish only queues events; that
 * call replays the queue once, and later events go straight out. The bus's lock guards the map and
 * the queue, while handlers are dispatched outside it.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class EventBus implements Subscriber, Publisher {

  /**
   * Keyed by the exact Event.getType(); a handler subscribed twice for one type keeps a single
   * entry, with the later executor.
   */
  private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> handlerMap =
      new HashMap<>();

  // Events published before draining are queued here; null once draining has happened.
  private Queue<Event<?>> pendingEvents = new ArrayDeque<>();

  private final Executor defaultExecutor;

  EventBus(Executor defaultExecutor) {
    this.defaultExecutor = defaultExecutor;
  }

  @SuppressWarnings("unchecked")
  public synchronized <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler) {
    if (!handlerMap.containsKey(type)) {
      handlerMap.put(type, new ConcurrentHashMap<EventHandler<Object>, Executor>());
    }
    handlerMap.get(type).put((EventHandler<Object>) handler, executor);
  }

  public <T> void subscribe(Class<T> type, EventHandler<? super T> handler) {
    subscribe(type, defaultExecutor, handler);
  }

  /**
   * Hands out the concurrent map's live entry set, so callers iterate it without the lock and may
   * or may not see subscriptions made meanwhile.
   */
  private synchronized Set<Map.Entry<EventHandler<Object>, Executor>> getHandlers(Event<?> event) {
    ConcurrentHashMap<EventHandler<Object>, Executor> handlers = handlerMap.get(event.getType());
    if (handlers == null) {
      return Collections.emptySet();
    }
    return handlers.entrySet();
  }

  final void enablePublishingAndFlushPending() {
    final Queue<Event<?>> pending;
    // Detaching the queue under the lock makes a second call a no-op and sends later publishes
    // straight out.
    synchronized (this) {
      if (pendingEvents != null) {
        pending = pendingEvents;
        pendingEvents = null;
      } else {
        pending = null;
      }
    }
    if (pending != null) {
      for (Event<?> event : pending) {
        publish(event);
      }
    }
  }

  public void publish(final Event<?> event) {
    Preconditions.checkNotNull(event);
    synchronized (this) {
      if (pendingEvents != null) {
        pendingEvents.add(event);
        return;
      }
    }
    for (final Map.Entry<EventHandler<Object>, Executor> entry : getHandlers(event)) {
      // The handler is only handed to its executor; publish returns without waiting for it to run.
      entry.getValue().execute(() -> ((EventHandler) entry.getKey()).handle(event));
    }
  }
}
