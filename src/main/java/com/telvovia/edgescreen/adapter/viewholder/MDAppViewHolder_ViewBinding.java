/*
 * Finds the draggable view, remove button, icon and name of an MDAppViewHolder by id and stores
 * them in its fields, and unbind nulls all four. Each lookup is required, and the icon and name
 * are also checked against ImageView and TextView. A layout lacking one fails at construction with
 * the quoted field name.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class MDAppViewHolder_ViewBinding implements Unbinder {
  private MDAppViewHolder target;

  public MDAppViewHolder_ViewBinding(MDAppViewHolder target, View source) {
    this.target = target;

    target.mDragableView = Utils.findRequiredView(source, R.id.dragableView, "field 'mDragableView'");
    target.mBtnAppRemove = Utils.findRequiredView(source, R.id.btnAppRemove, "field 'mBtnAppRemove'");
    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImageIcon'", ImageView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvAppName'", TextView.class);
  }

  @Override
  public void unbind() {
    MDAppViewHolder target = this.target;
    // The first unbind clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDragableView = null;
    target.mBtnAppRemove = null;
    target.mImageIcon = null;
    target.mTvAppName = null;
  }
}
