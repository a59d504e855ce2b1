/*
 * Reads a Bundle string, using the default only when the bundle is null or lacks the key.
 */
package com.telvovia.edgescreen.util;

import android.os.Bundle;

public final class BundleUtils {

    public static String getStringOrDefault(Bundle bundle, String key, String d) {

        if (bundle != null && bundle.containsKey(key)) {
            return bundle.getString(key);
        }

        return d;

    }

}
