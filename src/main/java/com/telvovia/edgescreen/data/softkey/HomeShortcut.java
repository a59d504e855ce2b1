/*
 * A shortcut whose run sends the user to the launcher's home screen by starting an ACTION_MAIN
 * intent with CATEGORY_HOME.
 */
package com.telvovia.edgescreen.data.softkey;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.shortcuts.Shortcut;

public class HomeShortcut extends Shortcut {

    public HomeShortcut(int shortcutId, Drawable icon, String label, int color) {
        super(shortcutId, icon, label, color);
    }

    /**
     * Opens the launcher's home screen. The application context needs FLAG_ACTIVITY_NEW_TASK.
     */
    @Override
    public void run() {
        // The app-wide context from MvpApp is used, so run needs no activity or view of its own.
        Context context = MvpApp.getInstance();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
