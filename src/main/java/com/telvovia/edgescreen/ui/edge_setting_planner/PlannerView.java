/*
 * Callback through which the presenter delivers the loaded calendars to the screen.
 */
package com.telvovia.edgescreen.ui.edge_setting_planner;

import com.telvovia.edgescreen.ui.mvp.MvpView;

import java.util.List;

public interface PlannerView extends MvpView {

    void showCalendars(List<Object> calendars);
}
