/*
 * Implements the settings contract over one private SharedPreferences file. Generic getters read
 * with the given fallback and generic setters write through apply(). ContactInfo values are kept
 * as Gson JSON strings. The named accessors are thin wrappers over fixed keys, with two keys taken
 * from string resources, and each supplies its own default.
 */
package com.telvovia.edgescreen.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.external.ads.StoredConsentStatus;
import com.telvovia.edgescreen.model.contact.ContactInfo;
import com.telvovia.edgescreen.util.AppUtils;

public class SharedPreferencesImpl implements AppPreferences {

    private final SharedPreferences prefs;
    private Context context;

    public SharedPreferencesImpl(Context context, String preferenceName) {
        this.context = context;
        // MODE_PRIVATE keeps the file readable only by this app's user id.
        prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    @Override
    public float getFloat(String key, float value) {
        return prefs.getFloat(key, value);
    }

    @Override
    public int getInt(String key, int value) {
        return prefs.getInt(key, value);
    }

    @Override
    public long getLong(String key, long value) {
        return prefs.getLong(key, value);
    }

    @Override
    public ContactInfo getObject(String key, ContactInfo value) {
        Gson gson = new Gson();
        // Stored as a JSON string, so a missing key returns the given fallback without parsing.
        String json = getString(key, null);

        if (json == null)
            return value;

        // Gson writes a null object as the text "null", which parses back to null; after
        // setObject(key, null), this returns null rather than the fallback.
        return gson.fromJson(json, ContactInfo.class);
    }

    @Override
    public String getString(String key, String value) {
        return prefs.getString(key, value);
    }

    @Override
    public void setFloat(String key, float value) {
        // apply() updates the in-memory map at once and writes the file asynchronously, so a read
        // right after sees the new value.
        prefs.edit().putFloat(key, value).apply();
    }

    @Override
    public void setInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    @Override
    public void setLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    @Override
    public void setObject(String key, ContactInfo value) {
        Gson gson = new Gson();
        setString(key, gson.toJson(value));
    }

    @Override
    public void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean value) {
        return prefs.getBoolean(key, value);
    }

    @Override
    public void setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    @Override
    public boolean isNotificationEnabled() {
        // Notifications default to enabled until a value is stored.
        return getBoolean("PREF_NOTIFICATION", true);
    }

    @Override
    public void setNotificationEnabled(boolean enabled) {
        setBoolean("PREF_NOTIFICATION", enabled);
    }

    @Override
    public void setLanguage(String lang) {
        setString("PREF_LANG", lang);
    }

    @Override
    public String getLanguage() {
        return getString("PREF_LANG", "English");
    }

    @Override
    public String getLanguageCode() {
        // The key comes from a string resource, and setLanguageKey writes under that same key, so
        // the two stay paired; default "en".
        return getString(AppUtils.getString(R.string.pref_languages), "en");
    }

    @Override
    public void setLanguageKey(String key) {
        setString(AppUtils.getString(R.string.pref_languages), key);
    }

    @Override
    public void setSplashAdEnabled(boolean enabled) {
        setBoolean("PREF_SPLASH_AD", enabled);
    }

    @Override
    public boolean isSplashAdEnabled() {
        return getBoolean("PREF_SPLASH_AD", false);
    }

    @Override
    public int getEdgeViewOffset() {
        return getInt("PREF_EDGE_VIEW_OFFSET_VALUE", 0);
    }

    @Override
    public int getEdgeViewColor() {
        // The default colour is resolved from the primary colour resource on each call, so it
        // follows the current theme resources.
        return getInt("PREF_EDGE_VIEW_COLOR_VALUE", AppUtils.getColor(R.color.colorPrimary));
    }

    @Override
    public float getEdgeViewAlpha() {
        return getFloat("PREF_EDGE_VIEW_ALPHA_VALUE", 1.0f);
    }

    @Override
    public int getEdgeViewWidth() {
        // Width and height both default to 100 when never stored.
        return getInt("PREF_EDGE_VIEW_WIDTH_VALUE", 100);
    }

    @Override
    public int getEdgeViewHeight() {
        return getInt("PREF_EDGE_VIEW_HEIGHT_VALUE", 100);
    }

    @Override
    public boolean isEdgeEnabled() {
        // Key read from a string resource through this store's own context; the edge view is
        // enabled by default.
        return getBoolean(context.getString(R.string.pref_edge_enable), true);
    }

    @Override
    public int getEdgeViewDirection() {
        return getInt("PREF_EDGE_VIEW_DIRECTION_VALUE", 101);
    }

    @Override
    public void setConsentStatus(StoredConsentStatus status) {
        // Stores the enum's integer value; reading it back needs the same key and mapping.
        setInt("PREF_CONSENT_STATUS", status.getValue());
    }
}
