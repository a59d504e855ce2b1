/*
 * Runs a one-shot screen capture with no layout of its own. It makes sure storage permission is
 * held, asks the system for screen-capture consent, then lets ScreenRecorder take the capture and
 * passes the resulting path to the preview screen. setup registers this activity with
 * ListenerRegistry under request code 106 before it may launch the permission screen, and
 * onDestroy removes it. The consent result arrives in onActivityResult under request code 102; a
 * refusal or a permission denial closes the activity.
 */
package com.telvovia.edgescreen.view.edge_screen_recorder;

import android.Manifest.permission;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.permission.PermissionHelper;
import com.telvovia.edgescreen.permission.PermissionResultListener;
import com.telvovia.edgescreen.manager.ListenerRegistry;
import com.telvovia.edgescreen.ui.mvp.MvpActivity;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.util.Logger;
import com.telvovia.edgescreen.util.PermissionLauncher;

public class ScreenCaptureScreen extends MvpActivity implements PermissionResultListener, CaptureListener {

    private MediaProjectionManager projectionManager;
    private ScreenRecorder recorder;

    /**
     * The projection must be started from the consent grant before capturing; this activity is
     * passed as the CaptureListener that receives the saved path.
     */
    private void startCapture(int resultCode, Intent resultData) {
        Logger.logInfo("Start capture");
        recorder.startProjection(resultCode, resultData);
        recorder.startCapture(this);
    }

    private void requestCapture() {
        Intent permissionIntent = projectionManager.createScreenCaptureIntent();
        startActivityForResult(permissionIntent, 102);
    }

    public void prepareLayout() {

    }

    public void setup() {
        ListenerRegistry.getInstance().addListener(getPermissionRequestCode(), this);
        recorder = new ScreenRecorder(this);
        projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        if (requiredPermissions() == null || !PermissionHelper.hasPermissions(requiredPermissions())) {
            PermissionLauncher.startPermissionScreen(this, getPermissionRequestCode(),
                    requiredPermissions(), permissionRationale());
        } else {
            requestCapture();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareLayout();
        setup();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored, and cancelling the consent dialog finishes
        // the activity without capturing.
        if (requestCode != 102) {
            return;
        }
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        startCapture(resultCode, data);
    }

    @Override
    public void onGranted(int requestCode, String[] permissions) {
        requestCapture();
    }

    @Override
    public void onDenied(int requestCode, String[] permissions) {
        finish();
    }

    @Override
    public void onCaptureDone(String path) {
        Logger.logInfo("Capture done.");
        Intent intent = new Intent(this, ScrPreviewScreen.class);
        intent.putExtra("SCR_CAPTURE_PATH", path);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        ListenerRegistry.getInstance().removeListeners(getPermissionRequestCode());
        super.onDestroy();
    }

    public String[] requiredPermissions() {
        return new String[]{
                permission.WRITE_EXTERNAL_STORAGE,
        };
    }

    public String permissionRationale() {
        return AppUtils.getString(R.string.permission_description);
    }

    public int getPermissionRequestCode() {
        return 106;
    }
}
