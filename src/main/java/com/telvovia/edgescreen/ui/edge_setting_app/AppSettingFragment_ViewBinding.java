/*
 * Binds and releases the views of AppSettingFragment by id. The constructor looks up each required
 * view under the given root and assigns it to the matching fragment field, failing with the field
 * name in its message if a view is absent or of the wrong type. unbind clears those fields and may
 * run only once per binding.
 */
package com.telvovia.edgescreen.ui.edge_setting_app;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.external.custom_views.ProgressFrameLayout;

public class AppSettingFragment_ViewBinding implements Unbinder {
    private AppSettingFragment target;

    public AppSettingFragment_ViewBinding(AppSettingFragment target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredView(source, R.id.rootView, "field 'mRootLayout'");
        target.mRvApp = Utils.findRequiredViewAsType(source, R.id.rvApp, "field 'mRvApp'", RecyclerView.class);
        target.mDeviceAppLayout = Utils.findRequiredViewAsType(source, R.id.deviceAppLayout, "field 'mDeviceAppLayout'",
                ProgressFrameLayout.class);
        target.mRvDeviceApp = Utils.findRequiredViewAsType(source, R.id.rvAppList, "field 'mRvDeviceApp'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AppSettingFragment target = this.target;
        // A second unbind finds the target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mRvApp = null;
        target.mDeviceAppLayout = null;
        target.mRvDeviceApp = null;
    }
}
