/*
 * Binds EdgePeopleSub's fields to views in its inflated layout and routes the request button's
 * clicks to requestPermission. unbind undoes this and may run only once.
 */
package com.telvovia.edgescreen.view.edge_people.sub;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class EdgePeopleSub_ViewBinding implements Unbinder {
  private EdgePeopleSub target;

  private View viewRequestPermission;

  public EdgePeopleSub_ViewBinding(final EdgePeopleSub target, View source) {
    this.target = target;

    View view;
    target.mPermissionLayout = Utils.findRequiredView(source, R.id.permissionLayout, "field 'mPermissionLayout'");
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
  }

  @Override
  public void unbind() {
    EdgePeopleSub target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPermissionLayout = null;
    target.mBtnRequestPermission = null;

    // The click listener is removed so the button no longer holds a reference to the target.
    viewRequestPermission.setOnClickListener(null);
    viewRequestPermission = null;
  }
}
