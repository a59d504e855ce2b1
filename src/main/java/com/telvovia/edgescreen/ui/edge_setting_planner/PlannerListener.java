/*
 * Callback run by PlannerListenerRegistry.notifyListeners on each registered listener.
 */
package com.telvovia.edgescreen.ui.edge_setting_planner;

public interface PlannerListener {

    void onDataChanged();
}
