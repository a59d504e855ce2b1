package com.telvovia.edgescreen.model.app;

import android.graphics.drawable.Drawable;

public class AppInfo {

    // Key format: "label:package:activity"
    private String key;
    private Drawable icon;

    public AppInfo(String key, Drawable icon) {
        this.key = key;
        this.icon = icon;
    }

    public static AppInfo empty() {
        return new AppInfo(null, null);
    }

    public String getKey() {
        return key;
    }

    /**
     * These getters assume a non-null key with at least three colon-separated parts. A null key,
     * as from empty(), throws NullPointerException, and a shorter key throws an index exception.
     * The last two parts are read from the end, since the first, the label, may hold a colon.
     */
    public String getPackageName() {
        String[] parts = key.split(":");
        return parts[parts.length - 2];
    }

    public String getActivityName() {
        String[] parts = key.split(":");
        return parts[parts.length - 1];
    }

    public String getLabel() {
        return key.substring(0, key.lastIndexOf(':', key.lastIndexOf(':') - 1));
    }

    public Drawable getIcon() {
        return icon;
    }

    /**
     * True when either field is null, as for empty().
     */
    public boolean isIncomplete() {
        return key == null || icon == null;
    }
}
