package com.soltaren.supertools.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Short vibration pulses for the field alerts; called on every sensor reading above the
 * threshold, so each pulse is brief.
 */
public final class VibratorUtil {
    /**
     * A short pulse, because vibrate runs on every reading above the threshold.
     */
    private static final long PULSE_MS = 100L;

    private VibratorUtil() {
    }

    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists from API 26. Older versions take the duration directly.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(PULSE_MS, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(PULSE_MS);
        }
    }
}
