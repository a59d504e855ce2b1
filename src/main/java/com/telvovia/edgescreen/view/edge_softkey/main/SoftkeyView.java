/*
 * View side of the soft-key screen; showItems receives the list of items to display as plain
 * objects.
 */
package com.telvovia.edgescreen.view.edge_softkey.main;

import com.telvovia.edgescreen.ui.mvp.MvpView;

import java.util.List;

public interface SoftkeyView extends MvpView {

    void showItems(List<Object> items);

}
