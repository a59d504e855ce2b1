package com.telvovia.edgescreen.data.softkey;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.manager.EdgeManager;
import com.telvovia.edgescreen.overlay.EdgeAnimationListener;
import com.telvovia.edgescreen.shortcuts.Shortcut;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.view.edge_screen_recorder.ScreenCaptureScreen;

public class ScreenshotShortcut extends Shortcut {

    public ScreenshotShortcut(int shortcutId, Drawable icon, String label, int color) {
        super(shortcutId, icon, label, color);
    }

    @Override
    public void run() {
        // The capture screen starts only in onFinished, so the panel is closed before the
        // screen is captured.
        EdgeManager.getInstance().dispatchToService(0, new EdgeAnimationListener() {
            @Override
            public void onFinished() {
                Intent intent = new Intent(MvpApp.getInstance(), ScreenCaptureScreen.class);
                // Required because the activity is started from the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivityWithAnimation(MvpApp.getInstance(), intent);
            }
        });
    }

}
