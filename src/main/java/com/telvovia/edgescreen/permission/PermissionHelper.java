/*
 * Coordinates runtime-permission and write-settings requests through static, process-wide state. A
 * request call either answers the callback at once when already granted, or stores a
 * PermissionRequest under a random code in a shared pending list and launches the system dialog or
 * the write-settings screen. The activity must forward onRequestPermissionsResult and
 * onActivityResult here; each looks the code up, calls the callback once and removes the entry.
 * setContext must run before write-settings or context-based checks.
 */
package com.telvovia.edgescreen.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.preferences.AppPreferences;

import java.util.ArrayList;
import java.util.Arrays;

public class PermissionHelper {
    /**
     * Evaluated when the class loads, which needs MvpApp's instance to be set already.
     */
    private static AppPreferences preferences = MvpApp.getInstance().getAppPreferences();
    /**
     * Pending entries are matched by request code only, since PermissionRequest equality compares
     * codes.
     */
    private static ArrayList<PermissionRequest> pendingRequests = new ArrayList<>();
    private static Context context;

    /**
     * Requests the permissions from the given activity; returns the request code, or -1 if nothing was requested.
     */
    public static int requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        // A null callback requests nothing and returns -1, the same code as the already-granted
        // case.
        if (callback == null) return -1;

        if (hasPermissionsGranted(activity, permissions)) {
            callback.onGranted();
            return -1;
        }

        // The array is copied into a new list, so later changes to the caller's array do not
        // affect the stored request.
        PermissionRequest request = new PermissionRequest(new ArrayList<>(Arrays.asList(permissions)), callback);
        pendingRequests.add(request);

        // Below API 23 the request is still queued and its code returned, but no system dialog is
        // shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            activity.requestPermissions(permissions, request.getRequestCode());

        return request.getRequestCode();
    }

    /**
     * resultCode and data are ignored; any pending code arriving here is resolved by the current
     * write-settings state alone.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        PermissionRequest req = new PermissionRequest(requestCode);
        // A code-only PermissionRequest serves as the lookup key for contains, indexOf and remove.
        if (pendingRequests.contains(req)) {
            PermissionRequest pendingReq = pendingRequests.get(pendingRequests.indexOf(req));
            // The write-settings screen answers RESULT_CANCELED whatever the user chose, so the
            // grant itself is checked.
            if (Settings.System.canWrite(context))
                pendingReq.getCallback().onGranted();
            else
                pendingReq.getCallback().onDenied();
            pendingRequests.remove(req);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequest req = new PermissionRequest(requestCode);

        if (pendingRequests.contains(req)) {
            PermissionRequest pendingReq = pendingRequests.get(pendingRequests.indexOf(req));
            // allGranted returns true for an empty array, so an empty grantResults resolves as
            // granted.
            if (allGranted(grantResults))
                pendingReq.getCallback().onGranted();
            else
                pendingReq.getCallback().onDenied();
            pendingRequests.remove(req);
        }
    }

    public static void requestWriteSettings(Activity activity, PermissionCallback callback) {
        // Below API 23 nothing happens and neither callback is invoked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(context)) {
                PermissionRequest request = new PermissionRequest(callback);

                pendingRequests.add(request);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    // The package URI opens the settings screen for this app rather than a general
                    // list.
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    activity.startActivityForResult(intent, request.getRequestCode());
                }
            } else {
                callback.onGranted();
            }
        }
    }

    public static void setContext(Context context) {
        PermissionHelper.context = context;
    }

    /**
     * Below API 23 this returns true for any input, and an empty array also yields true.
     */
    public static boolean hasPermissionsGranted(Activity activity, String[] permissions) {
        for (String p : permissions)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (activity.checkSelfPermission(p)
                        != PackageManager.PERMISSION_GRANTED)
                    return false;
            }

        return true;
    }

    public static boolean isWriteSettingsPermission(String permission) {
        return permission.equals(Manifest.permission.WRITE_SETTINGS);
    }

    /**
     * Returns false on the first non-granted entry; for example {GRANTED, DENIED} gives false.
     */
    public static boolean allGranted(int[] grantResults) {
        for (int res : grantResults)
            if (res != PackageManager.PERMISSION_GRANTED)
                return false;

        return true;
    }

    /**
     * Checks the permissions against the stored application context.
     */
    public static boolean hasPermissions(String[] permissions) {
        for (String p : permissions)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // WRITE_SETTINGS is granted through the settings screen, so it is checked with
                // canWrite instead of checkSelfPermission.
                if (isWriteSettingsPermission(p)) {
                    if (!Settings.System.canWrite(context))
                        return false;
                } else {
                    if (context.checkSelfPermission(p)
                            != PackageManager.PERMISSION_GRANTED)
                        return false;
                }
            }

        return true;
    }
}
