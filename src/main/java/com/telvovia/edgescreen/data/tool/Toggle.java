/*
 * Base for toggles that puts every user action behind a support check and a runtime permission
 * check. handleClick and handleLongClick record the attempted action in pendingAction.
 * ensurePermissions then either confirms the subclass's permissions or starts the permission
 * screen with its request code. When onGranted later receives that same code, the recorded action
 * is retried from the start. Subclasses supply the actions, the state value, the level icons and
 * the permission details.
 */
package com.telvovia.edgescreen.data.tool;

import android.graphics.drawable.Drawable;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.permission.PermissionHelper;
import com.telvovia.edgescreen.permission.PermissionResultListener;
import com.telvovia.edgescreen.util.Logger;
import com.telvovia.edgescreen.util.PermissionLauncher;

public abstract class Toggle implements PermissionResultListener {

    // Action to resume once permissions are granted: 0 = long click, 1 = click
    private int pendingAction = -1;
    private String label;
    private Drawable icon;
    private int toggleId;

    protected Toggle(String label, Drawable icon, int toggleId) {
        this.label = label;
        this.icon = icon;
        this.toggleId = toggleId;
    }

    public abstract Drawable iconForLevel(int id);

    protected abstract boolean isSupported();
    protected abstract void onLongClick();
    protected abstract void onClick();

    public abstract int getPermissionRequestCode();
    public abstract String[] getPermissions();
    public abstract String getPermissionDescription();

    private boolean ensurePermissions() {
        MvpApp context = MvpApp.getInstance();
        boolean permissionGranted;
        // A null permission list counts as granted. An empty array is still passed to
        // PermissionHelper to decide.
        if (getPermissions() == null || PermissionHelper.hasPermissions(getPermissions())) {
            permissionGranted = true;
        } else {
            permissionGranted = false;
        }
        if (!permissionGranted) {
            // The permission screen is started with this toggle's request code, which onGranted
            // compares against later.
            PermissionLauncher.startPermissionScreen(context, getPermissionRequestCode(), getPermissions(), getPermissionDescription());
        }
        return permissionGranted;
    }

    @Override
    public void onGranted(int requestCode, String[] permissions) {
        Logger.logInfo("Permission Granted: " + requestCode + ", permission id: " + getPermissionRequestCode());
        // Results for other request codes are ignored. A retry goes back through handleClick or
        // handleLongClick, so support and permissions are checked again before the action runs. If
        // pendingAction is still -1, nothing is retried.
        if (requestCode == getPermissionRequestCode()) {
            switch (pendingAction) {
                case 0:
                    handleLongClick();
                    break;
                case 1:
                    handleClick();
                    break;
            }
        }
    }

    @Override
    public void onDenied(int requestCode, String[] permissions) {

    }

    public int getToggleId() {
        return toggleId;
    }

    public boolean isIncomplete() {
        // A toggle missing its label or its icon is incomplete. The id is not checked.
        return label == null || icon == null;
    }

    public abstract int getState();

    public abstract boolean isPersistent();

    public abstract boolean isVisibleInPanel();

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void handleClick() {
        if (!isSupported()) {
            Logger.logInfo("This phone doesn't support this feature");
            return;
        }
        // Set before the permission check so that onGranted can resume a click if permission is
        // granted later.
        pendingAction = 1;
        boolean hasPermission = ensurePermissions();
        if (!hasPermission) {
            Logger.logInfo("handle click: Need request permission");
            return;
        }
        onClick();
    }

    public void handleLongClick() {
        if (!isSupported()) {
            Logger.logInfo("This phone doesn't support this feature");
            return;
        }
        pendingAction = 0;
        boolean hasPermission = ensurePermissions();
        if (!hasPermission) {
            Logger.logInfo("handle long click: Need request permission");
            return;
        }
        onLongClick();
    }
}
