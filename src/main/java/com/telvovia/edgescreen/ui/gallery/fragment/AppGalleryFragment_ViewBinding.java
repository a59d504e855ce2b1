/*
 * Connects AppGalleryFragment's RecyclerView field to the view with id rvGallery, and unbind
 * clears it again.
 */
package com.telvovia.edgescreen.ui.gallery.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class AppGalleryFragment_ViewBinding implements Unbinder {
  private AppGalleryFragment target;

  public AppGalleryFragment_ViewBinding(AppGalleryFragment target, View source) {
    this.target = target;

    target.mRvGallery = Utils.findRequiredViewAsType(source, R.id.rvGallery, "field 'mRvGallery'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppGalleryFragment target = this.target;
    // Unbinding is one-shot: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGallery = null;
  }
}
