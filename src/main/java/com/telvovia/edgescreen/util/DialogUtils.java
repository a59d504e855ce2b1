/*
 * Builds and immediately shows MaterialDialog instances with a white background and
 * accent-coloured buttons, returning the dialog so callers can dismiss it later.
 */
package com.telvovia.edgescreen.util;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telvovia.edgescreen.R;

public class DialogUtils {

    /**
     * Shows the text with a single OK button wired to callback.
     */
    public static MaterialDialog showOkDialog(Context context, String text, MaterialDialog.SingleButtonCallback callback) {
        return new MaterialDialog.Builder(context)
                .backgroundColorRes(R.color.white)
                .content(text)
                .positiveColorRes(R.color.colorAccent)
                .positiveText(android.R.string.ok)
                .onPositive(callback)
                .show();
    }

    /**
     * OK runs onOkCallback and Cancel runs onCancelCallback. Both buttons use the accent colour
     * and the platform's localized OK and Cancel labels.
     */
    public static MaterialDialog showConfirmDialog(Context context, String text,
                                                   MaterialDialog.SingleButtonCallback onOkCallback,
                                                   MaterialDialog.SingleButtonCallback onCancelCallback) {
        return new MaterialDialog.Builder(context)
                .backgroundColorRes(R.color.white)
                .content(text)
                .positiveColorRes(R.color.colorAccent)
                .negativeColorRes(R.color.colorAccent)
                .negativeText(android.R.string.cancel)
                .positiveText(android.R.string.ok)
                .onPositive(onOkCallback)
                .onNegative(onCancelCallback)
                .show();
    }

}
