// Stand-in for the MaterialStyledDialogs library's MaterialStyledDialog, reached only through its
// Builder. It shows a plain android.app.AlertDialog and never throws.
package com.github.javiersantos.materialstyleddialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public final class MaterialStyledDialog {

    private MaterialStyledDialog() {
    }

    public static final class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence description;
        private CharSequence positiveText;

        public Builder(Context context) {
            this.context = context;
        }

        /** Header colour (a colour resource id); a plain AlertDialog has no header, so it is not used. */
        public Builder setHeaderColor(int colorResId) {
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public Builder setPositiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        /**
         * Shows an AlertDialog with the title, the description as its message and one button (the
         * positive text, else "OK") that closes it. Returns the dialog, or null if it could not be shown
         * (the failure is logged, not thrown).
         */
        public AlertDialog show() {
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
