/*
 * Cycles screen brightness on each click through auto, high (255), medium (128) and low (20), then
 * back to auto. getState works out the current level from the system brightness mode and value.
 * onClick writes the next mode and value to Settings.System and reports the new level to
 * ToolSetup, and iconForLevel maps each level to its drawable. These writes need WRITE_SETTINGS,
 * which the base class requests under code 3 before a click runs.
 */
package com.telvovia.edgescreen.data.tool;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.manager.ToolSetup;
import com.telvovia.edgescreen.util.AppUtils;

// Brightness levels: 7 = auto, 8 = high, 9 = medium, 10 = low
public class BrightnessToggle extends Toggle {

    public BrightnessToggle(String label, Drawable icon, int toggleId) {
        super(label, icon, toggleId);
    }

    private void setAutoBrightness(boolean autoBrightness) {
        Context context = MvpApp.getInstance();
        if (autoBrightness) {
            // Mode 1 is automatic and 0 is manual, the same values getBrightnessMode is compared
            // against in getState.
            Settings.System.putInt(context.getContentResolver(), "screen_brightness_mode", 1);
        } else {
            Settings.System.putInt(context.getContentResolver(), "screen_brightness_mode", 0);
        }
    }

    private void setBrightness(int brightness) {
        Settings.System.putInt(MvpApp.getInstance().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
    }

    private int getBrightness() {
        // If the setting is absent, 128 is returned, which getState maps to medium (9).
        int currentBrightness = 128;
        try {
            currentBrightness = Settings.System.getInt(MvpApp.getInstance().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return currentBrightness;
    }

    private int getBrightnessMode() {
        // If the setting is absent, this defaults to 1, automatic, so getState reports level 7.
        int brightnessMode = 1;
        try {
            brightnessMode = Settings.System.getInt(MvpApp.getInstance().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return brightnessMode;
    }

    @Override
    public Drawable iconForLevel(int id) {
        switch (id) {
            case 8:
                return AppUtils.getDrawable(R.drawable.ic_tool_brightness_high);
            case 9:
                return AppUtils.getDrawable(R.drawable.ic_tool_brightness_medium);
            case 10:
                return AppUtils.getDrawable(R.drawable.ic_tool_brightness_low);
            case 7:
                return AppUtils.getDrawable(R.drawable.ic_tool_brightness_auto);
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
        // Each case writes the settings for the next level and notifies ToolSetup with that level
        // directly instead of reading it back. Moving from low to auto changes only the mode and
        // leaves the stored brightness value as it was.
        switch (getState()) {
            case 7:
                setAutoBrightness(false);
                setBrightness(255);
                ToolSetup.getInstance().notifyStateChanged(getToggleId(), 8);
                break;
            case 8:
                setAutoBrightness(false);
                setBrightness(128);
                ToolSetup.getInstance().notifyStateChanged(getToggleId(), 9);
                break;
            case 9:
                setAutoBrightness(false);
                setBrightness(20);
                ToolSetup.getInstance().notifyStateChanged(getToggleId(), 10);
                break;
            case 10:
                setAutoBrightness(true);
                ToolSetup.getInstance().notifyStateChanged(getToggleId(), 7);
                break;
        }
    }

    @Override
    public int getPermissionRequestCode() {
        return 3;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{"android.permission.WRITE_SETTINGS"};
    }

    @Override
    public String getPermissionDescription() {
        return AppUtils.getString(R.string.permission_description);
    }

    @Override
    public int getState() {
        if (getBrightnessMode() == 1) {
            return 7;
        }
        int currentBrightness = getBrightness();
        // Thresholds: a value of 20 or less is low (10), 21 to 128 is medium (9), and above 128 is
        // high (8). For example, 100 gives 9, and the next click then sets 20, which reads back as
        // 10.
        if (currentBrightness <= 20) {
            return 10;
        }
        if (currentBrightness > 20 && currentBrightness <= 128) {
            return 9;
        }
        if (currentBrightness > 128) {
            return 8;
        }
        return 0;
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public boolean isVisibleInPanel() {
        return false;
    }
}
