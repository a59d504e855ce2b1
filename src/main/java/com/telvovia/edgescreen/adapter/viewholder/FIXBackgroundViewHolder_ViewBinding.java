/*
 * Binds and clears the single thumbnail field of FIXBackgroundViewHolder. The view is found by id
 * under the source view, and unbind sets it back to null.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class FIXBackgroundViewHolder_ViewBinding implements Unbinder {
  private FIXBackgroundViewHolder target;

  public FIXBackgroundViewHolder_ViewBinding(FIXBackgroundViewHolder target, View source) {
    this.target = target;

    target.mImgThumb = Utils.findRequiredViewAsType(source, R.id.imgThumb, "field 'mImgThumb'", ImageView.class);
  }

  @Override
  public void unbind() {
    FIXBackgroundViewHolder target = this.target;
    // A second unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgThumb = null;
  }
}
