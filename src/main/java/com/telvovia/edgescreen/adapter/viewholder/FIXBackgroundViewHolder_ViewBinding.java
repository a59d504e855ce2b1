package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.telvovia.edgescreen.R;

public class FIXBackgroundViewHolder_ViewBinding implements Unbinder {
  private FIXBackgroundViewHolder target;

  public FIXBackgroundViewHolder_ViewBinding(FIXBackgroundViewHolder target, View source) {
    this.target = target;

    target.mImgThumb = b_2.a(source, R.id.imgThumb, "field 'mImgThumb'", ImageView.class);
  }
}
