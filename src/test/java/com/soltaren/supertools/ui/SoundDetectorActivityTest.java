/*
 * Checks the sound level screen with a fake microphone whose peak-amplitude reads come from a
 * static queue, which each reading test clears and fills. Granting RECORD_AUDIO before building
 * the screen lets its read loop start at setup. The tests then advance the main looper in 250 ms
 * steps to let further reads happen. They check the gauge, the graph's point count, and the
 * minimum, maximum and average labels. Other tests cover a denied permission and a grant that
 * arrives while the screen is paused.
 */
package com.soltaren.supertools.ui;

import static com.soltaren.supertools.ui.SensorShadows.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.widget.TextView;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.soltaren.supertools.helpers.SingleLineGraph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoundDetectorActivityTest.Microphone.class)
public class SoundDetectorActivityTest {

    /**
     * The microphone: each read of the recorder's peak amplitude takes the next level queued; a
     * recorder that is not recording refuses the read, as on a device.
     */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Static, so it outlives a single test; each test that reads levels clears it before
         * queueing its own.
         */
        static final Deque<Integer> amplitudes = new ArrayDeque<>();

        @Implementation
        protected int getMaxAmplitude() {
            // A read before recording started, or after it stopped, throws instead of returning a
            // level.
            if (getState() != STATE_RECORDING) {
                throw new IllegalStateException();
            }
            // An empty queue reads as 0, the same value the tests use for silence.
            return amplitudes.isEmpty() ? 0 : amplitudes.poll();
        }
    }

    @Test
    public void withTheMicrophoneGrantedTheLevelShowsOnTheGaugeAndGraph() {
        Microphone.amplitudes.clear();
        Microphone.amplitudes.add(1000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SoundDetectorActivity screen = Robolectric.buildActivity(SoundDetectorActivity.class).setup().get();

        // Setup alone takes the first reading, 1000, which the gauge shows as 60 and the graph as
        // its first point; a read 250 ms later adds the second point.
        assertEquals(60f, ((PointerSpeedometer) screen.findViewById(R.id.dbValueMeter)).getSpeed(), 0f);
        assertEquals(1, ((SingleLineGraph) screen.findViewById(R.id.graphMaker)).getPointCount());
        idle(250);
        assertEquals(2, ((SingleLineGraph) screen.findViewById(R.id.graphMaker)).getPointCount());
    }

    @Test
    public void denyingTheMicrophoneToasts() {
        // No permission is granted here, so setup leaves the screen asking for RECORD_AUDIO.
        SoundDetectorActivity screen = Robolectric.buildActivity(SoundDetectorActivity.class).setup().get();

        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        screen.onRequestPermissionsResult(101, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void minimumIgnoresSilenceMaximumKeepsThePeakAndAverageIsTheirMidpoint() {
        Microphone.amplitudes.clear();
        // 60 dB, 40 dB, 80 dB, then silence (no amplitude).
        Microphone.amplitudes.addAll(Arrays.asList(1000, 100, 10000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SoundDetectorActivity screen = Robolectric.buildActivity(SoundDetectorActivity.class).setup().get();

        // Trace: setup reads 60 and the first 250 ms reads 40, giving minimum 40, maximum 60 and
        // average (40 + 60) / 2 = 50. The next 500 ms reads 80 and then 0. The 0 leaves the
        // minimum at 40, the maximum becomes 80, and the average is (40 + 80) / 2 = 60.
        idle(250);
        assertEquals("40", text(screen, R.id.minTv));
        assertEquals("60", text(screen, R.id.maxTv));
        assertEquals("50", text(screen, R.id.avgTv));
        idle(500);
        assertEquals("40", text(screen, R.id.minTv));
        assertEquals("80", text(screen, R.id.maxTv));
        assertEquals("60", text(screen, R.id.avgTv));
    }

    @Test
    public void pausingEndsTheLoopAndEachResumeRunsOneLoop() {
        // Built without the permission, so setup starts no read loop.
        ActivityController<SoundDetectorActivity> controller =
                Robolectric.buildActivity(SoundDetectorActivity.class).setup();
        SoundDetectorActivity screen = controller.get();
        SingleLineGraph graph = (SingleLineGraph) screen.findViewById(R.id.graphMaker);
        // The grant arrives while the screen is paused, just before it resumes.
        controller.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        screen.onRequestPermissionsResult(101, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        controller.resume();
        idle(250);
        // Two points here, and four after the next resume, mean each resume adds one point at once
        // and one per 250 ms.
        assertEquals(2, graph.getPointCount());

        // A paused screen reads no more levels, and a resume runs one loop again.
        controller.pause();
        idle(500);
        assertEquals(2, graph.getPointCount());
        controller.resume();
        idle(250);
        assertEquals(4, graph.getPointCount());
    }

    private static String text(SoundDetectorActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
