package com.telvovia.edgescreen.ui.shopping;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.telvovia.edgescreen.R;

public class ShoppingFragment_ViewBinding implements Unbinder {
  private ShoppingFragment target;

  public ShoppingFragment_ViewBinding(ShoppingFragment target, View source) {
    this.target = target;

    target.mImgPurchaseThumb = b_2.a(source, R.id.imgPurchaseThumb, "field 'mImgPurchaseThumb'", ImageView.class);
    target.mTvPurchaseName = b_2.a(source, R.id.tvPurchaseName, "field 'mTvPurchaseName'", TextView.class);
    target.mTvPurchaseMessage = b_2.a(source, R.id.tvPrice, "field 'mTvPurchaseMessage'", TextView.class);
    target.mShoppingHeader = b_2.a(source, R.id.shoppingHeader, "field 'mShoppingHeader'");
    target.mBtnPurchase = b_2.a(source, R.id.btnPurchase, "field 'mBtnPurchase'", Button.class);
    target.mTvTimer = b_2.a(source, R.id.tvTimer, "field 'mTvTimer'", TextView.class);
  }
}
