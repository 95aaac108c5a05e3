/*
 * Drives the bubble level screen under Robolectric, with fake sensors added and fed through
 * SensorShadows before and after the activity is set up. Each test builds a fresh screen, pushes
 * accelerometer and magnetometer readings, then checks the reading texts, the bubble margins and
 * whether the tune plays. Time is advanced with idle so the bubbles' animation can finish before
 * the next reading is accepted. The camera test fires the fake surface holder's callbacks by hand
 * to follow the preview through the surface being created, destroyed and created again.
 */
package com.soltaren.supertools.ui;

import static com.soltaren.supertools.ui.SensorShadows.addSensor;
import static com.soltaren.supertools.ui.SensorShadows.idle;
import static com.soltaren.supertools.ui.SensorShadows.playing;
import static com.soltaren.supertools.ui.SensorShadows.send;
import static com.soltaren.supertools.ui.SensorShadows.tunePlayers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.media.MediaPlayer;
import android.support.constraint.ConstraintLayout;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.soltaren.supertools.util.ArCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BubbleLevelActivityTest {
    // The layout's tubes are 240dp long: 20 px per step at the test's density.
    private static final int STEP = 20;

    @Test
    public void tiltMovesBothBubblesAndTheReadingsShow() {
        // Both sensors are added before setup() runs, so the screen sees them when it starts.
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        BubbleLevelActivity screen = Robolectric.buildActivity(BubbleLevelActivity.class).setup().get();

        // Tilt becomes whole steps: x 2.7 gives 2 steps (40 px to the left margin), and y -1.4
        // gives -1 step (-20 px to the bottom margin). The readings are shown to one decimal.
        send(accelerometer, 2.7f, -1.4f, 9.5f);
        // The field is shown as the vector's length: sqrt(30² + 40² + 0²) = 50, so the text reads
        // 50 µT.
        send(magnetometer, 30f, 40f, 0f);
        // Accuracy is passed straight to the listener method rather than through a sensor event.
        screen.onAccuracyChanged(accelerometer, 3);

        assertEquals("X: 2.7", text(screen, R.id.xValueTv));
        assertEquals("Y: -1.4", text(screen, R.id.yValueTv));
        assertEquals("Magnetic field: 50 µT", text(screen, R.id.magneticFieldValueTv));
        assertEquals("Accuracy: 3", text(screen, R.id.accuracyValueTv));
        ConstraintLayout.LayoutParams horizontal = params(screen, R.id.bubbleHorizontalIv);
        // The opposite margin is set to the negative of the moved one, so the bubble shifts
        // without being squeezed.
        assertEquals(2 * STEP, horizontal.leftMargin);
        assertEquals(-2 * STEP, horizontal.rightMargin);
        ConstraintLayout.LayoutParams vertical = params(screen, R.id.bubbleVerticalIv);
        assertEquals(-STEP, vertical.bottomMargin);
        assertEquals(STEP, vertical.topMargin);
    }

    @Test
    public void stepsAreWholeUnitsOfTiltAndOnlyAnExactZeroPlaysTheTune() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        List<MediaPlayer> tune = tunePlayers();
        BubbleLevelActivity screen = Robolectric.buildActivity(BubbleLevelActivity.class).setup().get();

        // 0.9 and -0.5 both come to zero steps, so neither bubble moves. Neither is exactly zero,
        // so the tune stays silent.
        send(accelerometer, 0.9f, -0.5f, 9.8f);
        assertEquals(0, params(screen, R.id.bubbleHorizontalIv).leftMargin);
        assertEquals(0, params(screen, R.id.bubbleVerticalIv).bottomMargin);
        assertFalse(playing(tune));

        // The next reading is taken once the bubbles' animation (300 ms per unit of tilt) is over.
        send(accelerometer, -3.2f, 0.05f, 9.2f);
        // The X text still shows 0.9, which means the reading sent while the bubbles were busy was
        // dropped.
        assertEquals("X: 0.9", text(screen, R.id.xValueTv));
        idle(300);
        send(accelerometer, -3.2f, 0.05f, 9.2f);
        // Once the wait has passed, the same reading is applied: -3.2 gives -3 steps, so the left
        // margin is -60 px.
        assertEquals(-3 * STEP, params(screen, R.id.bubbleHorizontalIv).leftMargin);
        assertFalse(playing(tune));

        // The move of 3 units needs 3 × 300 = 900 ms, so 1000 ms of idle lets the next reading
        // through.
        idle(1000);
        send(accelerometer, 0f, 4.6f, 8.6f);
        assertEquals(4 * STEP, params(screen, R.id.bubbleVerticalIv).bottomMargin);
        // x is exactly 0 here, so the tune plays even though y (4.6, which gives 4 steps or 80 px)
        // is far from level.
        assertTrue(playing(tune));
        idle(500);
        // After 500 ms of idle the tune is no longer playing.
        assertFalse(playing(tune));
    }

    @Test
    public void theCameraPreviewRunsBehindTheLevelOnceCameraIsGranted() {
        addSensor(Sensor.TYPE_ACCELEROMETER);
        addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // A back-facing camera is registered as camera 0 so that the screen has a camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);

        // Without the camera permission, setup asks for CAMERA as the first requested permission.
        BubbleLevelActivity denied = Robolectric.buildActivity(BubbleLevelActivity.class).setup().get();
        assertEquals(Manifest.permission.CAMERA,
                shadowOf(denied).getLastRequestedPermission().requestedPermissions[0]);
        // A denial under request code 101 is answered with a toast, whose text the next assertion
        // matches exactly.
        denied.onRequestPermissionsResult(101, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permssion Denied", ShadowToast.getTextOfLatestToast());

        // The permission is granted before the second screen is built, so that this screen opens
        // the camera during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BubbleLevelActivity screen = Robolectric.buildActivity(BubbleLevelActivity.class).setup().get();
        ViewGroup container = (ViewGroup) screen.findViewById(R.id.camera_container_layout);
        SurfaceView surface = (SurfaceView) screen.findViewById(R.id.surfaceView);
        assertSame(container, surface.getParent());
        // The preview view sits at index 1 of the container, beside the surface view.
        assertTrue(container.getChildAt(1) instanceof ArCamera);
        // The camera lives in a private field, so it is read by reflection.
        Camera camera = ReflectionHelpers.getField(screen, "camera");
        assertTrue(shadowOf(camera).isPreviewing());

        // The fake holder does not call its callbacks by itself, so the test calls surfaceCreated
        // on each registered one.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        assertSame(surface.getHolder(), shadowOf(camera).getPreviewDisplay());

        // Leaving or turning the screen takes its surface away, and the camera with it.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(surface.getHolder());
        }
        assertTrue(shadowOf(camera).isReleased());
        // Back on the screen, the new surface opens the camera again.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // The reopened camera is read from the ArCamera view's own field rather than from the
        // activity's field.
        Camera reopened = ReflectionHelpers.getField(container.getChildAt(1), "camera");
        assertTrue(shadowOf(reopened).isPreviewing());
    }

    @Test
    public void withoutAMagnetometerTheLevelStillWorks() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        // Only an accelerometer exists, and setup and the X reading must still work.
        BubbleLevelActivity screen = Robolectric.buildActivity(BubbleLevelActivity.class).setup().get();

        send(accelerometer, 2.7f, -1.4f, 9.5f);
        assertEquals("X: 2.7", text(screen, R.id.xValueTv));
    }

    /**
     * Reads the text of a TextView on the screen as a String.
     */
    private static String text(BubbleLevelActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The bubbles sit in a ConstraintLayout, so their margins are read from these params.
     */
    private static ConstraintLayout.LayoutParams params(BubbleLevelActivity screen, int id) {
        return (ConstraintLayout.LayoutParams) screen.findViewById(id).getLayoutParams();
    }
}
