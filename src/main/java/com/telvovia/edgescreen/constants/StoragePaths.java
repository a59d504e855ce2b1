/*
 * Builds the public Downloads folder path under external storage once, when the class loads.
 */
package com.telvovia.edgescreen.constants;

import android.os.Environment;

import java.io.File;

public final class StoragePaths {
    public static final String downloadDirectory =
            Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS;
}
