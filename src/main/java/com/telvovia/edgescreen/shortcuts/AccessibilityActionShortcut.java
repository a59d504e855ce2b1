/*
 * A shortcut that sends ACTION_BACK to AltiAccessibilityService. If
 * AppUtils.openAccessibilitySettings returns true, the service is not started.
 */
package com.telvovia.edgescreen.shortcuts;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.service.AltiAccessibilityService;
import com.telvovia.edgescreen.util.AppUtils;

public class AccessibilityActionShortcut extends Shortcut {


    public AccessibilityActionShortcut(int shortcutId, Drawable icon, String label, int color) {
        super(shortcutId, icon, label, color);
    }

    @Override
    public void run() {
        if (!AppUtils.openAccessibilitySettings()) {
            Context context = MvpApp.getInstance();
            // The explicit intent names the service class in this app and is delivered with
            // startService on the application context.
            Intent serviceIntent = new Intent(context, AltiAccessibilityService.class);
            serviceIntent.setAction(AltiAccessibilityService.ACTION_BACK);
            context.startService(serviceIntent);
        }
    }
}
