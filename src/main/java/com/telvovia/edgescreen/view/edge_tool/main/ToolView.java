/*
 * View side of the tool grid; showItems receives the items to display as plain objects.
 */
package com.telvovia.edgescreen.view.edge_tool.main;

import com.telvovia.edgescreen.ui.mvp.MvpView;

import java.util.List;

public interface ToolView extends MvpView {

    void showItems(List<Object> items);
}
