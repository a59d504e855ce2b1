/*
 * Switches the system auto-rotate setting, Settings.System.ACCELEROMETER_ROTATION, between 1 and 0
 * on each tap and reports it as state 2 when the value is 1 and state 3 otherwise. The write needs
 * the WRITE_SETTINGS grant, which getPermissions, getPermissionRequestCode and
 * getPermissionDescription describe to the caller; the tool is neither persistent nor shown in the
 * panel.
 */
package com.telvovia.edgescreen.data.tool;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.util.AppUtils;

public class AutoRotateTool extends Toggle {

    public AutoRotateTool(String name, Drawable icon, int type) {
        super(name, icon, type);
    }

    @Override
    public Drawable iconForLevel(int level) {
        // Levels follow getState: 2 gets the rotation icon, 3 gets the lock icon, and every other
        // level gets null.
        switch (level) {
            case 2:
                return AppUtils.getDrawable(R.drawable.ic_tool_rotation);
            case 3:
                return AppUtils.getDrawable(R.drawable.ic_tool_rotation_lock);
            default:
                return null;
        }

    }

    @Override
    protected boolean isSupported() {
        return true;
    }

    @Override
    public void onLongClick() {

    }

    @Override
    public void onClick() {
        Context context = MvpApp.getInstance();
        // A missing setting reads as 0 and counts as off, so the tap writes 1; any stored value
        // other than 1 also leads to writing 1.
        if (Settings.System.getInt(context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            // Writing a system setting only succeeds once the WRITE_SETTINGS grant is in place.
            Settings.System.putInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, 0);
        } else {
            Settings.System.putInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, 1);
        }
    }

    @Override
    public int getPermissionRequestCode() {
        return 9;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.WRITE_SETTINGS};
    }

    @Override
    public String getPermissionDescription() {
        return AppUtils.getString(R.string.permission_description);
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    public boolean isRotationEnabled() {
        Context context = MvpApp.getInstance();
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    @Override
    public int getState() {
        // Example: with the setting at 1 this returns 2, and at 0 or missing it returns 3;
        // iconForLevel keys its icons on the same two numbers.
        return isRotationEnabled() ? 2 : 3;
    }

    @Override
    public boolean isVisibleInPanel() {
        return false;
    }
}
