/*
 * Presenter contract for the planner settings screen: load the available calendars.
 */
package com.telvovia.edgescreen.ui.edge_setting_planner;

import com.telvovia.edgescreen.ui.mvp.Presenter;

public interface PlannerPresenter<V extends PlannerView> extends Presenter<V> {
    void loadCalendars();
}
