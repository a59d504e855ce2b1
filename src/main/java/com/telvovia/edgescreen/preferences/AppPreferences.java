/*
 * Contract for a typed key-value settings store plus named accessors for app settings such as
 * notifications, language, the splash ad, edge view geometry, colour and direction, and consent
 * status. Each generic getter takes the fallback returned when the key is absent.
 */
package com.telvovia.edgescreen.preferences;

import com.telvovia.edgescreen.external.ads.StoredConsentStatus;
import com.telvovia.edgescreen.model.contact.ContactInfo;

public interface AppPreferences {

    float getFloat(String key, float value);

    int getInt(String key, int value);

    long getLong(String key, long value);

    /**
     * Object storage is limited to ContactInfo; the argument is the fallback for a missing key.
     */
    ContactInfo getObject(String key, ContactInfo value);

    String getString(String key, String value);

    void setFloat(String key, float value);

    void setInt(String key, int value);

    void setLong(String key, long value);

    void setObject(String key, ContactInfo value);

    void setString(String key, String value);

    boolean getBoolean(String key, boolean value);

    void setBoolean(String key, boolean value);

    boolean isNotificationEnabled();

    void setNotificationEnabled(boolean enabled);

    void setLanguage(String lang);

    String getLanguage();

    String getLanguageCode();

    void setLanguageKey(String key);

    void setSplashAdEnabled(boolean enabled);

    boolean isSplashAdEnabled();

    int getEdgeViewOffset();

    int getEdgeViewColor();

    float getEdgeViewAlpha();

    int getEdgeViewWidth();

    int getEdgeViewHeight();

    boolean isEdgeEnabled();

    int getEdgeViewDirection();

    /**
     * Write-only here: the status is stored but no matching getter is declared.
     */
    void setConsentStatus(StoredConsentStatus status);
}
