/*
 * Settings screen for the edge handle. It has four seek bars for opacity, width, height and
 * vertical offset, a color bar, and left and right radio buttons. Each control stores two
 * preference entries: the raw control position, used to restore the control, and a derived value.
 * It then updates its label and passes the derived value to the shared setting-change dispatcher.
 * Direction and offset changes also ask a running edge service to refresh. On create, the screen
 * binds its views, restores saved positions, attaches listeners, writes labels and loads a native
 * ad.
 */
package com.telvovia.edgescreen.ui.setting.handle_setting;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.external.ads.nativead.NativeAdLoader;
import com.telvovia.edgescreen.manager.EdgeManager;
import com.telvovia.edgescreen.ui.mvp.MvpActivity;
import com.telvovia.edgescreen.ui.setting.SettingChangeDispatcher;
import com.telvovia.edgescreen.ui.setting.SettingChangeListener;
import com.telvovia.edgescreen.util.AppUtils;

public class HandleSettingScreen extends MvpActivity
        implements SeekBar.OnSeekBarChangeListener, ColorSeekBar.OnColorChangeListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.sbAlpha)
    SeekBar mSbAlpha;
    @BindView(R.id.sbWidth)
    SeekBar mSbWidth;
    @BindView(R.id.sbHeight)
    SeekBar mSbHeight;
    @BindView(R.id.sbOffset)
    SeekBar mSbOffset;
    @BindView(R.id.sbColorPicker)
    ColorSeekBar mSbColor;

    @BindView(R.id.tvAlphaValue)
    TextView mTvAlphaValue;
    @BindView(R.id.tvWidthValue)
    TextView mTvWidthValue;
    @BindView(R.id.tvHeightValue)
    TextView mTvHeightValue;
    @BindView(R.id.tvOffsetValue)
    TextView mTvOffsetValue;

    @BindView(R.id.rdoLeft)
    RadioButton mRdoLeft;
    @BindView(R.id.rdoRight)
    RadioButton mRdoRight;

    @BindView(R.id.adContainer)
    ViewGroup mAdViewContainer;

    private NativeAdLoader adLoader;

    /**
     * These three fields are set when the activity object is constructed, before onCreate, so the
     * app singleton must already exist.
     */
    private AppPreferences preferenceStore = MvpApp.getInstance().getAppPreferences();
    private SettingChangeListener settingsManager = SettingChangeDispatcher.getInstance();
    private EdgeManager edgeViewManager = EdgeManager.getInstance();

    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every annotated view in
        // it.
        setContentView(R.layout.activity_handle_setting);
        ButterKnife.bind(this);

        initPresenter();
        initViews();
    }

    public void initViews() {
        setSupportActionBar(mToolbar);
        AppUtils.setupToolbar(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The maximum values fix the ranges: alpha 0..100, width and height 0..200, offset 0..600.
        configureSeekBar(mSbAlpha, 0, 100);
        configureSeekBar(mSbWidth, 0, 200);
        configureSeekBar(mSbHeight, 0, 200);
        configureSeekBar(mSbOffset, 0, 600);

        // Positions are restored before the listeners are attached, so setProgress does not
        // trigger onProgressChanged. Without this order, opening the screen would rewrite every
        // stored value and notify the dispatcher.
        restoreProgress(mSbAlpha, "PREF_EDGE_VIEW_ALPHA_PROGRESS", 50);
        restoreProgress(mSbWidth, "PREF_EDGE_VIEW_WIDTH_PROGRESS", 100);
        restoreProgress(mSbHeight, "PREF_EDGE_VIEW_HEIGHT_PROGRESS", 100);
        restoreProgress(mSbOffset, "PREF_EDGE_VIEW_OFFSET_PROGRESS", 300);

        mSbAlpha.setOnSeekBarChangeListener(this);
        mSbWidth.setOnSeekBarChangeListener(this);
        mSbHeight.setOnSeekBarChangeListener(this);
        mSbOffset.setOnSeekBarChangeListener(this);

        mSbColor.setOnColorChangeListener(this);

        // Labels are filled here because no listener ran during the restore. They read the bars'
        // progress, which has already been restored.
        mTvAlphaValue.setText(getString(R.string.setting_display_value_alpha, getAlphaValue()));
        mTvWidthValue.setText(getString(R.string.setting_display_value_width, getWidthValue()));
        mTvHeightValue.setText(getString(R.string.setting_display_value_height, getHeightValue()));
        mTvOffsetValue.setText(getString(R.string.setting_display_value_offset, getOffsetValue()));

        // 100 = left edge, 101 = right edge
        int direction = preferenceStore.getInt("PREF_EDGE_VIEW_DIRECTION_PROGRESS", 101);
        // Any stored value other than 100, including the default 101, checks the right button.
        if (direction == 100) {
            mRdoLeft.setChecked(true);
        } else {
            mRdoRight.setChecked(true);
        }

        mSbColor.setColorBarPosition(preferenceStore.getInt("PREF_EDGE_VIEW_COLOR_POSITION",
                0));

        loadAd();
    }

    private void loadAd() {
        // Uses the container bound by ButterKnife, so it must run after bind. The activity itself
        // is the context.
        adLoader = new NativeAdLoader(this, mAdViewContainer,
                "YOUR_FACEBOOK_PLACEMENT_ID", R.layout.ad_medium,
                "DeletedByAllInOne");
        adLoader.loadAdsWithPriority(2, null);
    }

    @OnClick({R.id.rdoLeft, R.id.rdoRight})
    void onDirectionChanged(RadioButton rdo) {
        // Reads the state after the click. Clicking an already-checked radio button leaves it
        // checked and writes the same value again.
        boolean isChecked = rdo.isChecked();
        switch (rdo.getId()) {
            case R.id.rdoLeft:
                if (isChecked) {
                    preferenceStore.setInt("PREF_EDGE_VIEW_DIRECTION_PROGRESS",
                            100);
                    preferenceStore.setInt("PREF_EDGE_VIEW_DIRECTION_VALUE",
                            100);
                }
                break;
            case R.id.rdoRight:
                if (isChecked) {
                    preferenceStore.setInt("PREF_EDGE_VIEW_DIRECTION_PROGRESS",
                            101);
                    preferenceStore.setInt("PREF_EDGE_VIEW_DIRECTION_VALUE",
                            101);
                }
                break;
        }

        // Runs on every click, after both direction keys have been written.
        settingsManager.onSideChanged(preferenceStore.getEdgeViewDirection());

        // The edge service may not be running; in that case the refresh is skipped.
        if (edgeViewManager.getService() != null) {
            edgeViewManager.getService().refreshEdge();
        }
    }

    private void configureSeekBar(SeekBar seekBar, int min, int max) {
        seekBar.setMax(max);

        // SeekBar.setMin exists only from API 26. On older versions the minimum stays at 0, which
        // is the min passed in every call here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seekBar.setMin(min);
        }
    }

    private void restoreProgress(SeekBar seekBar, String key, int defValue) {
        // Restores the raw position, not the derived value. For example, the offset default of 300
        // puts that bar in its middle.
        int progress = preferenceStore.getInt(key, defValue);
        seekBar.setProgress(progress);
    }

    private void onAlphaChanged(int progress) {
        preferenceStore.setInt("PREF_EDGE_VIEW_ALPHA_PROGRESS",
                progress);
        // The derived value is read from the bar instead of the argument, which gives the same
        // number because this callback fires after the progress has changed.
        preferenceStore.setFloat("PREF_EDGE_VIEW_ALPHA_VALUE",
                getAlphaValue());

        mTvAlphaValue.setText(getString(R.string.setting_display_value_alpha, getAlphaValue()));

        settingsManager.onOpacityChanged(getAlphaValue());
    }

    private void onWidthChanged(int progress) {
        preferenceStore.setInt("PREF_EDGE_VIEW_WIDTH_PROGRESS",
                progress);
        preferenceStore.setInt("PREF_EDGE_VIEW_WIDTH_VALUE",
                getWidthValue());

        mTvWidthValue.setText(getString(R.string.setting_display_value_width, getWidthValue()));

        settingsManager.onWidthChanged(getWidthValue());
    }

    private void onHeightChanged(int progress) {
        preferenceStore.setInt("PREF_EDGE_VIEW_HEIGHT_PROGRESS",
                progress);
        preferenceStore.setInt("PREF_EDGE_VIEW_HEIGHT_VALUE",
                getHeightValue());

        mTvHeightValue.setText(getString(R.string.setting_display_value_height, getHeightValue()));

        settingsManager.onHeightChanged(getHeightValue());
    }

    private void onOffsetChanged(int progress) {
        preferenceStore.setInt("PREF_EDGE_VIEW_OFFSET_PROGRESS",
                progress);
        preferenceStore.setInt("PREF_EDGE_VIEW_OFFSET_VALUE",
                getOffsetValue());

        mTvOffsetValue.setText(getString(R.string.setting_display_value_offset, getOffsetValue()));

        settingsManager.onOffsetChanged(getOffsetValue());

        // Offset, like direction, also refreshes the running edge. Alpha, width and height changes
        // go only to the dispatcher.
        if (edgeViewManager.getService() != null) {
            edgeViewManager.getService().refreshEdge();
        }
    }

    private float getAlphaValue() {
        // Progress 0..100 becomes opacity 0.0..1.0, so the default of 50 gives 0.5.
        return mSbAlpha.getProgress() / 100f;
    }

    private int getWidthValue() {
        // Width and height pass through unchanged: progress 0..200, default 100.
        return mSbWidth.getProgress();
    }

    private int getHeightValue() {
        return mSbHeight.getProgress();
    }

    // Progress 0..600 maps to an offset of -300..300
    private int getOffsetValue()
    {
        // For example, progress 450 gives 150, and 0 gives -300.
        return mSbOffset.getProgress() - 300;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so progress changes made by code after the listeners are attached
        // are also stored and dispatched.
        if (seekBar == mSbAlpha) {
            onAlphaChanged(progress);
        } else if (seekBar == mSbWidth) {
            onWidthChanged(progress);
        } else if (seekBar == mSbHeight) {
            onHeightChanged(progress);
        } else if (seekBar == mSbOffset) {
            onOffsetChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onColorChangeListener(int position, int alphaPosition, int color) {
        // The position lets initViews restore the bar next time, and the color is the value sent
        // to the dispatcher. alphaPosition is not stored.
        preferenceStore.setInt("PREF_EDGE_VIEW_COLOR_POSITION", position);
        preferenceStore.setInt("PREF_EDGE_VIEW_COLOR_VALUE", color);

        settingsManager.onColorChanged(color);
    }
}
