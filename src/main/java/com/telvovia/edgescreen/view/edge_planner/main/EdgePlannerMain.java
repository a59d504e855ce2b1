/*
 * Builds the planner's main panel and tracks whether calendar read and write permissions are
 * granted. createView inflates the layout once and binds it on every call. updatePermissionState
 * then registers for permission results under this section's id and shows either a permission
 * prompt or the content. onGranted and onDenied switch between those same two states afterwards.
 * The add-event and settings buttons each dispatch to EdgeManager first and start their activity
 * only in the listener's onFinished callback.
 */
package com.telvovia.edgescreen.view.edge_planner.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.permission.PermissionHelper;
import com.telvovia.edgescreen.permission.PermissionResultListener;
import com.telvovia.edgescreen.external.custom_views.ProgressFrameLayout;
import com.telvovia.edgescreen.manager.EdgeManager;
import com.telvovia.edgescreen.manager.ListenerRegistry;
import com.telvovia.edgescreen.overlay.EdgeAnimationListener;
import com.telvovia.edgescreen.ui.setting.EdgeSettingScreen;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.view.base.MainSection;

public class EdgePlannerMain extends MainSection implements PermissionResultListener {
    @BindView(R.id.eventLayout)
    ProgressFrameLayout mEventLayout;

    private View rootView;

    public EdgePlannerMain(Context context) {
        super(context);
    }

    @Override
    public View createView(ViewGroup parent) {
        // rootView is cached across calls; binding and the permission check still run on every
        // call.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_main_planner, parent, false);
        }

        ButterKnife.bind(this, rootView);
        setupViews();
        updatePermissionState();

        return rootView;
    }

    public void updatePermissionState() {
        // The listener is added on every createView call, under the id returned by getId.
        ListenerRegistry.getInstance().addListener(getId(), this);

        // getPermissions here never returns null; the null check only matters if it is overridden. Null
        // counts as not granted.
        if (getPermissions() == null || !PermissionHelper.hasPermissions(getPermissions())) {
            // The empty state doubles as the permission prompt, with the permission icon, message
            // and description.
            mEventLayout.showEmpty(R.drawable.ic_permission, AppUtils.getString(R.string.permission_request_message),
                    AppUtils.getString(R.string.permission_description));
        } else {
            mEventLayout.showContent();
        }

    }

    @Override
    public void onGranted(int requestCode, String[] grantedPermissions) {
        mEventLayout.showContent();
    }

    @Override
    public int getId() {
        // Fixed id; updatePermissionState registers the listener under it.
        return 101;
    }

    @Override
    public void onDenied(int requestCode, String[] deniedPermissions) {
        // Denial restores the same prompt that updatePermissionState shows when permissions are
        // missing.
        mEventLayout.showEmpty(R.drawable.ic_permission, AppUtils.getString(R.string.permission_request_message),
                AppUtils.getString(R.string.permission_description));
    }

    @Override
    public void release() {

    }

    @Override
    public String[] getPermissions() {
        // A new array is returned on each call, and both calendar permissions are checked
        // together.
        return new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    }

    @Override
    public String getPermissionDescription() {
        return AppUtils.getString(R.string.permission_description);
    }

    public void setupViews() {
    }

    @OnClick(R.id.btnAddEvent)
    public void onAddEvent() {
        // The insert screen is opened only from onFinished, after the dispatch to the service, not
        // directly on the click.
        EdgeManager.getInstance().dispatchToService(0, new EdgeAnimationListener() {
            @Override
            public void onFinished() {
                Intent intent = new Intent(Intent.ACTION_INSERT);
                intent.setData(CalendarContract.Events.CONTENT_URI);
                // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a Context
                // that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivityWithAnimation(context, intent);
            }
        });
    }

    @OnClick(R.id.btnSetting)
    public void onSetting() {
        EdgeManager.getInstance().dispatchToService(0, new EdgeAnimationListener() {
            @Override
            public void onFinished() {
                // The settings screen is also opened only after the dispatch's onFinished
                // callback.
                Intent intent = new Intent(context, EdgeSettingScreen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("EDGE_ID_KEY", 5);

                AppUtils.startActivityWithAnimation(context, intent);
            }
        });
    }
}
