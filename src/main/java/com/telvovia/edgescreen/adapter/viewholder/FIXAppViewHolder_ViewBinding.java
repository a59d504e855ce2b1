/*
 * Binds and clears the three view fields of FIXAppViewHolder. The constructor finds the drag view,
 * icon and label by id under the source view, and ButterKnife fails if one is missing or of the
 * wrong type. unbind sets all three back to null.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class FIXAppViewHolder_ViewBinding implements Unbinder {
  private FIXAppViewHolder target;

  public FIXAppViewHolder_ViewBinding(FIXAppViewHolder target, View source) {
    this.target = target;

    target.mDragableView = Utils.findRequiredView(source, R.id.dragableView, "field 'mDragableView'");
    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImageIcon'", ImageView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvAppName'", TextView.class);
  }

  @Override
  public void unbind() {
    FIXAppViewHolder target = this.target;
    // Calling unbind twice throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDragableView = null;
    target.mImageIcon = null;
    target.mTvAppName = null;
  }
}
