/*
 * Applies and remembers an app language. Every entry point goes through setLocale, which saves the
 * code in the default SharedPreferences under a fixed key and then applies it. On API 24 and later
 * it returns a new configuration context; on earlier versions it updates the given context's
 * resources in place. Callers must use the returned context.
 */
package com.telvovia.edgescreen.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleHelper {

    /**
     * Uses the saved language, or the current default locale's language when none is saved.
     */
    public static Context wrapContext(Context context) {
        String defaultLanguageCode = Locale.getDefault().getLanguage();
        String persistedLanguage = getPersistedLanguage(context, defaultLanguageCode);
        return setLocale(context, persistedLanguage);
    }

    /**
     * languageCode is only the fallback: a saved language wins, so call setLocale to switch
     * languages.
     */
    public static Context wrapContextWithLanguage(Context context, String languageCode) {
        String persistedLanguage = getPersistedLanguage(context, languageCode);
        return setLocale(context, persistedLanguage);
    }

    public static Context setLocale(Context context, String languageCode) {
        persistLanguage(context, languageCode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigContext(context, languageCode);
        } else {
            return updateResourcesLegacy(context, languageCode);
        }
    }

    private static String getPersistedLanguage(Context context, String defaultLanguage) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString("Locale.Helper.Selected.Language", defaultLanguage);
    }

    private static void persistLanguage(Context context, String language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Locale.Helper.Selected.Language", language);
        editor.apply();
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createConfigContext(Context context, String language) {
        Locale locale = new Locale(language);
        // Also changes the JVM-wide default locale, which affects Locale.getDefault() everywhere
        // in the process, including the next wrapContext call.
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    private static Context updateResourcesLegacy(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        // Layout direction exists only from API 17, so older devices get the locale without a
        // layout direction change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}
