/*
 * Looks up ShoppingFragment's six views in the inflated layout by id. Each view must be present
 * and, where a type is given, is cast to that type. unbind clears all six and detaches the target.
 */
package com.telvovia.edgescreen.ui.shopping;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class ShoppingFragment_ViewBinding implements Unbinder {
  private ShoppingFragment target;

  public ShoppingFragment_ViewBinding(ShoppingFragment target, View source) {
    this.target = target;

    target.mImgPurchaseThumb = Utils.findRequiredViewAsType(source, R.id.imgPurchaseThumb, "field 'mImgPurchaseThumb'", ImageView.class);
    target.mTvPurchaseName = Utils.findRequiredViewAsType(source, R.id.tvPurchaseName, "field 'mTvPurchaseName'", TextView.class);
    // The purchase message text view is bound from the tvPrice id.
    target.mTvPurchaseMessage = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPurchaseMessage'", TextView.class);
    target.mShoppingHeader = Utils.findRequiredView(source, R.id.shoppingHeader, "field 'mShoppingHeader'");
    target.mBtnPurchase = Utils.findRequiredViewAsType(source, R.id.btnPurchase, "field 'mBtnPurchase'", Button.class);
    target.mTvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'mTvTimer'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgPurchaseThumb = null;
    target.mTvPurchaseName = null;
    target.mTvPurchaseMessage = null;
    target.mShoppingHeader = null;
    target.mBtnPurchase = null;
    target.mTvTimer = null;
  }
}
