/*
 * Starts the launcher activity named in the manifest under Robolectric and checks the start-up
 * hand-over. The application is STApp, and starting subscribes to a topic named after the package.
 * At the five-second mark the launcher starts MainActivity and finishes, and MainActivity is then
 * built from that intent.
 */
package com.soltaren.supertools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.soltaren.supertools.ui.MainActivity;
import com.soltaren.supertools.util.STApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void theLauncherHandsOverToTheMainScreenAfterFiveSeconds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof STApp);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains(app.getPackageName()));

        // Idling 4900 ms and then 200 ms more brackets the 5 s delay: nothing has been started at
        // 4.9 s, and MainActivity has been started by 5.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        ImageView image = (ImageView) splash.findViewById(R.id.splashIv);
        // The splash image arrives from other threads, so it is polled for up to 10 s rather than
        // checked once.
        Screens.await(() -> image.getDrawable() != null);
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }
}
