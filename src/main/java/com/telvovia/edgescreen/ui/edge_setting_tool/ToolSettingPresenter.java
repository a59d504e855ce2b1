/*
 * Presenter contract for loading the current tool slots and the full tool list.
 */
package com.telvovia.edgescreen.ui.edge_setting_tool;

import com.telvovia.edgescreen.ui.mvp.Presenter;

public interface ToolSettingPresenter<V extends ToolSettingView> extends Presenter<V> {
    void loadTools();
    void loadAllTools();
}
