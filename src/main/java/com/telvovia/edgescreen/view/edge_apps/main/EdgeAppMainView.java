/*
 * View side of the app-grid contract; receives the list to display.
 */
package com.telvovia.edgescreen.view.edge_apps.main;

import com.telvovia.edgescreen.ui.mvp.MvpView;

import java.util.List;

public interface EdgeAppMainView extends MvpView {

    void setItems(List<Object> items);
}
