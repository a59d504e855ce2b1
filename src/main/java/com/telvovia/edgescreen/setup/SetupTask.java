/*
 * Base for first-run setup steps. Each step gives a title, its required permissions, an apply
 * action that writes defaults to the shared AppPreferences, and an isApplied check against those
 * same preferences. The activity given at construction is used only to request permissions.
 */
package com.telvovia.edgescreen.setup;

import android.app.Activity;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.permission.PermissionCallback;
import com.telvovia.edgescreen.permission.PermissionHelper;
import com.telvovia.edgescreen.preferences.AppPreferences;

public abstract class SetupTask {
    protected AppPreferences prefs;
    private Activity activity;

    protected SetupTask(Activity activity) {
        this.prefs = MvpApp.getInstance().getAppPreferences();
        this.activity = activity;
    }

    public abstract String getTitle();

    public void requestPermissions(PermissionCallback callback){
        PermissionHelper.requestPermissions(activity, getPermissions(), callback);
    }

    public abstract String[] getPermissions();

    public abstract void apply();

    public abstract boolean isApplied();

    public boolean hasRequiredPermissions(){
        // A null or empty permission list counts as satisfied without asking PermissionHelper.
        return getPermissions() == null || getPermissions().length <= 0 || PermissionHelper.hasPermissions(getPermissions());
    }
}
