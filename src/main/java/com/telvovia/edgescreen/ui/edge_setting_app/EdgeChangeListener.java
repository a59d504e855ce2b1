/*
 * Callback telling interested parties that an edge's saved apps changed.
 */
package com.telvovia.edgescreen.ui.edge_setting_app;

public interface EdgeChangeListener {
    void onAppsChanged();
}
