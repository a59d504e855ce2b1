/*
 * Reads both tool lists from ToolSetup and hands them synchronously to the attached view: the slot
 * list goes to showTools and the default list to showAllTools.
 */
package com.telvovia.edgescreen.ui.edge_setting_tool;

import com.telvovia.edgescreen.manager.ToolSetup;
import com.telvovia.edgescreen.ui.mvp.BasePresenter;

public class ToolSettingPresenterImpl<V extends ToolSettingView> extends BasePresenter<V> implements ToolSettingPresenter<V> {

    private ToolSetup toolRepository = ToolSetup.getInstance();

    @Override
    public void loadTools() {
        getView().showTools(toolRepository.getTools());
    }

    @Override
    public void loadAllTools() {
        getView().showAllTools(toolRepository.getDefaultTools());
    }
}
