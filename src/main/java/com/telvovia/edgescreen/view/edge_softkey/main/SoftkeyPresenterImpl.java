/*
 * Reads the soft-key items from the SoftkeySetup singleton and passes them straight to the
 * attached view's showItems. getView() is used without a check, so loadItems relies on attachView
 * having run first, as EdgeSoftKeyMain ensures before setupRecycler.
 */
package com.telvovia.edgescreen.view.edge_softkey.main;

import com.telvovia.edgescreen.manager.SoftkeySetup;
import com.telvovia.edgescreen.ui.mvp.BasePresenter;

public class SoftkeyPresenterImpl<V extends SoftkeyView> extends BasePresenter<V>
        implements SoftkeyPresenter<V> {

    private SoftkeySetup manager = SoftkeySetup.getInstance();

    @Override
    public void loadItems() {
        getView().showItems(manager.getSoftkeys());

    }
}
