/*
 * Process-wide application object that lazily creates and caches the presenter factory, the edge
 * manager and a preferences store backed by the private "alitcode_prefs" file, each built on its
 * first getter call. It records itself as the static instance when the base context is attached,
 * which happens before onCreate. onCreate then sets up vector drawables, the default font,
 * Firebase, the SDK manager, the permission helper's context, Timber and the ads SDK.
 * PermissionHelper's static initializer reads getInstance().getAppPreferences(), so that class
 * must not load before attachBaseContext has run; its first use in onCreate satisfies this.
 */
package com.telvovia.edgescreen;

import android.app.Application;
import android.content.Context;
import android.support.v7.app.AppCompatDelegate;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.naman14.timber.Timber;
import com.telvovia.edgescreen.permission.PermissionHelper;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.preferences.SharedPreferencesImpl;
import com.telvovia.edgescreen.external.sdk.core.SdkManager;
import com.telvovia.edgescreen.manager.PresenterFactory;
import com.telvovia.edgescreen.manager.EdgeManager;
import com.telvovia.edgescreen.util.LocaleHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Process-wide application object. getInstance() returns null until the base context is attached
 * (the host may create the manifest's receivers before onCreate runs).
 */
public class MvpApp extends Application {

    private PresenterFactory presenterFactory;
    private static MvpApp instance;
    private EdgeManager edgeManager;
    private AppPreferences appPreferences;

    public static MvpApp getInstance() {
        return instance;
    }

    private void initCalligraphy() {
        // Sets the app-wide default font from a string resource and lets views override it through
        // the fontPath attribute; it runs early so later inflation sees it.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(getResources().getString(R.string.font_default))
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    /**
     * Lazily caches the factory's shared instance, so every caller gets the same object.
     */
    public PresenterFactory getPresenterFactory() {
        if (presenterFactory == null) {
            presenterFactory = PresenterFactory.getInstance();
        }

        return presenterFactory;
    }

    /**
     * Created on first call from this Application, so every caller shares one store over the same
     * file.
     */
    public AppPreferences getAppPreferences() {
        if (appPreferences == null) {
            appPreferences = new SharedPreferencesImpl(this, "alitcode_prefs");
        }

        return appPreferences;
    }

    public EdgeManager getEdgeManager() {
        if (edgeManager == null) {
            edgeManager = EdgeManager.getInstance();
        }

        return edgeManager;
    }

    // Wrap the base context with the "en" locale.
    @Override
    protected void attachBaseContext(Context base) {
        // The instance is assigned only after super has attached the wrapped context, so
        // getAppPreferences() called through it already has a usable context.
        super.attachBaseContext(LocaleHelper.setLocale(base, "en"));

        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Lets vector drawables referenced from resources, such as selectors, load on older API
        // levels through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        //Setup font-family
        initCalligraphy();

        // setup firebase
        FirebaseApp.initializeApp(this);

        SdkManager.getInstance().initialize();

        // Must run before any PermissionHelper check, since its write-settings and context-based
        // checks read this stored context.
        PermissionHelper.setContext(this);

        Timber.init(this);

        MobileAds.initialize(this, "DeletedByAllInOne");
    }
}
