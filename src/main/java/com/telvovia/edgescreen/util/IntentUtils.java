/*
 * Reads an int extra only when the intent is non-null and has the key; otherwise returns the
 * default.
 */
package com.telvovia.edgescreen.util;

import android.content.Intent;

public final class IntentUtils {

    public static int getIntExtraOrDefault(Intent intent, String key, int d) {
        if (intent != null && intent.hasExtra(key)) {
            return intent.getIntExtra(key, d);
        }
        return d;
    }

}
