/*
 * View contract that receives the edge's app list and the device's launchable apps.
 */
package com.telvovia.edgescreen.ui.edge_setting_app;

import com.telvovia.edgescreen.ui.mvp.MvpView;

import java.util.List;

public interface AppSettingView extends MvpView {
    void showApps(List<Object> appInfos);

    void showDeviceApps(List<Object> appInfos);
}
