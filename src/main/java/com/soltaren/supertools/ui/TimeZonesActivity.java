/*
 * Shows an expandable list of country names in a RecyclerView. onCreate fills the model list from
 * the available locales, gives each row a random colour and hands both to TimeZoneAdapter. Row
 * taps arrive through onTemperature, which keeps at most one row expanded. Views are fetched
 * through a small cache keyed by id.
 */
package com.soltaren.supertools.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kotlin.text.StringsKt;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.google.android.gms.ads.InterstitialAd;
import com.soltaren.supertools.AppResources;
import com.soltaren.supertools.listener.TemperatureListener;
import com.soltaren.supertools.adapter.TimeZoneAdapter;
import com.soltaren.supertools.timezone.TimeZoneModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public final class TimeZonesActivity extends BaseActivity implements TemperatureListener {
    private List<TimeZoneModel> timeZones = new ArrayList();
    private TimeZoneAdapter adapter;
    private InterstitialAd interstitialAd;
    private int selectedIndex = -1;
    private HashMap viewCache;


    private void loadTimeZones() {
        Locale[] locales = Locale.getAvailableLocales();
        int length = locales.length;
        for (int i = 0; i < length; ++i) {
            // Locales without a country have a blank display country and are skipped; several
            // locales can share one country, so names can repeat.
            if (!StringsKt.isBlank((CharSequence) locales[i].getDisplayCountry()) &&
                    locales[i].getDisplayCountry().length() > 0) {
                String location = locales[i].getDisplayCountry();
                timeZones.add(new TimeZoneModel(location, 5L, false));

            }
        }
    }

    private int[] generateColors() {
        // The array is sized from timeZones, so loadTimeZones must run first, as it does in
        // onCreate; each colour channel falls between 100 and 249.
        int[] colors = new int[timeZones.size()];
        for (int i = 0, c = timeZones.size(); i < c; i++) {
            Random random = new Random();
            colors[i] = Color.argb(255, 100 + random.nextInt(150), 100 + random.nextInt(150), 100 + random.nextInt(150));
        }
        return colors;
    }


    @Override
    public void onTemperature(int position) {
        timeZones.get(position).setExpanded(!timeZones.get(position).isExpanded());
        // Example: with row 3 expanded, a tap on 5 expands 5, collapses 3 and sets selectedIndex
        // to 5; a second tap on 5 just collapses it and leaves selectedIndex at 5.
        if ((selectedIndex != -1) && (selectedIndex != position)) {
            timeZones.get(selectedIndex).setExpanded(false);
        }
        // The whole list is refreshed because up to two rows may have changed.
        adapter.notifyDataSetChanged();
        selectedIndex = position;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_zones;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.getLayoutId());

        // load ads
        loadBannerAd();
        interstitialAd = loadInterstitialAd();

        loadTimeZones();
        adapter = new TimeZoneAdapter(this, timeZones, generateColors());
        RecyclerView tzLv = (RecyclerView) this.getViewById(AppResources.IdResources.timeZonesLv);
        tzLv.setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) getViewById(AppResources.IdResources.timeZonesLv)).setHasFixedSize(true);
        ((RecyclerView) getViewById(AppResources.IdResources.timeZonesLv)).addItemDecoration(new DividerItemDecoration(this, 0));
        ((RecyclerView) getViewById(AppResources.IdResources.timeZonesLv)).setItemAnimator(new DefaultItemAnimator());
        ((RecyclerView) getViewById(AppResources.IdResources.timeZonesLv)).setAdapter(adapter);
    }

    // looks views up once and caches them by id
    public View getViewById(int id) {
        // The map is created on first use, so lookups work whatever the call order; ids are boxed
        // into Integer keys.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            // A null result is also stored but is still treated as a miss, so a missing view is
            // searched for again on every call.
            viewCache.put(id, view);
        }
        return view;
    }

}
