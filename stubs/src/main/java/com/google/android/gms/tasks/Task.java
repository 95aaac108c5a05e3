// Stand-in for Google Play services' Task: here always an already-completed, successful task holding its
// result (which may be null). Listeners are told on the main looper.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class Task<T> {

    private final T result;

    private Task(T result) {
        this.result = result;
    }

    /** A task that has completed successfully with the result. */
    public static <T> Task<T> forResult(T result) {
        return new Task<T>(result);
    }

    /**
     * Posts listener.onComplete(this) to the main looper (in a Robolectric test it runs when the main
     * looper is idled). The call is skipped if the activity has been destroyed by then, since the
     * listener belongs to that activity.
     */
    public Task<T> addOnCompleteListener(final Activity activity, final OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Play services drops an activity-scoped listener at onStop; this only skips it
                // once the activity is destroyed.
                if (!activity.isDestroyed()) {
                    listener.onComplete(Task.this);
                }
            }
        });
        return this;
    }

    /** Always true: these tasks do not fail. */
    public boolean isSuccessful() {
        return true;
    }

    public T getResult() {
        return result;
    }

    /** Always null: these tasks do not fail. */
    public Exception getException() {
        return null;
    }
}
