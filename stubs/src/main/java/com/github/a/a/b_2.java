// Stand-in for the MaterialStyledDialogs library, under the obfuscated names the app uses: b_2 is the
// dialog, reached only through its builder a_2 (a(int) = header colour, a(CharSequence) = title,
// b(CharSequence) = description, c(CharSequence) = positive button text, b() = show). It shows a plain
// android.app.AlertDialog and never throws.
package com.github.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public final class b_2 {

    private b_2() {
    }

    public static final class a_2 {
        private final Context context;
        private CharSequence title;
        private CharSequence description;
        private CharSequence positiveText;

        public a_2(Context context) {
            this.context = context;
        }

        /** Header colour (a colour resource id); a plain AlertDialog has no header, so it is not used. */
        public a_2 a(int colorResId) {
            return this;
        }

        public a_2 a(CharSequence title) {
            this.title = title;
            return this;
        }

        public a_2 b(CharSequence description) {
            this.description = description;
            return this;
        }

        public a_2 c(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        /**
         * Shows an AlertDialog with the title, the description as its message and one button (the
         * positive text, else "OK") that closes it. Returns the dialog, or null if it could not be shown
         * (the failure is logged, not thrown).
         */
        public AlertDialog b() {
            try {
                return new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(description)
                        .setPositiveButton(positiveText != null ? positiveText : "OK", null)
                        .show();
            } catch (RuntimeException e) {
                Log.w("MaterialStyledDialog", "could not show the dialog", e);
                return null;
            }
        }
    }
}
