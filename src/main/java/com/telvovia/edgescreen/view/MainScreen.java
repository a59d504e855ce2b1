/*
 * Hosts the edge panel's outer view: a ViewPager with one EdgeScreen page per visible edge item, a
 * page indicator, a background image with blur, colour and alpha from BackgroundManager, and a
 * settings button. createView inflates and binds the layout; setupViews then registers this object
 * with BackgroundManager, SettingChangeDispatcher and EdgeManager and installs the adapter. Those
 * registrations drive redraws: background changes reload the image, list updates rebuild pages,
 * and side changes flip layout direction. release undoes the registrations and detaches the
 * adapter, after which createView inflates afresh.
 */
package com.telvovia.edgescreen.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rd.PageIndicatorView;
import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.callback.BackgroundChangeListener;
import com.telvovia.edgescreen.callback.ListUpdateListener;
import com.telvovia.edgescreen.external.pager.ParallaxPageTransformer;
import com.telvovia.edgescreen.factory.EdgeScreenCache;
import com.telvovia.edgescreen.manager.BackgroundManager;
import com.telvovia.edgescreen.manager.EdgeManager;
import com.telvovia.edgescreen.model.edge.EdgeItem;
import com.telvovia.edgescreen.overlay.EdgeAnimationListener;
import com.telvovia.edgescreen.overlay.EdgeViewListener;
import com.telvovia.edgescreen.ui.setting.SettingChangeDispatcher;
import com.telvovia.edgescreen.ui.setting.SettingScreen;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.util.DialogUtils;
import com.telvovia.edgescreen.util.Logger;
import com.telvovia.edgescreen.view.base.BaseSection;

import java.io.File;

