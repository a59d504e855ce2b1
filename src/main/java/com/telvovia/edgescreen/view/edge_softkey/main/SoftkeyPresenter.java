/*
 * Presenter contract for the soft-key list; loadItems makes the presenter push its items to the
 * attached view.
 */
package com.telvovia.edgescreen.view.edge_softkey.main;

import com.telvovia.edgescreen.ui.mvp.Presenter;

public interface SoftkeyPresenter<V extends SoftkeyView> extends Presenter<V> {

    void loadItems();
}
