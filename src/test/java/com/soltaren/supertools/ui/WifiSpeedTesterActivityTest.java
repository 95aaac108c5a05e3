/*
 * Checks the speed test screen. Start or Restart downloads from ReplacementServer, the speed
 * test's callbacks update the speedometer through the main looper, and Share sends the figure in
 * Mbit/s as text. The tests poll the gauge while idling the looper and compare it with the shared
 * figure. They also call the completion callback directly with a built report to check the unit
 * conversion.
 */
package com.soltaren.supertools.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.github.anastr.speedviewlib.PointerSpeedometer;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.model.SpeedTestMode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class WifiSpeedTesterActivityTest {
    /**
     * The text before the number in the shared message; shared() strips it before parsing.
     */
    private static final String SHARED = "My new Internet speed is : ";

    private final WifiSpeedTesterActivity tester =
            Robolectric.buildActivity(WifiSpeedTesterActivity.class).setup().get();

    private float gauge() {
        return ((PointerSpeedometer) tester.findViewById(R.id.speedMeter)).getSpeed();
    }

    /** The Mbit/s that Share sends. */
    private float shared() {
        tester.findViewById(R.id.shareBtn).performClick();
        Intent chooser = shadowOf(tester).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(SHARED));
        return Float.parseFloat(text.substring(SHARED.length()));
    }

    /**
     * The speed test's callbacks reach the screen through runOnUiThread: idles the main looper until one
     * has, then for half a second more, by when the local download has finished.
     */
    private void awaitSpeed() throws InterruptedException {
        // At most 200 rounds of 50 ms, about ten seconds, waiting for a non-zero gauge.
        for (int i = 0; i < 200 && gauge() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        // Runs after every test, including tests that never started the server.
        ReplacementServer.stop();
    }

    @Test
    public void startAndRestartDownloadFromTheServerAndTheGaugeShowsTheSpeed() throws Exception {
        ReplacementServer.start();

        tester.findViewById(R.id.startBtn).performClick();
        awaitSpeed();
        assertTrue(gauge() > 0);
        // The gauge tops out at 250 while the shared text carries the uncapped figure, so the two
        // match only up to that cap.
        assertEquals(Math.min(shared(), 250f), gauge(), 0f);

        tester.findViewById(R.id.restartBtn).performClick();
        // Restart sets the gauge back to 0 at once, before any new reading arrives.
        assertEquals(0f, gauge(), 0f);
        awaitSpeed();
        assertTrue(gauge() > 0);
    }

    @Test
    public void withoutANetworkStartOnlyToasts() {
        ConnectivityManager connectivity = (ConnectivityManager) tester.getSystemService(ConnectivityManager.class);
        // With neither Wi-Fi nor mobile network information, Start only shows the toast.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);

        tester.findViewById(R.id.startBtn).performClick();

        assertEquals("No Internet!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFigureIsTheFinishedDownloadsBitRateInMbits() {
        // 2097152 bit/s divided by 1048576 bits per Mbit gives 2.0, both on the gauge and in the
        // shared text.
        tester.onCompletion(report(2097152));
        assertEquals(2.0f, gauge(), 0f);
        assertEquals(2.0f, shared(), 0f);

    }

    private static SpeedTestReport report(long bitsPerSecond) {
        // The byte rate is the bit rate over 8: 262144 B/s for 2 Mbit/s.
        return new SpeedTestReport(SpeedTestMode.DOWNLOAD, 100f, 0, 1000, 1048576, 1048576,
                BigDecimal.valueOf(bitsPerSecond / 8), BigDecimal.valueOf(bitsPerSecond), 1);
    }
}
