/*
 * Binds and clears the three view fields of FIXAlbumViewHolder. The constructor looks up each view
 * by id under the source view and assigns it, and ButterKnife throws if a view is missing or of
 * the wrong type. unbind sets the fields back to null.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class FIXAlbumViewHolder_ViewBinding implements Unbinder {
  private FIXAlbumViewHolder target;

  public FIXAlbumViewHolder_ViewBinding(FIXAlbumViewHolder target, View source) {
    this.target = target;

    target.mAlbumThumb = Utils.findRequiredViewAsType(source, R.id.imgAlbumThumb, "field 'mAlbumThumb'", ImageView.class);
    target.mAlbumName = Utils.findRequiredViewAsType(source, R.id.tvAlbumName, "field 'mAlbumName'", TextView.class);
    target.mAlbumLength = Utils.findRequiredViewAsType(source, R.id.tvAlbumLength, "field 'mAlbumLength'", TextView.class);
  }

  @Override
  public void unbind() {
    FIXAlbumViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlbumThumb = null;
    target.mAlbumName = null;
    target.mAlbumLength = null;
  }
}
