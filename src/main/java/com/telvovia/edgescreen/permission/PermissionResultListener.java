/*
 * Result callback carrying the request code and the permissions for granted or denied outcomes.
 */
package com.telvovia.edgescreen.permission;

public interface PermissionResultListener {

    void onGranted(int requestCode, String[] permissions);

    void onDenied(int requestCode, String[] permissions);
}
