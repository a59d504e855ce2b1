/*
 * Binds BackgroundScreen: the constructor looks up each view by id in source and assigns it to the
 * matching target field. It also attaches click handlers that call onDone for the toolbar Done
 * view and onOpenGallery for the gallery image. unbind reverses all of this and can only run once.
 */
package com.telvovia.edgescreen.ui.background;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.telvovia.edgescreen.R;

public class BackgroundScreen_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private BackgroundScreen target;

    /**
     * Kept so unbind can remove the click listeners after the target fields are cleared.
     */
    private View viewToolbarDone;

    private View viewBtnGallery;

    public BackgroundScreen_ViewBinding(final BackgroundScreen target, View source) {
        this.target = target;

        View view;
        // The required lookups throw with the quoted field description if an id is missing from
        // the layout or has the wrong type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.toolbar_done, "field 'mToolbarDone' and method 'onDone'");
        target.mToolbarDone = view;
        viewToolbarDone = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap saves once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDone();
            }
        });
        target.mColorLayout = Utils.findRequiredView(source, R.id.colorLayout, "field 'mColorLayout'");
        target.mPictureLayout = Utils.findRequiredView(source, R.id.pictureLayout, "field 'mPictureLayout'");
        target.mAlphaLayout = Utils.findRequiredView(source, R.id.alphaLayout, "field 'mAlphaLayout'");
        target.mBlurLayout = Utils.findRequiredView(source, R.id.blurLayout, "field 'mBlurLayout'");
        target.mSbAlpha = Utils.findRequiredViewAsType(source, R.id.sbAlpha, "field 'mSbAlpha'", SeekBar.class);
        target.mTvAlphaValue = Utils.findRequiredViewAsType(source, R.id.tvAlphaValue, "field 'mTvAlphaValue'", TextView.class);
        target.mSbBlur = Utils.findRequiredViewAsType(source, R.id.sbBlur, "field 'mSbBlur'", SeekBar.class);
        target.mTvBlurValue = Utils.findRequiredViewAsType(source, R.id.tvBlurValue, "field 'mTvBlurValue'", TextView.class);
        target.mSbColor = Utils.findRequiredViewAsType(source, R.id.sbColor, "field 'mSbColor'", ColorSeekBar.class);
        target.mImgNone = Utils.findRequiredView(source, R.id.btnNone, "field 'mImgNone'");
        // btnGallery is looked up once and serves as both the ImageView field and the click source
        // for onOpenGallery.
        view = Utils.findRequiredView(source, R.id.btnGallery, "field 'mImgGallery' and method 'onOpenGallery'");
        target.mImgGallery = Utils.castView(view, R.id.btnGallery, "field 'mImgGallery'", ImageView.class);
        viewBtnGallery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOpenGallery();
            }
        });
        target.mCboNone = Utils.findRequiredViewAsType(source, R.id.cboNone, "field 'mCboNone'", CheckBox.class);
        target.mCboGallery = Utils.findRequiredViewAsType(source, R.id.cboGallery, "field 'mCboGallery'", CheckBox.class);
        target.mTvPictureGuide = Utils.findRequiredView(source, R.id.tvPictureGuide, "field 'mTvPictureGuide'");
        target.mAdViewContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'mAdViewContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        BackgroundScreen target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mToolbarDone = null;
        target.mColorLayout = null;
        target.mPictureLayout = null;
        target.mAlphaLayout = null;
        target.mBlurLayout = null;
        target.mSbAlpha = null;
        target.mTvAlphaValue = null;
        target.mSbBlur = null;
        target.mTvBlurValue = null;
        target.mSbColor = null;
        target.mImgNone = null;
        target.mImgGallery = null;
        target.mCboNone = null;
        target.mCboGallery = null;
        target.mTvPictureGuide = null;
        target.mAdViewContainer = null;

        viewToolbarDone.setOnClickListener(null);
        viewToolbarDone = null;
        viewBtnGallery.setOnClickListener(null);
        viewBtnGallery = null;
    }
}
