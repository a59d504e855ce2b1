/*
 * Presenter contract: loads the app list for a page id into its view.
 */
package com.telvovia.edgescreen.view.edge_apps.main;

import com.telvovia.edgescreen.ui.mvp.Presenter;

public interface EdgeAppMainPresenter<V extends EdgeAppMainView> extends Presenter<V> {
    void loadApps(int pageId);
}
