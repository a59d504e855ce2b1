/*
 * Drives the camera flash as a torch through the legacy android.hardware.Camera API. The static
 * camera field is the only record of torch state: turning on opens a camera and keeps it, turning
 * off releases it and clears the field, and isTorchOn tests the field for null. Each successful
 * change reports toggle id 4 to ToolSetup. Clicks need the CAMERA permission under request code 6.
 */
package com.telvovia.edgescreen.data.tool;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.widget.Toast;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.manager.ToolSetup;
import com.telvovia.edgescreen.util.AppUtils;

public class FlashlightToggle extends Toggle {

    /**
     * Static, so the open camera, and with it the on state, is shared by every instance of this
     * class.
     */
    private static Camera camera;

    public FlashlightToggle(String label, Drawable icon, int toggleId) {
        super(label, icon, toggleId);
    }

    /**
     * On success, notifies ToolSetup with 0, the value getState returns while the torch is on. Any
     * failure releases an opened camera and shows an error toast instead.
     */
    private void turnTorchOn() {
        try {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
            camera.startPreview();
            ToolSetup.getInstance().notifyStateChanged(4, 0);
        } catch (Exception ex) {
            if (camera != null) {
                camera.release();
                camera = null;
            }
            Toast.makeText(MvpApp.getInstance(), R.string.md_error_label, Toast.LENGTH_SHORT).show();
        }
    }

    private void turnTorchOff() {
        try {
            // If any step throws before camera is set to null, the field stays non-null and the
            // torch still reads as on.
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            camera.stopPreview();
            // Releasing the camera lets it be opened again later. Clearing the field is what makes
            // isTorchOn report off.
            camera.release();
            camera = null;
            ToolSetup.getInstance().notifyStateChanged(4, 1);
        } catch (Exception ex) {
            // do nothing
        }
    }

    @Override
    public Drawable iconForLevel(int id) {
        return null;
    }

    @Override
    protected boolean isSupported() {
        return MvpApp.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    @Override
    public void onLongClick() {
    }

    @Override
    public void onClick() {
        boolean isFlashOn = isTorchOn();
        if (!isFlashOn) {
            turnTorchOn();
        } else {
            turnTorchOff();
        }
    }

    @Override
    public int getPermissionRequestCode() {
        return 6;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    @Override
    public String getPermissionDescription() {
        return AppUtils.getString(R.string.permission_description);
    }

    @Override
    public int getState() {
        // Returns 0 while the torch is on and 1 while it is off, the same values sent to ToolSetup
        // when the torch changes.
        return !isTorchOn() ? 1 : 0;
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public boolean isVisibleInPanel() {
        return false;
    }

    public boolean isTorchOn() {
        return camera != null;
    }
}
