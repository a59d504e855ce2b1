/*
 * Binds EdgePlannerSub's permission and content panels, the date and calendar-name labels, the
 * event layout and the event list to views in its layout. It also routes the request button's
 * clicks to requestPermission. Each lookup goes through Utils.findRequiredView or
 * findRequiredViewAsType. unbind nulls every bound field, detaches the button's listener and may
 * run only once.
 */
package com.telvovia.edgescreen.view.edge_planner.sub;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.external.custom_views.ProgressFrameLayout;

public class EdgePlannerSub_ViewBinding implements Unbinder {
  private EdgePlannerSub target;

  private View viewRequestPermission;

  public EdgePlannerSub_ViewBinding(final EdgePlannerSub target, View source) {
    this.target = target;

    View view;
    target.mPermissionLayout = Utils.findRequiredView(source, R.id.permissionLayout, "field 'mPermissionLayout'");
    target.mContentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'mContentLayout'");
    // One view fills both the button field and the click handler, and it is kept so that unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.btnRequestPermission, "field 'mBtnRequestPermission' and method 'requestPermission'");
    target.mBtnRequestPermission = view;
    viewRequestPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestPermission();
      }
    });
    // Typed lookups cast each view to its field's type: TextView, ProgressFrameLayout or
    // RecyclerView.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
    target.mEventLayout = Utils.findRequiredViewAsType(source, R.id.eventLayout, "field 'mEventLayout'", ProgressFrameLayout.class);
    target.mRvEvent = Utils.findRequiredViewAsType(source, R.id.rvEvent, "field 'mRvEvent'", RecyclerView.class);
    target.mTvCalendarName = Utils.findRequiredViewAsType(source, R.id.tvCalendarDisplayName, "field 'mTvCalendarName'", TextView.class);
  }

  @Override
  public void unbind() {
    EdgePlannerSub target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPermissionLayout = null;
    target.mContentLayout = null;
    target.mBtnRequestPermission = null;
    target.mTvDate = null;
    target.mEventLayout = null;
    target.mRvEvent = null;
    target.mTvCalendarName = null;

    // Removing the listener stops the button from calling requestPermission on a target that is no
    // longer bound.
    viewRequestPermission.setOnClickListener(null);
    viewRequestPermission = null;
  }
}
