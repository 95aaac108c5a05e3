/*
 * Checks the vibration screen against a shadow accelerometer. While measuring, each reading sent
 * adds one point to the three-line graph, and the play/pause button toggles both the icon and
 * whether readings are graphed. The sensor must be added before the screen is built so the screen
 * can register for it during setup. The second test builds the screen with no accelerometer and
 * only checks that toggling twice leaves it open.
 */
package com.soltaren.supertools.ui;

import static com.soltaren.supertools.ui.SensorShadows.addSensor;
import static com.soltaren.supertools.ui.SensorShadows.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.widget.ImageView;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.soltaren.supertools.helpers.ThreeLineGraph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VibrationMeasurementActivityTest {

    @Test
    public void graphsTheAccelerometerAndPlayPauseStopsAndRestartsIt() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        VibrationMeasurementActivity screen =
                Robolectric.buildActivity(VibrationMeasurementActivity.class).setup().get();
        ThreeLineGraph graph = (ThreeLineGraph) screen.findViewById(R.id.graphMaker);
        ImageView play = (ImageView) screen.findViewById(R.id.playBtn);

        send(accelerometer, 0.3f, -0.2f, 9.8f);
        assertEquals(1, graph.getPointCount());

        // The first click pauses: the icon turns to play and the next reading is not graphed, so
        // the count stays 1.
        play.performClick();
        assertEquals(R.drawable.ic_play_vibration, shadowOf(play.getDrawable()).getCreatedFromResId());
        send(accelerometer, 0.3f, -0.2f, 9.8f);
        assertEquals(1, graph.getPointCount());

        // The second click resumes measuring, and the next reading makes the count 2.
        play.performClick();
        assertEquals(R.drawable.ic_pause_vibration, shadowOf(play.getDrawable()).getCreatedFromResId());
        send(accelerometer, 0.3f, -0.2f, 9.8f);
        assertEquals(2, graph.getPointCount());
    }

    @Test
    public void withoutAnAccelerometerTheScreenOpens() {
        VibrationMeasurementActivity screen =
                Robolectric.buildActivity(VibrationMeasurementActivity.class).setup().get();
        screen.findViewById(R.id.playBtn).performClick();
        screen.findViewById(R.id.playBtn).performClick();
        assertFalse(screen.isFinishing());
    }
}
