/*
 * Starts a screen recording. Once the needed permissions are held, it asks for screen-capture
 * consent, runs a countdown, then hands the consent grant to ScreenRecordService and finishes. The
 * result code and data are kept in fields between onActivityResult and the countdown's onFinished
 * callback. Permission results come through ListenerRegistry under request code 105, and consent
 * results come under 101. A request made while the service is already running is refused with a
 * toast.
 */
package com.telvovia.edgescreen.view.edge_screen_recorder;

import android.Manifest.permission;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.permission.PermissionHelper;
import com.telvovia.edgescreen.permission.PermissionResultListener;
import com.telvovia.edgescreen.external.custom_views.CountdownController;
import com.telvovia.edgescreen.manager.ListenerRegistry;
import com.telvovia.edgescreen.ui.mvp.MvpActivity;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.util.PermissionLauncher;

public class ScreenRecordScreen extends MvpActivity implements PermissionResultListener,
        CountdownController.CountdownListener {

    @BindView(R.id.tvCountDown)
    TextView mTvCountDown;

    private CountdownController countDown;
    private MediaProjectionManager projectionManager;
    private int resultCode;
    private Intent resultData;


    /**
     * Sends the start action with the consent data and result code as extras, under the keys
     * ScreenRecordService reads, then finishes so only the service keeps going.
     */
    private void startRecordingService(int resultCode, Intent data) {
        Intent service = new Intent(this, ScreenRecordService.class);
        service.setAction(RecordAction.startAction);
        service.putExtra("RECORD_DATA", data);
        service.putExtra("RECORD_RESULT_CODE", resultCode);
        startService(service);
        finish();
    }

    /**
     * Asks for all running services by passing Integer.MAX_VALUE as the limit and matches on the
     * fully qualified class name.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void requestCapture() {
        // Checked before consent, so a running recording is not followed by a second consent
        // request; the screen closes after the toast.
        if (isServiceRunning(ScreenRecordService.class)) {
            Toast.makeText(this, "Screen already recording", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Intent permissionIntent = projectionManager.createScreenCaptureIntent();
        startActivityForResult(permissionIntent, 101);
    }

    private void startCountdown() {
        // The animation scales the text from full size to zero about its own center on both axes.
        ScaleAnimation animation = new ScaleAnimation(1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        countDown.setAnimation(animation);
        countDown.setSeconds(3);
        countDown.start();
    }

    public void prepareLayout() {

    }

    public void setup() {
        ListenerRegistry.getInstance().addListener(getPermissionRequestCode(), this);
        // The countdown is built here but only started after consent; this activity is its
        // listener, so onFinished launches the service.
        countDown = new CountdownController(mTvCountDown, 3);
        countDown.setListener(this);
        projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        if (requiredPermissions() == null || !PermissionHelper.hasPermissions(requiredPermissions())) {
            PermissionLauncher.startPermissionScreen(this, getPermissionRequestCode(),
                    requiredPermissions(), permissionRationale()
            );
        } else {
            requestCapture();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);
        prepareLayout();
        setup();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored; a refused consent closes the screen with no countdown.
        if (requestCode != 101) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            finish();
            return;
        }
        // Keep the projection grant until the countdown has finished.
        this.resultData = data;
        this.resultCode = resultCode;
        startCountdown();
    }

    @Override
    public void onGranted(int requestCode, String[] permissions) {
        // Any grant leads to the consent request; the code and permission list are not checked.
        requestCapture();
    }

    @Override
    public void onDenied(int requestCode, String[] permissions) {
        finish();
    }

    @Override
    protected void onDestroy() {
        ListenerRegistry.getInstance().removeListeners(getPermissionRequestCode());
        super.onDestroy();
    }

    @Override
    public void onFinished(CountdownController controller) {
        startRecordingService(resultCode, resultData);
    }

    public String[] requiredPermissions() {
        // Audio permission is asked for only when the "pref_scr_audio" preference is on, which it
        // is when never set.
        boolean isRecordAudio = MvpApp.getInstance().getAppPreferences()
                .getBoolean("pref_scr_audio", true);
        return isRecordAudio ? new String[]{
                permission.WRITE_EXTERNAL_STORAGE,
                permission.RECORD_AUDIO
        } : new String[]{
                permission.WRITE_EXTERNAL_STORAGE,
        };
    }

    public String permissionRationale() {
        return AppUtils.getString(R.string.permission_description);
    }

    public int getPermissionRequestCode() {
        return 105;
    }
}
