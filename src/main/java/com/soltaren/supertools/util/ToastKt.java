/*
 * Shows a Toast from an Activity, with a second entry point that fills in the short duration when
 * the caller's mask asks for it.
 */
package com.soltaren.supertools.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class ToastKt {
  public static final void showToast(Activity receiver, CharSequence message, int duration) {
    // Throws, naming the parameter, if the activity or the message is null, before any Toast is
    // built.
    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(message, "message");
    Toast.makeText(receiver, message, duration).show();
  }

  // Default-argument variant: bit 2 of the mask selects the default duration.
  public static void showToast$default(Context context, CharSequence message, int duration, int mask, Object unused) {
    // For example, mask 2 with duration LENGTH_LONG still gives a short toast, while mask 0 keeps
    // LENGTH_LONG.
    if ((mask & 2) != 0) {
      duration = Toast.LENGTH_SHORT;
    }
    // The context must be an Activity, or the cast throws ClassCastException.
    showToast((Activity) context, message, duration);
  }
}
