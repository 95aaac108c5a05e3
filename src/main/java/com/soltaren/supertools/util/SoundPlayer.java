/*
 * Plays a short clip of the raw tune resource through one MediaPlayer that is created on first use
 * and kept in a static instance. Companion.getInstance(context) creates that player once and
 * returns it after that; the static getInstance returns only what is stored, which is null until
 * the companion or setInstance stores one. playSound resumes playback from where it last paused
 * and pauses it again after half a second.
 */
package com.soltaren.supertools.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;

public final class SoundPlayer {
    private SoundPlayer(Context context) {
        // MediaPlayer.create returns null if the resource cannot be prepared, and playSound and
        // pause then throw NullPointerException.
        mediaPlayer = MediaPlayer.create(context, R.raw.tune);
    }

    public static final Companion companion = new Companion();
    private static SoundPlayer instance;
    private MediaPlayer mediaPlayer;
    public static final SoundPlayer getInstance() { return instance; }

    /**
     * Storing null makes the next Companion.getInstance build a new player.
     */
    public static final void setInstance(SoundPlayer instance) {
        SoundPlayer.instance = instance;
    }

    public static final class Companion {
        private Companion() {
        }

        private final SoundPlayer currentInstance() {
            SoundPlayer player = instance;
            if (instance != null) {
                return player != null ? instance : player;
            }
            return player;
        }


        private final void storeInstance(SoundPlayer player) {
            instance = player;
        }

        /**
         * The Context is used only when no player exists yet; later calls ignore it.
         */
        public final SoundPlayer getInstance(Context context) {
            if (currentInstance() == null) {
                storeInstance(new SoundPlayer(context));
            }
            SoundPlayer player = currentInstance();
            if (player == null) {
                Intrinsics.throwNpe();
            }
            return player;
        }

    }

    public final void playSound() {
        pause();
        if(mediaPlayer == null){
            Intrinsics.throwNpe();
        }
        // start resumes from the paused position, so calls spaced apart step through the tune in
        // half-second slices.
        mediaPlayer.start();
        // Handler() binds to the calling thread's Looper, so playSound must run on a thread that
        // has one, such as the main thread. A repeat call at 300 ms still meets this first pause
        // at 500 ms, so it plays for only 200 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                pause();
            }
        }, 500L);
    }

    public final void pause() {
        if(mediaPlayer == null){
            Intrinsics.throwNpe();
        }
        // Pausing an idle player does nothing.
        if(mediaPlayer.isPlaying()){
            if(mediaPlayer == null){
                Intrinsics.throwNpe();
            }
            mediaPlayer.pause();
        }
    }


}
