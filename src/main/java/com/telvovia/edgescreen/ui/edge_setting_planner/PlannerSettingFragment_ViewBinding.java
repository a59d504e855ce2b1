/*
 * Connects PlannerSettingFragment's calendar list and progress layout to views found by id in the
 * source view, and unbind clears both fields again.
 */
package com.telvovia.edgescreen.ui.edge_setting_planner;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.external.custom_views.ProgressFrameLayout;

public class PlannerSettingFragment_ViewBinding implements Unbinder {
    private PlannerSettingFragment target;

    /**
     * Each lookup throws if the id is missing or the view has another type.
     */
    public PlannerSettingFragment_ViewBinding(PlannerSettingFragment target, View source) {
        this.target = target;

        target.mRvCalendar = Utils.findRequiredViewAsType(source, R.id.rvCalendar, "field 'mRvCalendar'", RecyclerView.class);
        target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", ProgressFrameLayout.class);
    }

    @Override
    public void unbind() {
        PlannerSettingFragment target = this.target;
        // Nulling the target first makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCalendar = null;
        target.mCalendarLayout = null;
    }
}
