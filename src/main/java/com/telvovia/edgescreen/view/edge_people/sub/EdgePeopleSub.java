/*
 * Builds the sub-section panel that shows a permission prompt until the main section's permissions
 * are granted. createView inflates the layout once and keeps it. On every call it binds the views,
 * then registers this object for permission results under the main section's id. The prompt is
 * hidden once the check passes or onGranted arrives. The request button opens the permission
 * screen for that same id, so getMainSection() must be set before createView runs.
 */
package com.telvovia.edgescreen.view.edge_people.sub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.permission.PermissionHelper;
import com.telvovia.edgescreen.permission.PermissionResultListener;
import com.telvovia.edgescreen.manager.ListenerRegistry;
import com.telvovia.edgescreen.util.PermissionLauncher;
import com.telvovia.edgescreen.view.base.SubSection;

public class EdgePeopleSub extends SubSection implements PermissionResultListener {
    private View rootView;

    public EdgePeopleSub(Context context) {
        super(context);
    }

    @BindView(R.id.permissionLayout)
    View mPermissionLayout;

    @BindView(R.id.btnRequestPermission)
    View mBtnRequestPermission;

    @Override
    public View createView(ViewGroup parent) {
        // The inflated view is cached, so later createView calls return the same view instead of
        // inflating again; attachToRoot is false, so the caller adds it to the parent.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_sub_people, parent, false);
        }

        // Binding runs on every call, even when the cached view is reused, so the bound fields
        // always point into rootView before checkPermission uses them.
        ButterKnife.bind(this, rootView);
        setupViews();
        checkPermission();

        return rootView;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.sub_title_people_edge);
    }

    @Override
    public void onGranted(int requestCode, String[] grantedPermissions) {
        mPermissionLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDenied(int requestCode, String[] deniedPermissions) {

    }

    @Override
    public void release() {

    }

    public void setupViews() {

    }

    @OnClick(R.id.btnRequestPermission)
    public void requestPermission() {
        // Opens the permission screen with the main section's id, permissions and description; the
        // id is the same one checkPermission registers this listener under.
        PermissionLauncher.startPermissionScreen(context, getMainSection().getId(), getMainSection().getPermissions(), getMainSection().getPermissionDescription());
    }

    public void checkPermission() {
        // Registration happens before the check, so a result that arrives later can still hide the
        // prompt.
        ListenerRegistry.getInstance().addListener(getMainSection().getId(), this);
        // The permission layout hides only when every permission is granted. onDenied leaves it as it
        // is.
        if (PermissionHelper.hasPermissions(getMainSection().getPermissions())) {
            mPermissionLayout.setVisibility(View.GONE);
        }
    }
}
