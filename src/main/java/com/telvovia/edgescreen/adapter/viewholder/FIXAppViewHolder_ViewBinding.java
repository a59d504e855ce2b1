package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.telvovia.edgescreen.R;

/**
 * Fills FIXAppViewHolder's bound fields from source. dragableView is bound as a plain View, so any
 * view type fits there.
 */
public class FIXAppViewHolder_ViewBinding implements Unbinder {
  private FIXAppViewHolder target;

  public FIXAppViewHolder_ViewBinding(FIXAppViewHolder target, View source) {
    this.target = target;

    target.mDragableView = b_2.a(source, R.id.dragableView, "field 'mDragableView'");
    target.mImageIcon = b_2.a(source, R.id.imgIcon, "field 'mImageIcon'", ImageView.class);
    target.mTvAppName = b_2.a(source, R.id.tvDesc, "field 'mTvAppName'", TextView.class);
  }
}
