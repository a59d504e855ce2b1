/*
 * Lets the user choose a screen background, either a plain colour or a picture, and set its alpha
 * and, for pictures, its blur. ButterKnife fills the view fields in onCreate, then initViews
 * restores slider positions from AppPreferences and the current mode, image and colour from
 * BackgroundManager. Slider, colour bar and checkbox callbacks only update the preview and the
 * working fields. A picture comes back from GalleryScreen through onActivityResult. Nothing is
 * stored until Done: saveBackground writes slider positions to AppPreferences and the derived
 * values to BackgroundManager, and then its listeners are notified.
 */
package com.telvovia.edgescreen.ui.background;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.external.ads.nativead.NativeAdLoader;
import com.telvovia.edgescreen.manager.BackgroundManager;
import com.telvovia.edgescreen.ui.gallery.GalleryScreen;
import com.telvovia.edgescreen.ui.mvp.MvpActivity;
import com.telvovia.edgescreen.util.AppUtils;

import java.io.File;

public class BackgroundScreen extends MvpActivity
        implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener,
        ColorSeekBar.OnColorChangeListener {
    /**
     * Matches the GalleryScreen result in onActivityResult to the launch in onOpenGallery.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1002;
    /**
     * Stores raw slider and colour-bar positions so the widgets can be restored; the applied
     * background values go to backgroundPrefs instead.
     */
    private AppPreferences settings = MvpApp.getInstance().getAppPreferences();
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_done)
    View mToolbarDone;
    @BindView(R.id.colorLayout)
    View mColorLayout;
    @BindView(R.id.pictureLayout)
    View mPictureLayout;
    @BindView(R.id.alphaLayout)
    View mAlphaLayout;
    @BindView(R.id.blurLayout)
    View mBlurLayout;
    @BindView(R.id.sbAlpha)
    SeekBar mSbAlpha;
    @BindView(R.id.tvAlphaValue)
    TextView mTvAlphaValue;
    @BindView(R.id.sbBlur)
    SeekBar mSbBlur;
    @BindView(R.id.tvBlurValue)
    TextView mTvBlurValue;
    @BindView(R.id.sbColor)
    ColorSeekBar mSbColor;
    @BindView(R.id.btnNone)
    View mImgNone;
    @BindView(R.id.btnGallery)
    ImageView mImgGallery;
    @BindView(R.id.cboNone)
    CheckBox mCboNone;
    @BindView(R.id.cboGallery)
    CheckBox mCboGallery;
    @BindView(R.id.tvPictureGuide)
    View mTvPictureGuide;
    @BindView(R.id.adContainer)
    ViewGroup mAdViewContainer;

    private NativeAdLoader adLoader;
    private BackgroundManager backgroundPrefs = BackgroundManager.getInstance();

    // 1: image picked from a file path, 2: bundled image resource, -1: nothing picked
    private int pickerSource = -1;
    /**
     * Meaningful only while pickerSource is 2; it is assigned in the same branch of
     * onActivityResult.
     */
    private int imageResId;
    /**
     * Meaningful only while pickerSource is 1.
     */
    private String imagePath;
    /**
     * Working copies of the current choices, kept up to date by the listeners and read again from
     * the widgets in saveBackground.
     */
    private float alphaValue;
    private int alphaProgress;
    private int blurValue;
    private int blurProgress;
    private int colorValue;
    private int colorPosition;

    /**
     * Reads the value back from the seek bar rather than using the argument; both are the same
     * because this is only called from onProgressChanged.
     */
    private void updateBlurLabel(int progress) {
        blurProgress = progress;
        blurValue = currentBlur();

        mTvBlurValue.setText(getString(R.string.setting_background_value_blur, blurValue));
    }

    /**
     * SeekBar.setMin exists only from API 26, so on older devices the minimum stays at 0. Both
     * callers pass 0, so the result is the same everywhere.
     */
    private void setSeekBarRange(SeekBar seekBar, int min, int max) {
        seekBar.setMax(max);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seekBar.setMin(min);
        }
    }

    /**
     * setProgress clamps the stored value to the range set earlier. Because initViews restores the
     * bars before it registers listeners, no label update fires here.
     */
    private void restoreSeekBar(SeekBar seekBar, String key, int defaultPrefValue) {
        seekBar.setProgress(settings.getInt(key, defaultPrefValue));
    }

    /**
     * The label shows the fraction, not the percent, for example progress 75 gives 0.75.
     */
    private void updateAlphaLabel(int progress) {
        alphaProgress = progress;
        alphaValue = currentAlpha();
        mTvAlphaValue.setText(getString(R.string.setting_display_value_alpha, alphaValue));
    }

    private void loadAdBanner() {
        adLoader = new NativeAdLoader(this, mAdViewContainer, "YOUR_PLACEMENT_ID",
                R.layout.ad_medium, "DeletedByAllInOne");
        adLoader.loadAdsWithPriority(2, null);
    }

    // 1: plain color background, 2: picture background
    private void showBackgroundMode(int mode) {
        switch (mode) {
            case 1:
                mTvPictureGuide.setVisibility(View.GONE);
                mBlurLayout.setVisibility(View.GONE);
                mColorLayout.setVisibility(View.VISIBLE);
                mAlphaLayout.setVisibility(View.VISIBLE);
                mCboGallery.setChecked(false);
                mCboNone.setChecked(true);
                break;
            case 2:
                mTvPictureGuide.setVisibility(View.VISIBLE);
                mBlurLayout.setVisibility(View.VISIBLE);
                mColorLayout.setVisibility(View.GONE);
                mAlphaLayout.setVisibility(View.VISIBLE);
                mCboGallery.setChecked(true);
                mCboNone.setChecked(false);
                break;
        }
    }

    private float currentAlpha() {
        // Maps progress 0..100 to 0.0..1.0; the float literal avoids integer division, which would
        // give 0 for everything below 100.
        return mSbAlpha.getProgress() / 100.0f;
    }

    private int currentBlur() {
        // Blur is stored as the raw progress, 0..40 after initViews.
        return mSbBlur.getProgress();
    }

    /**
     * The mode is taken from mCboNone alone: checked gives 1 (colour), otherwise 2 (picture).
     * Alpha is saved in both modes, colour only in mode 1, and blur and image only in mode 2.
     * Values are re-read from the widgets so the save reflects what is on screen.
     */
    private void saveBackground() {
        boolean backgroundNone = mCboNone.isChecked();
        backgroundPrefs.setMode(backgroundNone ? 1 : 2);

        alphaValue = currentAlpha();
        alphaProgress = mSbAlpha.getProgress();
        blurValue = currentBlur();
        blurProgress = mSbBlur.getProgress();
        colorPosition = mSbColor.getColorBarPosition();
        colorValue = mSbColor.getColor();

        settings.setInt("PREF_BACKGROUND_ALPHA_PROGRESS", alphaProgress);
        backgroundPrefs.setAlpha(alphaValue);

        if (backgroundNone) {
            settings.setInt("PREF_BACKGROUND_COLOR_POSITION", colorPosition);
            backgroundPrefs.setColor(colorValue);
        }
        else {
            settings.setInt("PREF_BACKGROUND_BLUR_PROGRESS", blurProgress);
            backgroundPrefs.setBlur(blurValue);

            // pickerSource stays -1 unless a picture was picked in this session, so saving without
            // picking keeps the previously stored image source, resource and path.
            if (pickerSource != -1) backgroundPrefs.setImageSource(pickerSource);

            if (pickerSource == 2 && imageResId != -1) backgroundPrefs.setResource(imageResId);
            else if (pickerSource == 1 && imagePath != null) backgroundPrefs.setPath(imagePath);
        }
    }

    public void initViews() {
        mToolbarDone.setVisibility(View.VISIBLE);
        setSupportActionBar(mToolbar);
        AppUtils.setupToolbar(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Ranges are set before progress is restored so stored values are clamped to 0..100 and
        // 0..40. The defaults are 25 for blur and 100 (fully opaque) for alpha.
        setSeekBarRange(mSbAlpha, 0, 100);
        setSeekBarRange(mSbBlur, 0, 40);

        restoreSeekBar(mSbBlur, "PREF_BACKGROUND_BLUR_PROGRESS", 25);
        restoreSeekBar(mSbAlpha, "PREF_BACKGROUND_ALPHA_PROGRESS", 100);
        mSbColor.setColorBarPosition(settings.getInt("PREF_BACKGROUND_COLOR_POSITION", 0));

        mSbAlpha.setOnSeekBarChangeListener(this);
        mSbBlur.setOnSeekBarChangeListener(this);
        mSbColor.setOnColorChangeListener(this);

        // Labels are filled by hand because the listeners were not registered when the bars were
        // restored.
        mTvAlphaValue.setText(getString(R.string.setting_display_value_alpha, currentAlpha()));
        mTvBlurValue.setText(getString(R.string.setting_background_value_blur, currentBlur()));

        mCboNone.setOnCheckedChangeListener(this);
        mCboGallery.setOnCheckedChangeListener(this);

        // The stored image is previewed whatever the mode. Source 2 loads a drawable resource; any
        // other source value is treated as a file path.
        showBackgroundMode(backgroundPrefs.getMode());
        if (backgroundPrefs.getImageSource() == 2) {
            int resId = backgroundPrefs.getResource();

            Glide.with(this)
                    .load(resId)
                    .asBitmap()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(mImgGallery);

        } else {
            String url = backgroundPrefs.getPath();

            Glide.with(this)
                    .load(Uri.fromFile(new File(url)))
                    .asBitmap()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(mImgGallery);
        }

        // The colour swatch always shows the stored colour, even in picture mode.
        mImgNone.setBackgroundColor(backgroundPrefs.getColor());
        loadAdBanner();
    }

    /**
     * Only the preview and the working fields change here; the colour is stored on Done. The
     * alpha-bar position is ignored.
     */
    @Override
    public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
        colorPosition = colorBarPosition;
        colorValue = color;

        mImgNone.setBackgroundColor(colorValue);
    }

    /**
     * Empty hook, called by onCreate before initViews.
     */
    public void onViewsBound() {

    }

    /**
     * A cancelled pick returns before the super call. A path extra takes precedence over an
     * image-id extra. If neither is present, pickerSource is left as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            if (resultCode == RESULT_CANCELED) {
                return;
            }

            if (data != null && data.hasExtra("INTENT_KEY_IMAGE_PATH")) {

                imagePath = data.getStringExtra("INTENT_KEY_IMAGE_PATH");

                Glide.with(this)
                        .load(Uri.fromFile(new File(imagePath)))
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(mImgGallery);

                pickerSource = 1;
            }
            else if (data != null && data.hasExtra("INTENT_KEY_IMAGE_ID")) {
                // The default applies only if the extra exists but is not an int.
                imageResId = data.getIntExtra("INTENT_KEY_IMAGE_ID", R.drawable.background_1);

                Glide.with(this)
                        .load(imageResId)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(mImgGallery);

                pickerSource = 2;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == mCboNone) {
            if (isChecked) {
                showBackgroundMode(1);
            } else {
                showBackgroundMode(2);
            }
        } else if (buttonView == mCboGallery) {
            if (isChecked) {
                showBackgroundMode(2);
            } else {
                showBackgroundMode(1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate requests window features in MvpActivity, which must happen before
        // setContentView. bind must follow setContentView and precede initViews, which uses every
        // bound field.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background);
        ButterKnife.bind(this);

        onViewsBound();
        initViews();
    }

    @OnClick(R.id.toolbar_done)
    public void onDone() {
        saveBackground();
        backgroundPrefs.notifyListeners();
        Toast.makeText(this, AppUtils.getString(R.string.common_done), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btnGallery)
    public void onOpenGallery() {
        Intent intent = new Intent(this, GalleryScreen.class);
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == mSbAlpha) {
            updateAlphaLabel(progress);
        }
        else if (seekBar == mSbBlur) {
            updateBlurLabel(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
