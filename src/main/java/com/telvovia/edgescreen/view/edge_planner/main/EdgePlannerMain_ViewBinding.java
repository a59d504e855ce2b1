/*
 * Binds EdgePlannerMain's event layout and routes clicks on the add-event and settings buttons to
 * onAddEvent and onSetting. unbind clears the field, detaches both listeners and may run only
 * once.
 */
package com.telvovia.edgescreen.view.edge_planner.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.external.custom_views.ProgressFrameLayout;

public class EdgePlannerMain_ViewBinding implements Unbinder {
  private EdgePlannerMain target;

  private View viewAddEvent;

  private View viewSetting;

  public EdgePlannerMain_ViewBinding(final EdgePlannerMain target, View source) {
    this.target = target;

    View view;
    // The view is looked up and cast to ProgressFrameLayout, and the lookup fails if it is
    // missing.
    target.mEventLayout = Utils.findRequiredViewAsType(source, R.id.eventLayout, "field 'mEventLayout'", ProgressFrameLayout.class);
    // This button has no field; it is kept only so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btnAddEvent, "method 'onAddEvent'");
    viewAddEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSetting, "method 'onSetting'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetting();
      }
    });
  }

  @Override
  public void unbind() {
    EdgePlannerMain target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEventLayout = null;

    // Detaching both listeners stops the buttons from referencing the target after unbind.
    viewAddEvent.setOnClickListener(null);
    viewAddEvent = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
