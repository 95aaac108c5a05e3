// Stand-in for Google Play services' GoogleApiClient, under the obfuscated names the app uses (f_2 with
// a_2 = Builder, b_2 = ConnectionCallbacks, c_2 = OnConnectionFailedListener; b() = connect,
// c() = disconnect, d() = isConnected). There is no Play services process to reach: connecting always
// succeeds, on the main looper.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class f_2 {

    /** ConnectionCallbacks: a(Bundle) = onConnected, a(int) = onConnectionSuspended. */
    public interface b_2 {
        void a(Bundle connectionHint);

        void a(int cause);
    }

    /** OnConnectionFailedListener: a(ConnectionResult) = onConnectionFailed. */
    public interface c_2 {
        void a(com.google.android.gms.common.b_2 result);
    }

    /** Builder: a(...) adds an API or a listener, b() builds. */
    public static final class a_2 {
        private final Context context;
        private final List<b_2> callbacks = new ArrayList<b_2>();

        public a_2(Context context) {
            this.context = context;
        }

        /** Accepted and not kept: the only API here is LocationServices.API, which needs no setup. */
        public a_2 a(Api api) {
            return this;
        }

        public a_2 a(b_2 connectionCallbacks) {
            callbacks.add(connectionCallbacks);
            return this;
        }

        /** Accepted and not kept: connecting cannot fail here, so the listener would never be called. */
        public a_2 a(c_2 connectionFailedListener) {
            return this;
        }

        public f_2 b() {
            return new f_2(context, callbacks);
        }
    }

    private final Context context;
    private final List<b_2> callbacks;
    private boolean connecting;
    private boolean connected;

    private f_2(Context context, List<b_2> callbacks) {
        this.context = context;
        this.callbacks = new ArrayList<b_2>(callbacks);
    }

    /**
     * connect: posts the connection to the main looper, as the real client answers later on the main
     * thread; then d() turns true and each callback's a(Bundle) is called with a null hint. (Posting
     * keeps the callbacks out of the caller's frame, e.g. a Service's onBind.) A c() before the post
     * runs cancels it. Does nothing while connecting or connected.
     */
    public void b() {
        if (connecting || connected) {
            return;
        }
        connecting = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!connecting) {
                    return;
                }
                connecting = false;
                connected = true;
                for (b_2 callback : callbacks) {
                    callback.a((Bundle) null);
                }
            }
        });
    }

    /** disconnect. */
    public void c() {
        connecting = false;
        connected = false;
    }

    /** isConnected. */
    public boolean d() {
        return connected;
    }

    /** The builder's context, for the location stand-in (LocationServices.FusedLocationApi). */
    public Context getContext() {
        return context;
    }
}
