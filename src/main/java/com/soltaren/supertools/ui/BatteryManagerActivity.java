/*
 * Shows battery health, charge percentage, a rough remaining time and charging state, and offers a
 * button that switches to manual brightness and sets brightness to 1. A receiver registered in
 * onCreate and unregistered in onDestroy hands each battery broadcast to updateBatteryInfo, which
 * finds views through a per-id cache. The button writes system settings directly when allowed. On
 * API 23 and up without write access it opens the system page for this app, and onActivityResult
 * writes the same values once access is granted.
 */
package com.soltaren.supertools.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;

public final class BatteryManagerActivity extends BaseActivity  {
    private HashMap _$_findViewCache;
    private InterstitialAd interstitialAd;

    /**
     * The first look-up of an id calls findViewById and keeps the view; later calls return the
     * kept one. A null result is stored but looked up again next time, since get returns null for
     * it.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_manager;
    }

    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 0 comes from applyBrightnessSettings; canWrite is checked again because the
        // user may come back without granting. Mode 0 is manual, so the brightness value of 1
        // takes effect.
        if (requestCode == 0 && Settings.System.canWrite(this)) {
            Settings.System.putInt(getContentResolver(), "screen_brightness_mode", 0);
            Settings.System.putInt(getContentResolver(), "screen_brightness", 1);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getLayoutId());
        this.interstitialAd = loadInterstitialAd();
        loadBannerAd();
        registerBatteryReceiver();
        Button button = (Button) _$_findCachedViewById(R.id.saveBatteryBtn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BatteryManagerActivity.this.applyBrightnessSettings();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerBatteryReceiver in onCreate; without it the receiver would outlive
        // the activity.
        unregisterReceiver(this.batteryReceiver);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Writes the same two settings as onActivityResult when the first permission in the result
        // was granted.
        if (requestCode == 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Settings.System.putInt(getContentResolver(), "screen_brightness_mode", 0);
            Settings.System.putInt(getContentResolver(), "screen_brightness", 1);
        }
    }
    /**
     * Runs on each matched broadcast and passes the intent on unchanged.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BatteryManagerActivity.this.updateBatteryInfo(intent);
        }
    };
    private final void updateBatteryInfo(Intent intent) {
        int i;
        int i2 = -1;
        // An intent without a true present extra changes nothing on screen.
        if (intent.getBooleanExtra("present", false)) {
            // Health codes 2 to 7 each pick a text; any other code leaves healthTv as it was.
            switch (intent.getIntExtra("health", 0)) {
                case 2:
                    i = R.string.battery_health_good;
                    break;
                case 3:
                    i = R.string.battery_health_overheat;
                    break;
                case 4:
                    i = R.string.battery_health_dead;
                    break;
                case 5:
                    i = R.string.battery_health_over_voltage;
                    break;
                case 6:
                    i = R.string.battery_health_unspecified_failure;
                    break;
                case 7:
                    i = R.string.battery_health_cold;
                    break;
                default:
                    i = -1;
                    break;
            }
            if (i != -1) {
                TextView textView = (TextView) _$_findCachedViewById(R.id.healthTv);
                textView.setText((CharSequence) getString(i));
            }
            int intExtra = intent.getIntExtra("level", -1);
            int intExtra2 = intent.getIntExtra("scale", -1);
            // Both extras must be present. Float division keeps the fraction, e.g. level 45 of
            // scale 100 gives 45, where integer division would give 0.
            if (!(intExtra == -1 || intExtra2 == -1)) {
                int i3 = (int) (((float) intExtra) / intExtra2 * 100.0f);
                ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.batteryPercentagePb);
                progressBar.setProgress(i3);
                // rough remaining time: 7 minutes per percent
                int i4 = i3 * 7;
                // For example, 45 percent gives 315 minutes, shown as 5h-15m.
                int i5 = i4 % 60;
                int i6 = i4 / 60;
                TextView textView2 = (TextView) _$_findCachedViewById(R.id.batteryTimeTv);
                textView2.setText((CharSequence) (i6 + "h-" + i5 + "m"));
            }
            boolean charging = false;
            // Status 1 leaves the text as it was, 2 shows charging, 5 shows full, and any other
            // value shows discharging.
            switch (intent.getIntExtra("status", -1)) {
                case 1:
                    i2 = -1;
                    break;
                case 2:
                    charging = true;
                    i2 = R.string.battery_status_charging;
                    break;
                case 5:
                    i2 = R.string.battery_status_full;
                    break;
                default:
                    i2 = R.string.battery_status_discharging;
                    break;
            }
            if (i2 != -1) {
                TextView textView3 = (TextView) _$_findCachedViewById(R.id.chargingDischargingTv);
                textView3.setText((CharSequence) getString(i2));
            }
            // Only status 2 shows the charging icon; full and every other status show the
            // discharging one.
            ImageView imageView = (ImageView) _$_findCachedViewById(R.id.chargingDischargingIv);
            imageView.setImageResource(charging ? R.drawable.ic_battery_charging : R.drawable.ic_battery_discharging);
        }
    };

    private final void registerBatteryReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
        intentFilter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
        intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
        // Registering for BATTERY_CHANGED also delivers its current sticky value, so the panel
        // fills at once. onDestroy unregisters it.
        registerReceiver((BroadcastReceiver) this.batteryReceiver, intentFilter);
    }
    private final void applyBrightnessSettings() {
        // On API 23 and up, writing needs canWrite. Without it, the system page for this package
        // opens with request code 0 and nothing is written until onActivityResult.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.System.canWrite(this)) {
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 0);
                return;
            }
            Settings.System.putInt(getContentResolver(), "screen_brightness_mode", 0);
        } else if (android.support.v4.content.ContextCompat.checkSelfPermission((Context) this, "android.permission.WRITE_SETTINGS") == 0) {
            Settings.System.putInt(getContentResolver(), "screen_brightness_mode", 0);
        }
        Settings.System.putInt(getContentResolver(), "screen_brightness", 1);
    }

}
