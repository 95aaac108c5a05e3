package com.google.firebase.components;

import com.google.android.gms.common.internal.ae;
import com.google.firebase.a.a_2;
import com.google.firebase.a.b_2;
import com.google.firebase.a.c_2;
import com.google.firebase.a.d_2;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class n implements c_2, d_2 {

  private final Map<Class<?>, ConcurrentHashMap<b_2<Object>, Executor>> a =
      new HashMap<>();

  // Events published before draining are queued here; null once draining has happened.
  private Queue<a_2<?>> b = new ArrayDeque<>();

  private final Executor c;

  n(Executor c) {
    this.c = c;
  }

  @SuppressWarnings("unchecked")
  public synchronized <T> void a(Class<T> type, Executor executor, b_2<? super T> handler) {
    if (!a.containsKey(type)) {
      a.put(type, new ConcurrentHashMap<b_2<Object>, Executor>());
    }
    a.get(type).put((b_2<Object>) handler, executor);
  }

  public <T> void a(Class<T> type, b_2<? super T> handler) {
    a(type, c, handler);
  }

  /**
   * Returns an empty set when no handler is registered for the event's type.
   */
  private synchronized Set<Map.Entry<b_2<Object>, Executor>> b(a_2<?> event) {
    ConcurrentHashMap<b_2<Object>, Executor> handlers = a.get(event.a());
    if (handlers == null) {
      return Collections.emptySet();
    }
    return handlers.entrySet();
  }

  /**
   * Delivers every event queued before this call, once; later calls find the queue gone and do
   * nothing.
   */
  final void a() {
    final Queue<a_2<?>> pending;
    synchronized (this) {
      // The queue is swapped out under the lock so events published meanwhile go straight to
      // handlers, not into a list being iterated.
      if (b != null) {
        pending = b;
        b = null;
      } else {
        pending = null;
      }
    }
    if (pending != null) {
      for (a_2<?> event : pending) {
        a(event);
      }
    }
  }

  /**
   * Until the first drain, events are only queued; afterwards each registered handler runs on its
   * own executor.
   */
  public void a(final a_2<?> event) {
    ae.a(event);
    synchronized (this) {
      if (b != null) {
        b.add(event);
        return;
      }
    }
    // Handlers are looked up outside the lock; the concurrent map's entry set tolerates
    // registration changes during iteration.
    for (final Map.Entry<b_2<Object>, Executor> entry : b(event)) {
      entry.getValue().execute(() -> ((b_2) entry.getKey()).a(event));
    }
  }
}
