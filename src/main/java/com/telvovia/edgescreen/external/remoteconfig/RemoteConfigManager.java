/*
 * Lazily creates one shared holder of Firebase Remote Config that loads bundled defaults and
 * fetches server values with a one-hour cache. It copies the latest version code and the splash-ad
 * flag into app preferences. fetchConfig() calls applyConfig() after every fetch, successful or
 * not, so preferences get the active or default values either way.
 */
package com.telvovia.edgescreen.external.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.util.Logger;

public class RemoteConfigManager {
    private static RemoteConfigManager instance;
    private FirebaseRemoteConfig remoteConfig;
    private AppPreferences prefs;

    private RemoteConfigManager() {
        prefs = MvpApp.getInstance().getAppPreferences();
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        remoteConfig.setConfigSettings(settings);
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
    }

    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }

        return instance;
    }

    public void fetchConfig() {
        // Cached values younger than 3600 seconds are reused without a network fetch; developer
        // mode, switched off in the constructor, would drop this to 0.
        long cacheExpiration = 3600;
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        remoteConfig.fetch(cacheExpiration).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    Logger.logInfo("Fetch remote config success");
                    // Fetched values take effect only once activated; on failure the earlier
                    // active or default values stay in use.
                    remoteConfig.activateFetched();
                } else {
                    Logger.logDebug("Fetch remote config failed");
                }

                applyConfig();
            }
        });
    }

    public void applyConfig() {
        long latestVersionCode = remoteConfig.getLong("lastest_version_code");
        // The long is narrowed to int, so a value beyond the int range would wrap.
        prefs.setInt("PREF_LASTEST_VERSION_CODE", (int) latestVersionCode);

        boolean splashAdEnabled = remoteConfig.getBoolean("splash_ad");
        prefs.setSplashAdEnabled(splashAdEnabled);
    }
}
