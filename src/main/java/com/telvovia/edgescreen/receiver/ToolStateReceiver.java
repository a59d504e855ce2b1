/*
 * Converts system broadcasts for Bluetooth, Wi-Fi, airplane mode and location providers into
 * ToolSetup.notifyStateChanged calls, one tool number per broadcast type; any other action is
 * ignored.
 */
package com.telvovia.edgescreen.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.telvovia.edgescreen.manager.ToolSetup;

public class ToolStateReceiver extends BroadcastReceiver {

    private ToolSetup toolStateManager = ToolSetup.getInstance();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action == null) {
            return;
        }

        // Each tool is reported with state 1 when it is off, 0 otherwise
        if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // Only STATE_OFF counts as off; transitional states such as turning on or turning off
            // report 0.
            boolean isBluetoothOff = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_OFF;
            toolStateManager.notifyStateChanged(2, isBluetoothOff ? 1 : 0);
        } else if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            // Likewise, only WIFI_STATE_DISABLED reports 1; a missing extra falls back to UNKNOWN
            // and reports 0.
            boolean isWifiOff = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                    WifiManager.WIFI_STATE_UNKNOWN) == WifiManager.WIFI_STATE_DISABLED;
            toolStateManager.notifyStateChanged(0, isWifiOff ? 1 : 0);
        } else if (action.equals(Intent.ACTION_AIRPLANE_MODE_CHANGED)) {
            // The "state" extra is true when airplane mode is on, so it is negated; with no extra,
            // the mode counts as off and reports 1.
            boolean isAirplaneModeOff = !intent.getBooleanExtra("state", false);
            toolStateManager.notifyStateChanged(5, isAirplaneModeOff ? 1 : 0);
        } else if (action.equals(LocationManager.PROVIDERS_CHANGED_ACTION)) {
            // If LOCATION_MODE cannot be read, the flag stays false, so location is reported as
            // off with state 1.
            boolean isLocationOn = false;
            try {
                isLocationOn = Settings.Secure.getInt(context.getContentResolver(),
                        Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            toolStateManager.notifyStateChanged(6, isLocationOn ? 0 : 1);
        }
    }
}
