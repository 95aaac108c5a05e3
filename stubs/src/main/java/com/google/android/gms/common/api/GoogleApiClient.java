// Stand-in for Google Play services' GoogleApiClient. There is no Play services process to reach:
// connecting always succeeds, on the main looper.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public final class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();

        public Builder(Context context) {
            this.context = context;
        }

        /** Accepted and not kept: the only API here is LocationServices.API, which needs no setup. */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks connectionCallbacks) {
            callbacks.add(connectionCallbacks);
            return this;
        }

        /** Accepted and not kept: connecting cannot fail here, so the listener would never be called. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener connectionFailedListener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, callbacks);
        }
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private boolean connecting;
    private boolean connected;

    private GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
        this.context = context;
        this.callbacks = new ArrayList<ConnectionCallbacks>(callbacks);
    }

    /**
     * Posts the connection to the main looper, as the real client answers later on the main thread;
     * then isConnected() turns true and each callback's onConnected(Bundle) is called with a null hint.
     * (Posting keeps the callbacks out of the caller's frame, e.g. a Service's onBind.) A disconnect()
     * before the post runs cancels it. Does nothing while connecting or connected.
     */
    public void connect() {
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
                // Callbacks are never told onConnectionSuspended here; the real client calls it
                // when the service connection drops.
                for (ConnectionCallbacks callback : callbacks) {
                    callback.onConnected((Bundle) null);
                }
            }
        });
    }

    public void disconnect() {
        connecting = false;
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /** The builder's context, for the location stand-in (LocationServices.FusedLocationApi). */
    public Context getContext() {
        return context;
    }
}
