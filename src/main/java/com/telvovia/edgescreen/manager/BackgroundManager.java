/*
 * Stores the edge background settings in app preferences: mode, image source, file path, drawable
 * resource, color, alpha and blur radius. Each getter returns a fixed default when its key is
 * absent. Setters only write to preferences. Registered listeners hear about a change only when a
 * caller runs notifyListeners afterwards.
 */
package com.telvovia.edgescreen.manager;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.callback.BackgroundChangeListener;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BackgroundManager {

    private static BackgroundManager instance;
    private AppPreferences preferences;
    /**
     * Add and remove go through ArrayList. A listener added twice is notified twice, and
     * removeListener drops only the first match.
     */
    private List<BackgroundChangeListener> listeners;

    private BackgroundManager() {
        this.preferences = MvpApp.getInstance().getAppPreferences();
        this.listeners = new ArrayList<>();
    }

    public static BackgroundManager getInstance() {
        if (instance == null) {
            instance = new BackgroundManager();
        }
        return instance;
    }

    public void addListener(BackgroundChangeListener backgroundChangeListener) {
        this.listeners.add(backgroundChangeListener);
    }

    public void removeListener(BackgroundChangeListener backgroundChangeListener) {
        this.listeners.remove(backgroundChangeListener);
    }

    /**
     * Null entries are skipped. Each registration still held is notified on every call.
     */
    public void notifyListeners() {
        for (BackgroundChangeListener listener : this.listeners) {
            if (listener != null) {
                listener.onBackgroundChanged();
            }
        }
    }

    public void setAlpha(float alpha) {
        this.preferences.setFloat("PREF_BACKGROUND_ALPHA_VALUE", alpha);
    }

    public float getAlpha() {
        // Returns 1f until setAlpha has stored a value.
        return this.preferences.getFloat("PREF_BACKGROUND_ALPHA_VALUE", 1f);
    }

    public void setMode(int mode) {
        this.preferences.setInt("PREF_BACKGROUND_MODE", mode);
    }

    public int getMode() {
        return this.preferences.getInt("PREF_BACKGROUND_MODE", 1);
    }

    public void setImageSource(int source) {
        this.preferences.setInt("PREF_BACKGROUND_IMAGE_SOURCE", source);
    }

    public int getImageSource() {
        return this.preferences.getInt("PREF_BACKGROUND_IMAGE_SOURCE", 2);
    }

    public void setPath(String path) {
        this.preferences.setString("PREF_BACKGROUND_PATH", path);
    }

    public String getPath() {
        // Null until setPath has stored a value.
        return this.preferences.getString("PREF_BACKGROUND_PATH", null);
    }

    public void setResource(int drawableId) {
        this.preferences.setInt("PREF_BACKGROUND_RESOURCE", drawableId);
    }

    public int getResource() {
        return this.preferences.getInt("PREF_BACKGROUND_RESOURCE", R.drawable.background_1);
    }

    public void setColor(int color) {
        this.preferences.setInt("PREF_BACKGROUND_COLOR_VALUE", color);
    }

    public int getColor() {
        // When no color is stored, the default is looked up through AppUtils on every call.
        return this.preferences.getInt("PREF_BACKGROUND_COLOR_VALUE", AppUtils.getColor(R.color.colorPrimary));
    }

    public void setBlur(int radius) {
        this.preferences.setInt("PREF_BACKGROUND_BLUR_VALUE", radius);
    }

    public int getBlur() {
        // A radius of 25 applies until setBlur stores another.
        return this.preferences.getInt("PREF_BACKGROUND_BLUR_VALUE", 25);
    }
}
