/*
 * Presenter contract for loading an edge's apps and the device's launchable apps.
 */
package com.telvovia.edgescreen.ui.edge_setting_app;

import com.telvovia.edgescreen.ui.mvp.Presenter;

public interface AppSettingPresenter<V extends AppSettingView> extends Presenter<V> {
    public void loadAppsForEdge(int edgeId);

    public void loadDeviceApps();
}
