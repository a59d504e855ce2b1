/*
 * Looks up the toolbar, list and ad container in the given root view and stores them in the
 * screen's fields. unbind clears those fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.telvovia.edgescreen.ui.purchase;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class PurchaseScreen_ViewBinding implements Unbinder {
  private PurchaseScreen target;

  public PurchaseScreen_ViewBinding(PurchaseScreen target, View source) {
    this.target = target;

    // The description string names the field in the error raised when a view id is missing or has
    // another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvEdge = Utils.findRequiredViewAsType(source, R.id.rvEdge, "field 'mRvEdge'", RecyclerView.class);
    target.mAdViewContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'mAdViewContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    PurchaseScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRvEdge = null;
    target.mAdViewContainer = null;
  }
}
