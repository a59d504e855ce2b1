/*
 * Callback that tool views implement to learn that the saved tool order changed.
 */
package com.telvovia.edgescreen.ui.edge_setting_tool;

public interface ToolChangeListener {
    void onToolsChanged();
}
