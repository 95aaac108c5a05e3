package com.soltaren.supertools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import replacement.ReplacementServer;

/**
 * The app's start in its host, Robolectric: the application (STApp), then the launcher activity of
 * the manifest, then each screen it hands over to; prints what each screen shows. Run it with the
 * README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The server is started before the application's screens are built, so their first
        // requests have something to answer them.
        ReplacementServer.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Follows the hand-overs between the app's own screens (a permission request ends the walk).
        for (int screens = 0; intent != null && intent.getComponent() != null && screens < 3; screens++) {
            // Only explicit intents get here. asSubclass throws ClassCastException if the named
            // class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // This advances the paused main looper's clock by 6 s, so delayed posts run, such as
            // the launcher's five-second hand-over that StartTest checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            // A second of real time for what other threads hand back (the server's answers, decoded images).
            for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("screen: " + type.getName() + (activity.isFinishing() ? " (finished)" : ""));
            print(activity.getWindow().getDecorView(), "  ");
            // This is null when the screen started nothing, which ends the walk. Each call also
            // consumes the intent it returns.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void print(View view, String indent) {
        // INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            // getResourceEntryName throws NotFoundException for ids that are not resource entries,
            // such as ids made at run time, so the bare number is printed instead.
            try {
                line += " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                line += " #" + view.getId();
            }
        }
        // Empty texts are left out, so only views that show words get quotes.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof ImageView) {
            Drawable image = ((ImageView) view).getDrawable();
            // getCurrent gives the drawable actually shown by a state or level container, not the
            // container's own class.
            line += image == null ? " (no image)" : " [" + image.getCurrent().getClass().getSimpleName() + "]";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
