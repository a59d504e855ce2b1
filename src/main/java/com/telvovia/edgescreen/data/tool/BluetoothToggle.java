/*
 * Exposes Bluetooth as a toggle. A click flips the default adapter between enabled and disabled,
 * and a long click opens the system Bluetooth settings. Both actions go through the base class,
 * which first checks isSupported and then the BLUETOOTH and BLUETOOTH_ADMIN permissions under
 * request code 2.
 */
package com.telvovia.edgescreen.data.tool;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.util.AppUtils;

public class BluetoothToggle extends Toggle {

    public BluetoothToggle(String label, Drawable icon, int toggleId) {
        super(label, icon, toggleId);
    }

    @Override
    public Drawable iconForLevel(int id) {
        return null;
    }

    @Override
    protected boolean isSupported() {
        // A device without Bluetooth has no default adapter.
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    @Override
    public void onLongClick() {
        MvpApp.getInstance().startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onClick() {
        // When this is reached through handleClick, isSupported has already rejected a null
        // adapter, so the adapter is used here without a check. enable and disable only start the
        // change, so getState may still report the old value for a moment.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.disable();
        } else {
            bluetoothAdapter.enable();
        }
    }

    @Override
    public int getPermissionRequestCode() {
        return 2;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{"android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN"};
    }

    @Override
    public String getPermissionDescription() {
        return AppUtils.getString(R.string.permission_description);
    }

    @Override
    public int getState() {
        // Returns 0 while Bluetooth is enabled, and 1 while it is disabled or the device has no
        // adapter.
        return !isBluetoothEnabled() ? 1 : 0;
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public boolean isVisibleInPanel() {
        return true;
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }
}
