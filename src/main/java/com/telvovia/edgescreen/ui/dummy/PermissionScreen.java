/*
 * Activity that runs one permission request described by its launch intent and reports the outcome
 * through the shared listener registry. onCreate reads the request id, the permission names and
 * the explanation, then hands the request to PermissionHelper. The helper calls back into
 * onGranted or onDenied, which dispatch added or removed events for that id and close the
 * activity. System results arriving in onActivityResult and onRequestPermissionsResult are passed
 * on to the helper so it can make those callbacks.
 */
package com.telvovia.edgescreen.ui.dummy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telvovia.edgescreen.permission.PermissionCallback;
import com.telvovia.edgescreen.permission.PermissionHelper;
import com.telvovia.edgescreen.manager.ListenerRegistry;
import com.telvovia.edgescreen.util.Logger;

public class PermissionScreen extends Activity implements PermissionCallback {
    private ListenerRegistry permissionManager;
    private int requestId;
    private String[] permissions;
    private String explanation;
    private boolean requested;

    public PermissionScreen() {
        permissionManager = ListenerRegistry.getInstance();
        requested = false;
    }

    /**
     * Both outcomes dispatch with the same request id and permission array, so listeners can match
     * the result to their own request; the activity then closes itself.
     */
    private void finishWithResult(boolean granted) {
        if (granted) {
            permissionManager.dispatchAdded(requestId, permissions);
        } else {
            permissionManager.dispatchRemoved(requestId, permissions);
        }
        finish();
    }

    private void readIntent() {
        Intent intent = getIntent();
        // Each extra is read only if present, so a missing id leaves requestId at 0 and missing
        // permissions leave the array null.
        if (intent != null && intent.hasExtra("intent_key_id")) {
            requestId = intent.getIntExtra("intent_key_id", -1);
        }
        if (intent != null && intent.hasExtra("intent_key_permissions")) {
            permissions = intent.getStringArrayExtra("intent_key_permissions");
        }
        if (intent != null && intent.hasExtra("intent_key_permission_explain")) {
            explanation = intent.getStringExtra("intent_key_permission_explain");
        }
    }

    private void requestPermissions() {
        if (permissions != null) {
            if (PermissionHelper.isWriteSettingsPermission(permissions[0])) { // only 1st permission
                PermissionHelper.requestWriteSettings(this, this);
            } else {
                PermissionHelper.requestPermissions(this, permissions, this);
            }
        } else {
            // With no permission list there is nothing to ask for, so the request is reported as
            // denied straight away.
            finishWithResult(false);
        }
    }

    @Override
    public void onGranted() {
        Logger.logInfo("Permission granted");
        finishWithResult(true);
    }

    @Override
    public void onDenied() {
        finishWithResult(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PermissionHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();
        requestPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
