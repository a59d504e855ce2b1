/*
 * Reads the tool list from the ToolSetup singleton on each loadItems and hands it to the attached
 * view's showItems, so a view must be attached before loadItems is called.
 */
package com.telvovia.edgescreen.view.edge_tool.main;

import com.telvovia.edgescreen.manager.ToolSetup;
import com.telvovia.edgescreen.ui.mvp.BasePresenter;

public class ToolPresenterImpl<V extends ToolView> extends BasePresenter<V>
        implements ToolPresenter<V>{

    private ToolSetup manager = ToolSetup.getInstance();

    @Override
    public void loadItems() {
        getView().showItems(manager.getTools());

    }
}
