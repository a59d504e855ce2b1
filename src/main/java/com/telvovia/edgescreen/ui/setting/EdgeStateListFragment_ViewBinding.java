/*
 * Binds the fragment's edge list RecyclerView from the root view. unbind clears it and throws
 * IllegalStateException when called a second time.
 */
package com.telvovia.edgescreen.ui.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class EdgeStateListFragment_ViewBinding implements Unbinder {
  private EdgeStateListFragment target;

  public EdgeStateListFragment_ViewBinding(EdgeStateListFragment target, View source) {
    this.target = target;

    // Binding fails with an error naming mRvEdgeList if the layout lacks rvEdgeList or that view
    // is not a RecyclerView.
    target.mRvEdgeList = Utils.findRequiredViewAsType(source, R.id.rvEdgeList, "field 'mRvEdgeList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EdgeStateListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvEdgeList = null;
  }
}
