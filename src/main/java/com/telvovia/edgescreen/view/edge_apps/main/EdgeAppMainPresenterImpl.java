/*
 * Fetches the items for a page id from the shared AppListManager and passes them unchanged to the
 * attached view, so attachView must come first.
 */
package com.telvovia.edgescreen.view.edge_apps.main;

import com.telvovia.edgescreen.manager.AppListManager;
import com.telvovia.edgescreen.ui.mvp.BasePresenter;

public class EdgeAppMainPresenterImpl<V extends EdgeAppMainView>
        extends BasePresenter<V> implements EdgeAppMainPresenter<V> {
    private AppListManager appRepository = AppListManager.getInstance();

    @Override
    public void loadApps(int pageId) {
        getView().setItems(appRepository.getItems(pageId));
    }
}
