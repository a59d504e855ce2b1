/*
 * A shortcut whose run asks the system status bar to toggle the recents screen, reaching
 * non-public platform classes through reflection.
 */
package com.telvovia.edgescreen.shortcuts;

import android.graphics.drawable.Drawable;
import android.os.IBinder;

public class RecentAppsShortcut extends Shortcut {

    public RecentAppsShortcut(int shortcutId, Drawable icon, String label, int color) {
        super(shortcutId, icon, label, color);
    }

    @Override
    public void run() {
        // Toggles the recents screen through the hidden status bar service
        try {
            Class<?> clzServiceManager = Class.forName("android.os.ServiceManager");
            // Fetches the status bar binder, wraps it with asInterface from the first nested class
            // of IStatusBarService, then calls toggleRecentApps. Any exception on the way is
            // swallowed, so in that case the shortcut does nothing.
            IBinder b = (IBinder) clzServiceManager.getMethod("getService", java.lang.String.class).invoke(clzServiceManager, "statusbar");
            Class<?> clzStub = Class.forName("com.android.internal.statusbar.IStatusBarService");
            Class<?> statusBarService = clzStub.getClasses()[0];
            Object statusbarManager = statusBarService.getMethod("asInterface", IBinder.class).invoke(null, b);
            statusBarService.getMethod("toggleRecentApps").invoke(statusbarManager);
        } catch (Exception e) {
            // do nothing
        }
    }
}
