/*
 * Robolectric tests that feed fake magnetometer readings into MagneticFieldSensorActivity through
 * the SensorShadows helpers and then read back its labels, bars, graph and vibration state. The
 * tests that need readings register the sensor before building the activity, because the screen
 * looks for it during setup. The test without a sensor expects a toast instead.
 */
package com.soltaren.supertools.ui;

import static com.soltaren.supertools.ui.SensorShadows.addSensor;
import static com.soltaren.supertools.ui.SensorShadows.send;
import static com.soltaren.supertools.ui.SensorShadows.vibrating;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.Sensor;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.soltaren.supertools.helpers.ThreeLineGraph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MagneticFieldSensorActivityTest {

    @Test
    public void showsEachAxisItsBarTheMagnitudeAndTheGraph() {
        Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        MagneticFieldSensorActivity screen =
                Robolectric.buildActivity(MagneticFieldSensorActivity.class).setup().get();

        // Readings of 30.6 and -40.2 show as truncated labels "30" and "-40" and as bars of 30 and
        // 40, so a bar uses the size of the value. The magnitude is sqrt(30.6² + 40.2²) =
        // sqrt(2552.4) ≈ 50.52, which shows as "50".
        send(magnetometer, 30.6f, -40.2f, 0f);

        assertEquals("X: 30 µT", text(screen, R.id.xValueTv));
        assertEquals("Y: -40 µT", text(screen, R.id.yValueTv));
        assertEquals("Z: 0 µT", text(screen, R.id.zValueTv));
        assertEquals(30, ((ProgressBar) screen.findViewById(R.id.xValuePb)).getProgress());
        assertEquals(40, ((ProgressBar) screen.findViewById(R.id.yValuePb)).getProgress());
        assertEquals("50", text(screen, R.id.emfVectorTv));
        // One reading adds exactly one point to the graph.
        assertEquals(1, ((ThreeLineGraph) screen.findViewById(R.id.graphMaker)).getPointCount());
        assertFalse(vibrating());
    }

    @Test
    public void vibratesOnlyAboveOneHundredTwentyMicrotesla() {
        Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        Robolectric.buildActivity(MagneticFieldSensorActivity.class).setup();

        // A magnitude of exactly 120 does not vibrate. The next reading of (100, 70) gives
        // sqrt(14900) ≈ 122.07, which does, so the threshold is strictly greater than 120.
        send(magnetometer, 0f, 120f, 0f);
        assertFalse(vibrating());
        send(magnetometer, 100f, 70f, 0f);
        assertTrue(vibrating());
    }

    @Test
    public void withoutTheSensorItToastsAndStaysOpen() {
        MagneticFieldSensorActivity screen =
                Robolectric.buildActivity(MagneticFieldSensorActivity.class).setup().get();

        // With no magnetometer registered, the screen toasts but does not finish.
        assertEquals("Sensor not available", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    private static String text(MagneticFieldSensorActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
