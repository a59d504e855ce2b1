/*
 * Wires ScrPreviewScreen's toolbar, image and video views and its save, remove and share buttons
 * to the activity, and undoes that wiring on unbind. The constructor looks up each view by id and
 * fails if one is missing. The buttons get debouncing listeners that forward to onSave, onRemove
 * and onShare. The button views are kept in fields only so unbind can clear their listeners.
 */
package com.telvovia.edgescreen.view.edge_screen_recorder;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class ScrPreviewScreen_ViewBinding implements Unbinder {
  private ScrPreviewScreen target;

  private View viewSave;

  private View viewRemove;

  private View viewShare;

  public ScrPreviewScreen_ViewBinding(final ScrPreviewScreen target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImgCapture = Utils.findRequiredViewAsType(source, R.id.imgCapture, "field 'mImgCapture'", ImageView.class);
    target.mVideoRecorder = Utils.findRequiredViewAsType(source, R.id.videoRecorder, "field 'mVideoRecorder'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onSave'");
    viewSave = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not run a handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRemove, "method 'onRemove'");
    viewRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemove();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onShare'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare();
      }
    });
  }

  @Override
  public void unbind() {
    ScrPreviewScreen target = this.target;
    // A second unbind throws; target is cleared first so that call is detected, then the
    // activity's view fields and each button listener are dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mImgCapture = null;
    target.mVideoRecorder = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
    viewRemove.setOnClickListener(null);
    viewRemove = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
