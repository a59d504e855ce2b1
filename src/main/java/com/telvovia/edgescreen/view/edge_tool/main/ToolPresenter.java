/*
 * Presenter contract for the tool grid; loadItems asks the presenter to push the current tools to
 * its view.
 */
package com.telvovia.edgescreen.view.edge_tool.main;

import com.telvovia.edgescreen.ui.mvp.Presenter;

public interface ToolPresenter <V extends ToolView> extends Presenter<V> {

    void loadItems();
}
