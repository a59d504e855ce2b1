/*
 * Watches three system settings (auto-rotation, brightness level and brightness mode) and turns
 * each change into a ToolSetup.notifyStateChanged call with a tool number and a state. The caller
 * supplies the Handler on whose thread onChange runs, and must call registerObservers before any
 * change is reported.
 */
package com.telvovia.edgescreen.receiver;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.telvovia.edgescreen.manager.ToolSetup;

public class SettingsObserver extends ContentObserver {
    private Context context;
    private ToolSetup toolStateManager = ToolSetup.getInstance();

    public SettingsObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
    }

    public void registerObservers() {
        ContentResolver contentResolver = context.getContentResolver();

        // notifyForDescendants is false, so only these exact URIs trigger onChange.
        contentResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                false, this);
        contentResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
                false, this);
        contentResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE),
                false, this);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // The changed URI is matched against each registered setting in turn; a missing rotation
        // value reads as 0, so rotation counts as off and tool 3 gets state 3.
        if (uri.compareTo(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION)) == 0) {
            boolean isRotationOn = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
            toolStateManager.notifyStateChanged(3, isRotationOn ? 2 : 3);
        } else if (uri.compareTo(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE)) == 0) {
            boolean isBrightnessModeAuto = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) ==
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
            toolStateManager.notifyStateChanged(10, isBrightnessModeAuto ? 7 : 9);
        } else if (uri.compareTo(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS)) == 0) {
            int brightness = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, 0);
            // Brightness is split into three bands on tool 10: 0 to 20 gives state 10, 21 to 128
            // gives 9, and above 128 gives 8. For example, 100 reports 9, the same state that
            // manual brightness mode reports.
            if (brightness <= 20) {
                toolStateManager.notifyStateChanged(10, 10);
            } else if (brightness > 20 && brightness <= 128) {
                toolStateManager.notifyStateChanged(10, 9);
            } else if (brightness > 128) {
                toolStateManager.notifyStateChanged(10, 8);
            }

        }
    }

}
