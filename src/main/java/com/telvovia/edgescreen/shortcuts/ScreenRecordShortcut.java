/*
 * A shortcut that opens the screen recording activity, but only after EdgeManager calls back the
 * listener it is given.
 */
package com.telvovia.edgescreen.shortcuts;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.manager.EdgeManager;
import com.telvovia.edgescreen.overlay.EdgeAnimationListener;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.view.edge_screen_recorder.ScreenRecordScreen;

public class ScreenRecordShortcut extends Shortcut {

    public ScreenRecordShortcut(int shortcutId, Drawable icon, String label, int color) {
        super(shortcutId, icon, label, color);
    }

    @Override
    public void run() {
        // Starting the activity is deferred to onFinished of the listener passed with code 0, so
        // nothing opens until EdgeManager calls it. NEW_TASK is needed because the start comes
        // from the application context.
        EdgeManager.getInstance().dispatchToService(0, new EdgeAnimationListener() {
            @Override
            public void onFinished() {
                Intent intent = new Intent(MvpApp.getInstance(), ScreenRecordScreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivityWithAnimation(MvpApp.getInstance(), intent);
            }
        });
    }

}
