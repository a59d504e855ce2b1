/*
 * View contract for planner screens: takes the loaded event list to display.
 */
package com.telvovia.edgescreen.view.edge_planner.main;

import com.telvovia.edgescreen.ui.mvp.MvpView;

import java.util.List;

public interface PlannerMainView extends MvpView {
    void showEvents(List<Object> events);
}