public class MainScreen extends BaseSection implements ViewPager.OnPageChangeListener, BackgroundChangeListener, ListUpdateListener,
        EdgeViewListener {
    @BindView(R.id.edgeLayout)
    FrameLayout mEdgeLayout;
    @BindView(R.id.mainBg)
    ImageView mImgMainBackground;

    @BindView(R.id.mainViewPager)
    ViewPager mMainViewPager;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView mPageIndicatorView;
    @BindView(R.id.viewPagerContainer)
    FrameLayout mViewPagerContainer;
    private View rootView;
    private ScreenPagerAdapter pagerAdapter;
    private EdgeManager edgeManager = MvpApp.getInstance().getEdgeManager();
    private BackgroundManager backgroundManager = BackgroundManager.getInstance();

    public MainScreen(Context context) {
        super(context);
    }

    private void updateEdgeLayout() {
        int settingValue = MvpApp.getInstance().getAppPreferences().getEdgeViewDirection();
        // Only the exact stored value 101 selects left-to-right; every other value gives
        // right-to-left, which swaps start and end gravity for mEdgeLayout's children.
        boolean rightValue = settingValue == 101;
ViewCompat.setLayoutDirection(mEdgeLayout, rightValue ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
    }

    //region Background ============================================================================
    private void loadBackground() {
        // Receives the decoded bitmap asynchronously from either Glide load below. The blur radius
        // is read when the bitmap arrives, not when the load starts, so a blur change in between
        // is honoured.
        com.bumptech.glide.request.target.SimpleTarget blurTarget = new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap bitmap, final com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
                // blur this bitmap for setting value
                final int radius = backgroundManager.getBlur();
                // Blurry gives no bitmap for a radius below 1, so blur 0 shows the picture as it is.
                if (radius < 1) {
                    MainScreen.this.mImgMainBackground.setImageBitmap(bitmap);
                    return;
                }
                // sampling(1) blurs at full resolution without downscaling first. async runs the
                // blur off the main thread and then sets the result into the same ImageView.
                jp.wasabeef.blurry.Blurry.with(MainScreen.this.context)
                        .radius(radius)
                        .sampling(1)
                        .async()
                        .from(bitmap)
                        .into(MainScreen.this.mImgMainBackground);
            }
        };

        // Every setting is read up front; color and alpha are used on all paths, including the
        // fallback in the catch.
        final int bgMode = backgroundManager.getMode();
        final int bgImgSrc = backgroundManager.getImageSource();
        final int resId = backgroundManager.getResource();
        final String path = backgroundManager.getPath();
        final int color = backgroundManager.getColor();
        final float alpha = backgroundManager.getAlpha();

        // handle logic for two mode
        if (bgMode == 2) {
            // Mode 2 shows an image and any other mode shows a plain colour. Only this image
            // branch can throw into the catch below.
            try {
                // Source 2 loads the drawable resource resId; any other source loads the file at
                // path through the application context, converted to a file Uri.
                if (bgImgSrc == 2) {
                    // PREFER_RGB_565 uses 2 bytes per pixel instead of 4, and override caps
                    // decoding at screen size. A 1080 by 1920 screen gives 2,073,600 pixels, about
                    // 4.1 MB instead of 8.3 MB. RESULT caches the resized bitmap on disk, so later
                    // loads skip decoding the full source.
                    Glide.with(this.context)
                            .load(Integer.valueOf(resId))
                            .asBitmap()
                            .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                            .override(AppUtils.getScreenWidth(this.context), AppUtils.getScreenHeight(this.context))
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                            .into(blurTarget);
                } else {
                    // load drawable from file
                    Glide.with(this.context.getApplicationContext())
                            .load(Uri.fromFile(new File(path)))
                            .asBitmap()
                            .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                            .override(AppUtils.getScreenWidth(this.context), AppUtils.getScreenHeight(this.context))
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                            .into(blurTarget);
                }
            } catch (Exception e) {
                // out of memory
                Logger.logDebug("Out of memory exception!!!");
                // The catch covers exceptions thrown on this thread while the request is built and
                // started. It tells the user, then falls back to the colour display exactly as the
                // colour mode does.
                DialogUtils.showOkDialog(this.context, AppUtils.getString(R.string.guide_out_of_memory), null);
                mImgMainBackground.setImageDrawable(null);
                mImgMainBackground.setBackgroundColor(color);
            }
        } else {
            // update color
            mImgMainBackground.setImageDrawable(null);
            // The drawable is cleared first because the colour goes on the background, which any
            // earlier bitmap would still cover.
            mImgMainBackground.setBackgroundColor(color);
        }

        // update alpha
        mImgMainBackground.setAlpha(alpha);
    }

    //endregion

    //region Create & Destroy ======================================================================

    @Override
    public View createView(ViewGroup rootContainer) {
        // The layout is inflated only when no view is held, that is on first use or after release
        // nulled rootView. Binding and setupViews run on every call, so each call registers the
        // listeners again and builds a new adapter.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.view_edge_main, rootContainer, false);
        }
        // Must precede setupViews, which reads the bound fields.
        ButterKnife.bind(this, rootView);
        setupViews();

        return rootView;
    }

    @Override
    public void onBackgroundChanged() {
        // Called back by BackgroundManager once setupViews has added this screen, and reloads from
        // its current settings.
        loadBackground();
    }

    @Override
    public void setOpacity(float opacity) {

    }

    //endregion

    //region Views =================================================================================

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onListUpdated() {
        // notifyDataSetChanged together with POSITION_NONE from getItemPosition makes the pager
        // destroy and re-instantiate each page. The indicator count is then reset to the new
        // visible count.
        this.pagerAdapter.notifyDataSetChanged();
        mPageIndicatorView.setCount(pagerAdapter.getCount());
    }

    @Override
    public void onPageSelected(final int newPosition) {
        // Keeps the indicator on the page the pager settled on; setupViews also calls this with 0
        // to start on the first dot.
        mPageIndicatorView.setSelection(newPosition);
    }

    @Override
    public void release() {
        Logger.logInfo("MainScreen: destroyView()");
        // The listeners that setupViews registers go with the view.
        backgroundManager.removeListener(this);
        // Each add in setupViews has a matching remove here, so after release no manager calls
        // back into this screen.
        SettingChangeDispatcher.getInstance().removeListener(this);
        this.edgeManager.removeListUpdateListener(this);
        this.mMainViewPager.removeOnPageChangeListener(this);
        // Detaching the adapter makes the pager destroyItem its current pages. Clearing rootView
        // forces the next createView to inflate a new layout.
        this.mMainViewPager.setAdapter(null);
        this.rootView = null;
    }

    @Override
    public void onEdgeWidthChanged(int width) {

    }

    @Override
    public void onEdgeHeightChanged(int height) {

    }

    @Override
    public void onEdgeOffsetChanged(int offset) {

    }

    @Override
    public void setTint(int newTint) {

    }

    @Override
    public void setSide(int side) {
        // The side argument is not used; the direction is re-read from preferences instead.
        updateEdgeLayout();
    }

    public void setupViews() {
        // listener
        backgroundManager.addListener(this);
        // Runs right after registering, so the initial background is drawn even if no change is
        // ever reported.
        loadBackground();
        SettingChangeDispatcher.getInstance().addListener(this);
        // side setting
        updateEdgeLayout();
        // feature listener
        this.edgeManager.addListUpdateListener(this);
        // Each call makes a fresh adapter, and setting it on the pager discards pages built by any
        // earlier adapter.
        pagerAdapter = new ScreenPagerAdapter();
        mMainViewPager.setAdapter(pagerAdapter);
        // transition
        this.mMainViewPager.setPageTransformer(false, new ParallaxPageTransformer());
        this.mMainViewPager.addOnPageChangeListener(this);
        // Set after the adapter is attached so it matches getCount, which is EdgeManager's visible
        // count.
        mPageIndicatorView.setCount(pagerAdapter.getCount());
        this.onPageSelected(0);
    }

    //endregion

    @OnClick(R.id.btnSetting)
    public void openSetting() {
        // SettingScreen starts only from the listener's onFinished, after EdgeManager handles the
        // dispatch with 0. NEW_TASK lets the start work from a non-Activity context.
        this.edgeManager.dispatchToService(0, new EdgeAnimationListener() {
            @Override
            public void onFinished() {
                Intent intent = new Intent(MainScreen.this.context, SettingScreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivityWithAnimation(MainScreen.this.getContext(), intent);
            }
        });
    }

    /**
     * Builds each page from EdgeManager's visible items at the requested position. It holds no
     * list of its own, so count and items always reflect EdgeManager at call time.
     */
    private class ScreenPagerAdapter extends PagerAdapter {
        ScreenPagerAdapter() {
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // position must be below getVisibleCount. The item is cast to EdgeItem, and its id
            // picks the EdgeScreen from EdgeScreenCache.
            EdgeItem item = (EdgeItem) MainScreen.this.edgeManager.getVisibleItem(position);
            EdgeScreen displayer = EdgeScreenCache.getEdgeScreen(item.getId());
            // EdgeScreen.createView returns its already-inflated view when it has one, so a screen
            // reused from the cache hands back the same View. That View must have been removed
            // from its previous parent by destroyItem before addView here.
            View view = displayer.createView(container);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, Object object) {
            // Only detaches the view; nothing here releases the EdgeScreen or its sections.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public int getCount() {
            return MainScreen.this.edgeManager.getVisibleCount();
        }

        @Override
        public int getItemPosition(Object object) {
            // recreate every page when the data set changes
            return POSITION_NONE;
        }
    }
}
