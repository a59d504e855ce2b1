/*
 * Connects an EdgeScreen to views inside a given source. The constructor looks up tvSubTitle and
 * btnEdgeSetting, stores them in the screen's fields and routes button clicks to
 * onEdgeSettingClicked; unbind reverses all of this once. This is the _ViewBinding class
 * ButterKnife.bind locates for EdgeScreen by name.
 */
package com.telvovia.edgescreen.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class EdgeScreen_ViewBinding implements Unbinder {
  private EdgeScreen target;

  private View btnEdgeSettingView;

  public EdgeScreen_ViewBinding(final EdgeScreen target, View source) {
    this.target = target;

    View view;
    // findRequired lookups throw if the id is absent or the view has another type, naming the
    // quoted field in the message.
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'mTvSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnEdgeSetting, "field 'mBtnEdgeSetting' and method 'onEdgeSettingClicked'");
    target.mBtnEdgeSetting = view;
    btnEdgeSettingView = view;
    // DebouncingOnClickListener drops clicks arriving in the same frame as one already handled, so
    // a quick double tap gives one onEdgeSettingClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onEdgeSettingClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EdgeScreen target = this.target;
    // A second unbind throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubTitle = null;
    target.mBtnEdgeSetting = null;

    // The listener is removed through the stored view, since the screen's field was just nulled.
    btnEdgeSettingView.setOnClickListener(null);
    btnEdgeSettingView = null;
  }
}
