/*
 * Builds the music sub-section's view and shows a permission prompt inside it. createView inflates
 * the layout, binds its views, and then registers this object for permission results under the
 * main section's id. The prompt layout is hidden at once when the main section's permissions are
 * already held, or later when onGranted arrives. Pressing the request button opens the permission
 * screen for those same permissions, so a grant can come back to this object through the registry.
 */
package com.telvovia.edgescreen.view.edge_music.sub;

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
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.util.PermissionLauncher;
import com.telvovia.edgescreen.view.base.SubSection;

public class EdgeMusicSub extends SubSection implements PermissionResultListener {
    private View rootView;
    @BindView(R.id.permissionLayout)
    View mPermissionLayout;
    @BindView(R.id.btnRequestPermission)
    View mBtnRequestPermission;

    public EdgeMusicSub(Context context) {
        super(context);
    }

    public void initViews() {

    }


    @Override
    public View createView(ViewGroup parent) {
        // The layout is inflated only on the first call. Later calls reuse rootView, but binding,
        // initViews and initPermission still run every time.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_sub_music, parent, false);
        }
        ButterKnife.bind(this, rootView);
        initViews();
        initPermission();
        return rootView;
    }

    @Override
    public void release() {

    }

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.sub_title_music_edge);
    }

    @OnClick(R.id.btnRequestPermission)
    public void requestPermission() {
        // Opens the permission screen with the main section's id, permissions and description.
        // The same id is the registry key used in initPermission.
        PermissionLauncher.startPermissionScreen(context, getMainSection().getId(), getMainSection().getPermissions(), getMainSection().getPermissionDescription());
    }

    @Override
    public void onGranted(int requestCode, String[] permissions) {
        // Once the prompt layout is hidden, nothing in this class shows it again.
        mPermissionLayout.setVisibility(View.GONE);
    }

    public void initPermission() {
        ListenerRegistry.getInstance().addListener(getMainSection().getId(), this);
        if (PermissionHelper.hasPermissions(getMainSection().getPermissions())) {
            mPermissionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A denial leaves the prompt layout visible, so the button can be pressed again.
     */
    @Override
    public void onDenied(int requestCode, String[] permissions) {

    }
}
