/*
 * Binds the reorder screen's toolbar, done button and list from the root view and routes done
 * clicks to onComplete. The done view is also kept here so unbind can remove its click listener.
 * unbind clears every bound field and throws IllegalStateException if called a second time.
 */
package com.telvovia.edgescreen.ui.reorder;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class EdgeManageScreen_ViewBinding implements Unbinder {
  private EdgeManageScreen target;

  private View viewToolbarDone;

  public EdgeManageScreen_ViewBinding(final EdgeManageScreen target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    viewToolbarDone = target.mToolbarDone = Utils.findRequiredView(source, R.id.toolbar_done,
        "field 'mToolbarDone' and method 'onComplete'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    viewToolbarDone.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onComplete();
      }
    });
    target.mRvEdge = Utils.findRequiredViewAsType(source, R.id.rvEdge, "field 'mRvEdge'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EdgeManageScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarDone = null;
    target.mRvEdge = null;

    // Removing the listener drops its reference to the target screen, which would otherwise
    // outlive unbind.
    viewToolbarDone.setOnClickListener(null);
    viewToolbarDone = null;
  }
}
