/*
 * Feeds fake magnetometer readings to the DC current detector and checks the shown value, the
 * vibration threshold, the graph and the share intent. It also checks the restart button and the
 * Start/Stop toggle that registers and unregisters the sensor listener. A second test shows that
 * toggling without a magnetometer registers nothing and leaves the screen open.
 */
package com.soltaren.supertools.ui;

import static com.soltaren.supertools.ui.SensorShadows.addSensor;
import static com.soltaren.supertools.ui.SensorShadows.listening;
import static com.soltaren.supertools.ui.SensorShadows.send;
import static com.soltaren.supertools.ui.SensorShadows.vibrating;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.soltaren.supertools.helpers.ThreeLineGraph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DcCurrentDetectorActivityTest {

    @Test
    public void showsTheCurrentGraphsItVibratesAboveOneHundredTwentyAndTheButtonsWork() {
        Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        DcCurrentDetectorActivity screen =
                Robolectric.buildActivity(DcCurrentDetectorActivity.class).setup().get();
        ThreeLineGraph graph = (ThreeLineGraph) screen.findViewById(R.id.graphMaker);

        // The shown value is the field's length: sqrt(30² + 40²) = 50 µT. This is below the
        // threshold, so there is no vibration.
        send(magnetometer, 30f, 40f, 0f);
        assertEquals("50 µT", ((TextView) screen.findViewById(R.id.currentValueTv)).getText().toString());
        assertFalse(vibrating());
        // A length of 130 is above 120, so the device vibrates. Each reading adds a point, so the
        // graph now holds 2.
        send(magnetometer, 0f, 0f, 130f);
        assertTrue(vibrating());
        assertEquals(2, graph.getPointCount());

        screen.findViewById(R.id.shareBtn).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The share action starts a chooser, and the text intent is wrapped inside it as
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text carries the latest reading, 130.0.
        assertEquals("DC current value in my area is : 130.0", share.getStringExtra(Intent.EXTRA_TEXT));

        screen.findViewById(R.id.restartBtn).performClick();
        // Restart empties the graph.
        assertEquals(0, graph.getPointCount());

        TextView start = (TextView) screen.findViewById(R.id.startBtn);
        // The button reads Stop while the screen is listening, which is the state right after
        // setup.
        assertEquals("Stop", start.getText().toString());
        start.performClick();
        assertEquals("Start", start.getText().toString());
        // Stopping unregisters the magnetometer listener, and starting again registers it.
        assertFalse(listening(screen, magnetometer));
        start.performClick();
        assertEquals("Stop", start.getText().toString());
        assertTrue(listening(screen, magnetometer));
    }

    @Test
    public void withoutAMagnetometerStartRegistersNothing() {
        DcCurrentDetectorActivity screen =
                Robolectric.buildActivity(DcCurrentDetectorActivity.class).setup().get();

        // Two clicks go through stop and then start, with no sensor present.
        screen.findViewById(R.id.startBtn).performClick();
        screen.findViewById(R.id.startBtn).performClick();
        assertFalse(screen.isFinishing());
        // No listener of the screen is registered with the SensorManager.
        assertFalse(shadowOf(screen.getSystemService(SensorManager.class)).hasListener(screen));
    }
}
