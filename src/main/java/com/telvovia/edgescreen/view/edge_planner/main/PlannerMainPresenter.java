/*
 * Presenter contract for planner views, adding a call that loads calendar events.
 */
package com.telvovia.edgescreen.view.edge_planner.main;

import com.telvovia.edgescreen.ui.mvp.Presenter;

public interface PlannerMainPresenter<V extends PlannerMainView> extends Presenter<V> {
    void loadEvents();
}
