/*
 * A setup step that saves the default app lists for keys 1 and 10 and marks each key as set up in
 * preferences. It needs no permissions.
 */
package com.telvovia.edgescreen.setup;

import android.app.Activity;

import com.telvovia.edgescreen.manager.AppListManager;
import com.telvovia.edgescreen.util.AppUtils;

public class AppsSetupTask extends SetupTask {

    public AppsSetupTask(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return "Apps setting up...";
    }

    @Override
    public String[] getPermissions() {
        return new String[0];
    }

    @Override
    public void apply() {
        AppListManager.getInstance().saveDefaultApps(1);
        AppListManager.getInstance().saveDefaultApps(10);
        prefs.setBoolean(AppListManager.getSetupKey(1), true);
        prefs.setBoolean(AppListManager.getSetupKey(10), true);
    }

    @Override
    public boolean isApplied() {
        // Premium users need both lists marked as set up. Others only need list 1, so the task
        // counts as applied even if list 10 was never set up.
        if (AppUtils.isPremiumPurchased()) {
            return prefs.getBoolean(AppListManager.getSetupKey(1), false)
                    && prefs.getBoolean(AppListManager.getSetupKey(10), false);
        } else {
            return prefs.getBoolean(AppListManager.getSetupKey(1), false);
        }
    }
}
