package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.telvovia.edgescreen.R;

public class FIXAlbumViewHolder_ViewBinding implements Unbinder {
  private FIXAlbumViewHolder target;

  public FIXAlbumViewHolder_ViewBinding(FIXAlbumViewHolder target, View source) {
    this.target = target;

    target.mAlbumThumb = b_2.a(source, R.id.imgAlbumThumb, "field 'mAlbumThumb'", ImageView.class);
    target.mAlbumName = b_2.a(source, R.id.tvAlbumName, "field 'mAlbumName'", TextView.class);
    target.mAlbumLength = b_2.a(source, R.id.tvAlbumLength, "field 'mAlbumLength'", TextView.class);
  }
}
