/*
 * Drives BatteryManagerActivity under Robolectric by sending ACTION_BATTERY_CHANGED broadcasts.
 * Tests read the health, charge, time-left and charging views, the charging icon's resource id,
 * and the system brightness settings. The battery field builds a fresh screen for each test
 * instance. send() idles the main looper so that the screen's receiver has run before any
 * assertion.
 */
package com.soltaren.supertools.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BatteryManagerActivityTest {
    private final BatteryManagerActivity battery = Robolectric.buildActivity(BatteryManagerActivity.class).setup().get();

    private void send(int health, int level, int scale, int status) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_HEALTH, health)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale)
                .putExtra(BatteryManager.EXTRA_STATUS, status);
        // Sent through the context, the broadcast reaches every receiver still registered for the
        // action, which the last test relies on.
        battery.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) battery.findViewById(id)).getText().toString();
    }

    private int icon() {
        // getCreatedFromResId gives the drawable resource the ImageView's image was loaded from.
        return shadowOf(((ImageView) battery.findViewById(R.id.chargingDischargingIv)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsHealthLevelTimeLeftAndChargingStateFromTheBroadcast() {
        // Level 45 of scale 50 is 90 %.
        send(BatteryManager.BATTERY_HEALTH_GOOD, 45, 50, BatteryManager.BATTERY_STATUS_CHARGING);

        assertEquals("Good", text(R.id.healthTv));
        assertEquals(90, ((ProgressBar) battery.findViewById(R.id.batteryPercentagePb)).getProgress());
        // Both expected times equal the percentage times 7 minutes: 90 % gives 630 min, shown as
        // 10h-30m, and 1 % gives 7 min, shown as 0h-7m.
        assertEquals("10h-30m", text(R.id.batteryTimeTv));
        assertEquals("Charging", text(R.id.chargingDischargingTv));
        assertEquals(R.drawable.ic_battery_charging, icon());
    }

    @Test
    public void eachHealthAndStatusCodeHasItsText() {
        // A full battery shows Full but with the discharging icon, and not-charging shows
        // Discharging.
        send(BatteryManager.BATTERY_HEALTH_OVERHEAT, 100, 100, BatteryManager.BATTERY_STATUS_FULL);
        assertEquals("Overheat", text(R.id.healthTv));
        assertEquals("Full", text(R.id.chargingDischargingTv));
        assertEquals(R.drawable.ic_battery_discharging, icon());

        send(BatteryManager.BATTERY_HEALTH_COLD, 1, 100, BatteryManager.BATTERY_STATUS_NOT_CHARGING);
        assertEquals("Cold", text(R.id.healthTv));
        assertEquals("Discharging", text(R.id.chargingDischargingTv));
        assertEquals("0h-7m", text(R.id.batteryTimeTv));

        // Unknown health and status 1 (unknown) leave the texts as they were.
        send(BatteryManager.BATTERY_HEALTH_UNKNOWN, 1, 100, BatteryManager.BATTERY_STATUS_UNKNOWN);
        assertEquals("Cold", text(R.id.healthTv));
        assertEquals("Discharging", text(R.id.chargingDischargingTv));

        // Each remaining health code gets its own text while the status stays discharging.
        send(BatteryManager.BATTERY_HEALTH_DEAD, 1, 100, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals("Dead", text(R.id.healthTv));
        send(BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE, 1, 100, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals("Over voltage", text(R.id.healthTv));
        send(BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE, 1, 100, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals("Unspecified failure", text(R.id.healthTv));
    }

    @Test
    public void theSaverAsksForTheSettingsPermissionThenSetsTheLowestBrightness() throws Exception {
        // Brightness starts in automatic mode, so the switch to manual can be seen.
        Settings.System.putInt(battery.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        AppOpsManager appOps = battery.getSystemService(AppOpsManager.class);
        // With WRITE_SETTINGS denied, the button opens the system screen for granting it.
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, android.os.Process.myUid(), battery.getPackageName(),
                AppOpsManager.MODE_ERRORED);
        battery.findViewById(R.id.saveBatteryBtn).performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(battery).getNextStartedActivity().getAction());

        // Once the permission is allowed, the same button sets brightness to 1 and the mode to
        // manual.
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, android.os.Process.myUid(), battery.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        battery.findViewById(R.id.saveBatteryBtn).performClick();
        assertEquals(1, Settings.System.getInt(battery.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                Settings.System.getInt(battery.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
    }

    @Test
    public void aClosedScreenNoLongerListens() {
        ActivityController<BatteryManagerActivity> closed =
                Robolectric.buildActivity(BatteryManagerActivity.class).setup();
        // After destroy, the closed screen's health text is not changed by the broadcast, even
        // though the test's own battery screen still receives it.
        closed.pause().stop().destroy();

        send(BatteryManager.BATTERY_HEALTH_COLD, 1, 100, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertNotEquals("Cold", ((TextView) closed.get().findViewById(R.id.healthTv)).getText().toString());
    }
}
