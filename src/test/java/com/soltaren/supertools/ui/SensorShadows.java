/*
 * Static helpers that drive Robolectric's shadows for the sensor screens' tests. A test registers
 * sensors with the shadow sensor manager before building its screen, pushes readings to whichever
 * listeners the screen registered, and advances the main looper's clock to run posted work. The
 * vibrator, listener and player checks only read shadow state, so they belong after the screen has
 * acted. tunePlayers must run before the screen makes its sound player, because its list fills
 * only through the create listener it installs.
 */
package com.soltaren.supertools.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;

import com.soltaren.supertools.util.SoundPlayer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The device for the sensor screens' tests: sensors, readings, the vibrator and the tune's player. */
final class SensorShadows {
    private SensorShadows() {
    }

    /**
     * Adds the sensor to the app's shadow sensor manager, so a screen built afterwards finds it
     * when it looks up that type.
     */
    static Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensorManager()).addSensor(sensor);
        return sensor;
    }

    /** Delivers one reading to the listeners registered for the sensor. */
    static void send(Sensor sensor, float... values) {
        shadowOf(sensorManager()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build(), sensor);
    }

    static boolean listening(SensorEventListener screen, Sensor sensor) {
        return shadowOf(sensorManager()).hasListener(screen, sensor);
    }

    static boolean vibrating() {
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        return shadowOf(vibrator).isVibrating();
    }

    /**
     * Moves the main looper's clock forward by the given time and runs each posted task that falls
     * due within it.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets MediaPlayer load raw/tune (500 ms) and collects the players made, as SoundPlayer makes its one. */
    static List<MediaPlayer> tunePlayers() {
        List<MediaPlayer> players = new ArrayList<>();
        // Clearing the player singleton makes the next use build a new MediaPlayer, which the
        // create listener then records.
        SoundPlayer.setInstance(null);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return players;
    }

    static boolean playing(List<MediaPlayer> players) {
        // False while no player has been made; otherwise only the first player collected is
        // checked.
        return !players.isEmpty() && players.get(0).isPlaying();
    }

    private static SensorManager sensorManager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }
}
