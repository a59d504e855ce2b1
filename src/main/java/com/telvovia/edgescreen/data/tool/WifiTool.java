/*
 * Toggles Wi-Fi through WifiManager, treating the enabling and enabled states as on, and reports
 * state 0 when on and 1 otherwise. A long press opens the Wi-Fi settings screen; the tool declares
 * CHANGE_WIFI_STATE with request code 12 and is shown in the panel.
 */
package com.telvovia.edgescreen.data.tool;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.util.AppUtils;

public class WifiTool extends Toggle{

    public WifiTool(String name, Drawable icon, int type) {
        super(name, icon, type);
    }

    @Override
    public Drawable iconForLevel(int level) {
        return null;
    }

    @Override
    protected boolean isSupported() {
        return true;
    }

    @Override
    public void onLongClick() {
        MvpApp.getInstance().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onClick() {
        WifiManager manager = (WifiManager) MvpApp.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The new value is the opposite of isWifiEnabled, so a tap while Wi-Fi is still enabling
        // switches it off, and disabling or unknown states count as off and lead to enabling.
        manager.setWifiEnabled(!isWifiEnabled());
    }

    @Override
    public int getPermissionRequestCode() {
        return 12;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.CHANGE_WIFI_STATE};
    }

    @Override
    public String getPermissionDescription() {
        return AppUtils.getString(R.string.permission_description);
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    public boolean isWifiEnabled() {
        WifiManager manager = (WifiManager) MvpApp.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int wifiState = manager.getWifiState();
        return wifiState == WifiManager.WIFI_STATE_ENABLING || wifiState == WifiManager.WIFI_STATE_ENABLED;
    }

    @Override
    public int getState() {
        // Example: WIFI_STATE_ENABLING gives 0, WIFI_STATE_DISABLING gives 1.
        return isWifiEnabled() ? 0 : 1;
    }

    @Override
    public boolean isVisibleInPanel() {
        return true;
    }
}
