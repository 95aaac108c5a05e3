/*
 * A Robolectric test that registers a proximity sensor with a 5 cm maximum range and feeds
 * readings into NearbyThingsActivity. It checks the status text and the meter, with "near" meaning
 * strictly below the range.
 */
package com.soltaren.supertools.ui;

import static com.soltaren.supertools.ui.SensorShadows.send;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class NearbyThingsActivityTest {
    private Sensor proximity;

    @Before
    public void addProximitySensorWithAFiveCentimetreRange() {
        // The sensor is registered before each test, so the activity finds it when it is built.
        proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(proximity).setMaximumRange(5f);
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .addSensor(proximity);
    }

    @Test
    public void nearIsAnyReadingBelowTheSensorsRange() {
        NearbyThingsActivity screen = Robolectric.buildActivity(NearbyThingsActivity.class).setup().get();

        // A 3 cm reading counts as near and fills the meter to 40.
        send(proximity, 3f);
        assertEquals("Object nearby (3.0 cm)", text(screen));
        assertEquals(40, meter(screen));
        // A reading equal to the 5 cm range is not near, and the meter drops to 0.
        send(proximity, 5f);
        assertEquals("Nothing nearby (5.0 cm)", text(screen));
        assertEquals(0, meter(screen));
        // Just below the range, at 4.9 cm, the reading counts as near again.
        send(proximity, 4.9f);
        assertEquals("Object nearby (4.9 cm)", text(screen));
    }

    private static String text(NearbyThingsActivity screen) {
        return ((TextView) screen.findViewById(R.id.detectedTv)).getText().toString();
    }

    private static int meter(NearbyThingsActivity screen) {
        return ((ProgressBar) screen.findViewById(R.id.progressMeter)).getProgress();
    }
}
