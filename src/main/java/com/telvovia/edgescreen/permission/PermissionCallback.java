/*
 * Outcome callback for PermissionHelper requests; one method runs per resolved request.
 */
package com.telvovia.edgescreen.permission;

public interface PermissionCallback {
    void onDenied();

    void onGranted();
}
