/*
 * Robolectric tests for MainActivity, the hub screen. They cover the tool buttons and their sensor
 * checks, the compass, the weather panel, store and share links, purchase handling and the exit
 * dialog. open() grants location permission, builds the activity and stores it in main, which the
 * text and click helpers read, so open() must come first. click() returns the next started intent,
 * or null when the click started nothing. The weather test runs against ReplacementServer, which
 * tearDown stops after every test.
 */
package com.soltaren.supertools.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.soltaren.supertools.Screens;
import com.soltaren.supertools.speedCamera.SpeedCameraActivity;
import com.soltaren.supertools.speedometer.SpeedometerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Robolectric application, used to grant permissions, register package-manager entries and
     * read default shared preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    private MainActivity open() {
        // Permissions are granted before the activity is built, so it already holds them when it
        // is created.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Clicks the view and returns the intent it started, if any. */
    private Intent click(int id) {
        main.findViewById(id).performClick();
        // This call takes the intent off Robolectric's queue, so each click is checked against
        // only the activity it started itself.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * This helper unwraps a chooser: it checks the chooser action and returns the wrapped target
     * intent.
     */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * This helper builds purchase details from a minimal purchase JSON whose productId is the
     * given product. The tests use it to tell a matching purchase from an unrelated one.
     */
    private static TransactionDetails purchase(String product) {
        return new TransactionDetails(new PurchaseInfo("{\"orderId\":\"1\",\"productId\":\"" + product
                + "\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"t\"}", ""));
    }

    @After
    public void tearDown() {
        // The server is stopped after every test, so one started by a test does not carry over
        // into the next.
        ReplacementServer.stop();
    }

    @Test
    public void eachToolButtonOpensItsScreenAndTheSensorToolsNeedTheirSensors() {
        // The expected date uses the same "dd/M/yyyy" pattern: a zero-padded day and an unpadded
        // month.
        String today = new SimpleDateFormat("dd/M/yyyy").format(new Date());
        open();
        assertEquals(today, text(R.id.date));

        // No sensors are registered yet, so every one of these buttons must start nothing and
        // toast "Sensor not found!".
        int[] gated = {R.id.bubbleLevelBtn, R.id.directionFinderBtn, R.id.nearbyObjectBtn, R.id.earthquakeSensorBtn,
                R.id.magneticFieldSensorBtn, R.id.dcCurrentDetectorBtn};
        for (int id : gated) {
            // The toast record is cleared before each click, so the check reads the toast from
            // this click and not an earlier one.
            ShadowToast.reset();
            assertNull(click(id));
            assertEquals("Sensor not found!", ShadowToast.getTextOfLatestToast());
        }

        // The magnetometer alone is enough to open both the magnetic field screen and the DC
        // current detector.
        SensorShadows.addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        assertEquals(MagneticFieldSensorActivity.class.getName(), click(R.id.magneticFieldSensorBtn).getComponent().getClassName());
        assertEquals(DcCurrentDetectorActivity.class.getName(), click(R.id.dcCurrentDetectorBtn).getComponent().getClassName());
        // With magnetometer, accelerometer and proximity all registered, every button in the map
        // below opens its screen. The LinkedHashMap keeps the click order fixed.
        SensorShadows.addSensor(Sensor.TYPE_ACCELEROMETER);
        SensorShadows.addSensor(Sensor.TYPE_PROXIMITY);
        Map<Integer, Class<?>> screens = new LinkedHashMap<>();
        screens.put(R.id.currentLocationBtn, CurrentLocationActivity.class);
        screens.put(R.id.streetview, StreetviewActivity.class);
        screens.put(R.id.routfinder, FindRoutesActivity.class);
        screens.put(R.id.bubbleLevelBtn, BubbleLevelActivity.class);
        screens.put(R.id.speedcamera, SpeedCameraActivity.class);
        screens.put(R.id.directionFinderBtn, DirectionFinderActivity.class);
        screens.put(R.id.calculatorBtn, CalculatorActivity.class);
        screens.put(R.id.unitConverterBtn, UnitsConversionActivity.class);
        screens.put(R.id.flashLightBtn, FlashlightActivity.class);
        screens.put(R.id.batteryManagerBtn, BatteryManagerActivity.class);
        screens.put(R.id.speedMeasurementBtn, SpeedometerActivity.class);
        screens.put(R.id.wifiSpeedTestBtn, WifiSpeedTesterActivity.class);
        screens.put(R.id.nearbyObjectBtn, NearbyThingsActivity.class);
        screens.put(R.id.earthquakeSensorBtn, VibrationMeasurementActivity.class);
        screens.put(R.id.soundDetectorBtn, SoundDetectorActivity.class);
        screens.put(R.id.magneticFieldSensorBtn, MagneticFieldSensorActivity.class);
        screens.put(R.id.dcCurrentDetectorBtn, DcCurrentDetectorActivity.class);
        screens.put(R.id.rainDetectorBtn, RainPredictionsActivity.class);
        screens.put(R.id.timeZonesBtn, TimeZonesActivity.class);
        for (Map.Entry<Integer, Class<?>> screen : screens.entrySet()) {
            assertEquals(screen.getValue().getName(), click(screen.getKey()).getComponent().getClassName());
        }

        // Area and distance open the same measurement screen and differ only in isPolyline. Each
        // default is the opposite of the expected value, so a missing extra fails the check.
        assertFalse(click(R.id.areaMeasurementBtn).getBooleanExtra("isPolyline", true));
        assertTrue(click(R.id.distanceMeasurementBtn).getBooleanExtra("isPolyline", false));
        // The weather buttons share a screen and choose what it shows through the "weather" string
        // extra.
        assertEquals("Temperature Data", click(R.id.temperatureSensorBtn).getStringExtra("weather"));
        assertEquals("Humidity Data", click(R.id.humiditySensorBtn).getStringExtra("weather"));
        Intent wind = click(R.id.windPressureBtn);
        assertEquals(WeatherActivity.class.getName(), wind.getComponent().getClassName());
        assertEquals("Wind Pressure", wind.getStringExtra("weather"));
    }

    @Test
    public void theCompassTurnsWithTheHeadingAndTheWeatherPanelFillsFromTheLocation() throws Exception {
        // The server must be running, and the fixture location set, before the activity opens. The
        // panel is expected to resolve that location to Sydney.
        ReplacementServer.start();
        Screens.lastFix(-33.87, 151.21);
        Sensor orientation = SensorShadows.addSensor(Sensor.TYPE_ORIENTATION);
        open();

        // A heading of 90 must rotate the compass image to -90 degrees, against the heading.
        // RotateAnimation does not expose its end angle, so the test reads the mToDegrees field by
        // reflection.
        SensorShadows.send(orientation, 90f, 0f, 0f);
        RotateAnimation turn = (RotateAnimation) main.findViewById(R.id.compass).getAnimation();
        assertEquals(-90f, (float) ReflectionHelpers.getField(turn, "mToDegrees"), 0f);

        // The weather panel fills asynchronously, so the test waits for the location label before
        // checking the other fields.
        Screens.await(() -> text(R.id.location_main).length() > 0);
        assertEquals("Sydney", text(R.id.location_main));
        assertEquals("22.5 °C", text(R.id.temprature_main));
        assertEquals("64", text(R.id.humidity));
        assertEquals("5.1", text(R.id.windspeed));
        assertEquals("140°", text(R.id.wind_angle));
    }

    @Test
    public void storeAndSharingLinksAndOnlyAPurchaseOfTheProductRemovesAds() {
        open();
        String store = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registering a handler for the https store link makes that link resolvable once activity
        // checking is switched on.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), browser);

        assertEquals("market://details?id=com.compass.maps.gps.streetview.supertools", click(R.id.compass_ad).getDataString());
        // With activity checking off, "like" starts the market link unchecked.
        assertEquals("market://details?id=" + app.getPackageName(), click(R.id.like).getDataString());
        // With activity checking on, nothing handles the market link, so "like" must fall back to
        // the https store page registered above.
        shadowOf(app).checkActivities(true);
        assertEquals(store, click(R.id.like).getDataString());
        shadowOf(app).checkActivities(false);
        // "Dislike" opens a chooser whose target addresses the feedback mailbox.
        assertEquals("feedback@app.example", chosen(click(R.id.dislike)).getData().getSchemeSpecificPart());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                chosen(click(R.id.share_panel)).getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(main).clickMenuItem(R.id.action_share);
        assertEquals(Intent.ACTION_SEND, chosen(shadowOf(main).getNextStartedActivity()).getAction());
        shadowOf(main).clickMenuItem(R.id.action_more_apps);
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());

        // The purchase flow is started, and then its callback is invoked directly with three
        // different inputs.
        click(R.id.removeAdsBtn);
        String product = main.getString(R.string.in_app_billing_product_id);
        TransactionDetails other = purchase("other");
        TransactionDetails bought = purchase(product);
        // Neither a purchase of another product nor a null details object may set PURCHASED. Only
        // a real purchase of the configured product sets it.
        main.onProductPurchased("other", other);
        main.onProductPurchased(product, null);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("PURCHASED", false));
        main.onProductPurchased(product, bought);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("PURCHASED", false));
    }

    @Test
    public void backAsksBeforeLeaving() {
        open();

        // Back opens an exit dialog, and "no" closes it without finishing the activity.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.layout_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // "Rate us" opens the store page while the dialog stays up, so "yes" can still be clicked
        // and then finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutrateus).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(main).getNextStartedActivity().getDataString());
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_yes).performClick();
        assertTrue(main.isFinishing());
    }
}
