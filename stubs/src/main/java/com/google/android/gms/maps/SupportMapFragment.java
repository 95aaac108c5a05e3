// Stand-in for Google Play services' SupportMapFragment: a support-library Fragment (usable as
// <fragment android:name="com.google.android.gms.maps.SupportMapFragment">) that shows an empty view and
// hands its one GoogleMap to getMapAsync callers on the main looper.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {

    private GoogleMap map;

    public SupportMapFragment() {
    }

    /** An empty view where the map would be drawn (a fragment from a layout must have a view). */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /**
     * Posts callback.onMapReady(map) to the main looper, so it runs after the caller returns (in a
     * Robolectric test: when the main looper is idled). Every call gets the same map.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        // No main-thread check; the real fragment throws IllegalStateException when called from
        // another thread.
        if (map == null) {
            map = new GoogleMap();
        }
        final GoogleMap readyMap = map;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(readyMap);
            }
        });
    }
}
