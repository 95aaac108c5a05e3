@file:JvmName("ActivityViews")

package com.soltaren.supertools.ui

import android.app.Activity
import android.view.View

/**
 * Lets the Kotlin screens call findViewById<T>(id) as written: the support library's AppCompatActivity
 * (25.3.1) declares findViewById(id) without a type argument, which hides the framework's generic one.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> Activity.findViewById(id: Int): T = findViewById<View>(id) as T
