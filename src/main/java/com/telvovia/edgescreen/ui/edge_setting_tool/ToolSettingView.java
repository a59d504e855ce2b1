/*
 * View contract that receives the current tool slots and the full list of available tools.
 */
package com.telvovia.edgescreen.ui.edge_setting_tool;

import com.telvovia.edgescreen.ui.mvp.MvpView;

import java.util.List;

public interface ToolSettingView extends MvpView {
    void showTools(List<Object> data);
    void showAllTools(List<Object> data);
}
