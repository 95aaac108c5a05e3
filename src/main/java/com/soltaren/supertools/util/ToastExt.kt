@file:JvmName("ToastExt")

package com.soltaren.supertools.util

import android.app.Activity
import android.widget.Toast

/**
 * Lets the Kotlin screens call showToast on themselves; the toast is made by ToastKt.
 */
fun Activity.showToast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) =
    ToastKt.showToast(this, message, duration)
