/*
 * Feeds fake accelerometer and magnetometer readings to the direction finder and checks the dial
 * heading, the bubble position, the level tune and the bell that mutes it. It also covers the
 * Hold/Release button, which unregisters both sensor listeners and registers them again. The
 * bubble moves in whole steps of 42 px. Idling 600 ms between readings lets the next reading be
 * taken before the tune is checked again.
 */
package com.soltaren.supertools.ui;

import static com.soltaren.supertools.ui.SensorShadows.addSensor;
import static com.soltaren.supertools.ui.SensorShadows.idle;
import static com.soltaren.supertools.ui.SensorShadows.listening;
import static com.soltaren.supertools.ui.SensorShadows.playing;
import static com.soltaren.supertools.ui.SensorShadows.send;
import static com.soltaren.supertools.ui.SensorShadows.tunePlayers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.media.MediaPlayer;
import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DirectionFinderActivityTest {

    @Test
    public void theDialTurnsToTheHeadingTheBubbleMovesAndTheBellMutesTheTune() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        List<MediaPlayer> tune = tunePlayers();
        DirectionFinderActivity screen = Robolectric.buildActivity(DirectionFinderActivity.class).setup().get();

        // Lying flat, with magnetic north along the phone's x axis: the top points west, 270°.
        send(accelerometer, 2.5f, -1.2f, 9.7f);
        ConstraintLayout.LayoutParams bubble =
                (ConstraintLayout.LayoutParams) screen.findViewById(R.id.bubbleIv).getLayoutParams();
        // x 2.5 gives 2 steps (2 × 42 = 84 px to the left margin). y -1.2 gives -1 step (-42 px to
        // the bottom margin).
        assertEquals(2 * 42, bubble.leftMargin);
        assertEquals(-42, bubble.bottomMargin);
        // A flat reading is sent first, so the heading is computed from the field alone.
        send(accelerometer, 0f, 0f, 9.81f);
        send(magnetometer, 20f, 0f, -40f);
        // The dial turns by an animation, so an animation is set on the scale image.
        assertTrue(screen.findViewById(R.id.compassScaleIv).getAnimation() != null);
        assertEquals("270.0", ((TextView) screen.findViewById(R.id.magneticNorthTv)).getText().toString());
        idle(600);
        // Level readings play the tune.
        send(accelerometer, 0.05f, 0.1f, 9.81f);
        // Values of 0.05 and 0.1 both count as level.
        assertTrue(playing(tune));
        idle(600);

        ImageView bell = (ImageView) screen.findViewById(R.id.alarmIv);
        // Tapping the bell swaps its image to the mute icon, and a level reading then stays
        // silent.
        bell.performClick();
        assertEquals(R.drawable.ic_bell_mute, shadowOf(bell.getDrawable()).getCreatedFromResId());
        send(accelerometer, 0.05f, 0.1f, 9.81f);
        assertFalse(playing(tune));
        // A second tap brings back the bell icon.
        bell.performClick();
        assertEquals(R.drawable.ic_bell, shadowOf(bell.getDrawable()).getCreatedFromResId());

        screen.findViewById(R.id.calibrationBtn).performClick();
        // The calibration button only shows a toast.
        assertEquals("Calibrating...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void holdFreezesTheReadingsAndReleaseResumesThem() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        DirectionFinderActivity screen = Robolectric.buildActivity(DirectionFinderActivity.class).setup().get();
        TextView hold = (TextView) screen.findViewById(R.id.holdBtn);
        ConstraintLayout.LayoutParams bubble =
                (ConstraintLayout.LayoutParams) screen.findViewById(R.id.bubbleIv).getLayoutParams();

        // Hold unregisters both listeners, so the reading sent next leaves the bubble where it is.
        hold.performClick();
        assertEquals("Release", hold.getText().toString());
        assertFalse(listening(screen, accelerometer));
        assertFalse(listening(screen, magnetometer));
        send(accelerometer, 3f, 0f, 9f);
        assertEquals(0, bubble.leftMargin);

        // Release registers the listeners again: x 3 gives 3 × 42 = 126 px.
        hold.performClick();
        assertEquals("Hold", hold.getText().toString());
        send(accelerometer, 3f, 0f, 9f);
        assertEquals(3 * 42, bubble.leftMargin);
        assertTrue(listening(screen, magnetometer));
    }

    @Test
    public void theAlarmFollowsTheTiltOnly() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        List<MediaPlayer> tune = tunePlayers();
        Robolectric.buildActivity(DirectionFinderActivity.class).setup();

        // Tilted: neither a field reading with small x and y nor a tilt to the left is level.
        send(accelerometer, 3f, 2f, 9f);
        send(magnetometer, -20f, -5f, -40f);
        assertFalse(playing(tune));
        idle(600);
        // -3 and -2 are numerically below the 0.05 and 0.1 that counted as level, yet there is no
        // tune. The check goes by the size of the tilt, not its sign.
        send(accelerometer, -3f, -2f, 9f);
        assertFalse(playing(tune));
    }

    @Test
    public void withoutAMagnetometerTheBubbleStillMoves() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        // Only an accelerometer exists, and the bubble still moves 3 × 42 px.
        DirectionFinderActivity screen = Robolectric.buildActivity(DirectionFinderActivity.class).setup().get();

        send(accelerometer, 3f, 0f, 9f);
        assertEquals(3 * 42,
                ((ConstraintLayout.LayoutParams) screen.findViewById(R.id.bubbleIv).getLayoutParams()).leftMargin);
    }
}
