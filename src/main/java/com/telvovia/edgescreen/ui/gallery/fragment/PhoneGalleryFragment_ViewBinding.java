/*
 * Binds PhoneGalleryFragment's three views by id. The constructor finds the RecyclerView, the
 * ProgressFrameLayout and the ad container in the source view and writes them into the fragment's
 * fields. findRequiredViewAsType throws if a view is missing or of another type.
 */
package com.telvovia.edgescreen.ui.gallery.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.external.custom_views.ProgressFrameLayout;

public class PhoneGalleryFragment_ViewBinding implements Unbinder {
  private PhoneGalleryFragment target;

  public PhoneGalleryFragment_ViewBinding(PhoneGalleryFragment target, View source) {
    this.target = target;

    target.mRvMedia = Utils.findRequiredViewAsType(source, R.id.rvMedia, "field 'mRvMedia'", RecyclerView.class);
    target.mMediaLayout = Utils.findRequiredViewAsType(source, R.id.progressFrameLayout, "field 'mMediaLayout'", ProgressFrameLayout.class);
    target.mAdViewContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'mAdViewContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    PhoneGalleryFragment target = this.target;
    // Unbinding is one-shot: target is cleared before the fields are nulled, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMedia = null;
    target.mMediaLayout = null;
    target.mAdViewContainer = null;
  }
}
