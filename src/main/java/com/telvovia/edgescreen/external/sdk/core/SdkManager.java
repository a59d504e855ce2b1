package com.telvovia.edgescreen.external.sdk.core;

import com.telvovia.edgescreen.external.remoteconfig.RemoteConfigManager;

/**
 * Starts the app's outside services once, from MvpApp after Firebase is set up.
 */
public class SdkManager {
    private static SdkManager instance;

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }

        return instance;
    }

    /**
     * Fetches the remote config, whose values the splash ad and the version row read.
     */
    public void initialize() {
        RemoteConfigManager.getInstance().fetchConfig();
    }
}
