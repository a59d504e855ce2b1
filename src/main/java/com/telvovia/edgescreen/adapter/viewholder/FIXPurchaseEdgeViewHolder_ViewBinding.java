/*
 * Finds the price button, done view, thumbnail and title of a FIXPurchaseEdgeViewHolder by id and
 * writes them into its fields, and unbind nulls all four. Each lookup is required. The typed
 * lookups also check that the found view is a TextView or ImageView and fail with the quoted field
 * name otherwise.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class FIXPurchaseEdgeViewHolder_ViewBinding implements Unbinder {
  private FIXPurchaseEdgeViewHolder target;

  public FIXPurchaseEdgeViewHolder_ViewBinding(FIXPurchaseEdgeViewHolder target, View source) {
    this.target = target;

    target.mBtnPrice = Utils.findRequiredViewAsType(source, R.id.btnBuy, "field 'mBtnPrice'", TextView.class);
    target.mBtnDone = Utils.findRequiredView(source, R.id.btnBuyDone, "field 'mBtnDone'");
    target.mImgThumb = Utils.findRequiredViewAsType(source, R.id.imgThumb, "field 'mImgThumb'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FIXPurchaseEdgeViewHolder target = this.target;
    // The first unbind clears target, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnPrice = null;
    target.mBtnDone = null;
    target.mImgThumb = null;
    target.mTvTitle = null;
  }
}
