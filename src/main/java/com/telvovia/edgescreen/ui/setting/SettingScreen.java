/*
 * Activity that hosts the settings fragment and runs start-up checks around it. On creation it
 * binds the toolbar views, builds the rating dialog, loads SettingFragment, makes sure overlay
 * drawing is allowed on Android M and newer before restarting the edge service, and may show one
 * promotional sale dialog. The overlay permission is requested through the system settings screen
 * with request code 1001, and the result comes back to onActivityResult, which either starts the
 * service or shows a guide dialog whose positive button repeats the request. Back presses are
 * counted so that the rating dialog appears on some of them.
 */
package com.telvovia.edgescreen.ui.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.dialog.PromoDialog;
import com.telvovia.edgescreen.dialog.PromoDialogListener;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.external.rating.RatingDialog;
import com.telvovia.edgescreen.external.sale.PurchaseManager;
import com.telvovia.edgescreen.external.sale.SalePrefs;
import com.telvovia.edgescreen.external.sale.SaleScheduler;
import com.telvovia.edgescreen.external.sale.SaleType;
import com.telvovia.edgescreen.manager.EdgeManager;
import com.telvovia.edgescreen.ui.mvp.MvpActivity;
import com.telvovia.edgescreen.ui.shopping.ShoppingScreen;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.util.DialogUtils;

public class SettingScreen extends MvpActivity implements MaterialDialog.SingleButtonCallback {

    /**
     * Fields annotated for ButterKnife are filled by ButterKnife.bind in onCreate and are null
     * before it.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.toolbar_done)
    View mToolbarPro;

    /**
     * Taken from the application instance during field initialisation, so MvpApp must exist before
     * this activity is constructed.
     */
    private EdgeManager mEdgeService = MvpApp.getInstance().getEdgeManager();

    private RatingDialog mRateDialog;
    /**
     * Dialog references let onClick tell which confirm dialog a button press came from.
     */
    private MaterialDialog mOverlayDialog;
    private MaterialDialog mNotFoundDialog;

    private SalePrefs mSalePrefs = SalePrefs.getInstance();

    /**
     * Restarts the edge service only when the edge feature is enabled in AppPreferences; otherwise
     * nothing starts.
     */
    private void startEdgeService() {
        if (MvpApp.getInstance().getAppPreferences().isEdgeEnabled()) {
            mEdgeService.restartService();
        }
    }

    private void checkOverlayPermission() {
        if (!AppUtils.canDrawOverlays(this)) {
            requestOverlayPermission();
        } else {
            startEdgeService();
        }
    }

    /**
     * Below Android M nothing happens here. On M and newer, an already granted permission starts
     * the service directly; otherwise the system overlay settings page for this package opens with
     * request code 1001. A device without that settings page gets a confirm dialog, and a press on
     * it closes this activity.
     */
    private void requestOverlayPermission() {
        // Check if Android M or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                try {
                    Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                    startActivityForResult(myIntent, 1001);
                } catch (ActivityNotFoundException anfe) {
                    mNotFoundDialog = DialogUtils.showConfirmDialog(SettingScreen.this,
                            getString(R.string.guide_overlay_permission_not_found),
                            this, this);
                }
            } else {
                startEdgeService();
            }
        }

    }

    /**
     * Builds all three promo dialogs, then picks at most one in the priority order first, big,
     * pro, starts its timer with SaleScheduler and shows it. Either button marks that sale as
     * displayed, so it is not picked again.
     */
    private void showSaleDialogs() {

        PromoDialog saleDialog = null;

        PromoDialog firstSale = new PromoDialog(this,
                AppUtils.getString(R.string.dialog_title_first_sale),
                AppUtils.getString(R.string.dialog_message_first_sale),
                AppUtils.getString(R.string.common_no_thanks),
                AppUtils.getString(R.string.common_learn_more),
                new PromoDialogListener() {
                    @Override
                    public void onNegativeClicked(PromoDialog dialog) {
                        mSalePrefs.setDisplayed(SaleType.FIRST_SALE, true);
                    }

                    @Override
                    public void onPositiveClicked(PromoDialog dialog) {
                        mSalePrefs.setDisplayed(SaleType.FIRST_SALE, true);
                        Intent intent = new Intent(SettingScreen.this, ShoppingScreen.class);
                        startActivity(intent);
                    }
                });

        PromoDialog bigSale = new PromoDialog(this,
                AppUtils.getString(R.string.dialog_title_big_sale),
                AppUtils.getString(R.string.dialog_message_big_sale),
                AppUtils.getString(R.string.common_no_thanks),
                AppUtils.getString(R.string.common_learn_more),
                new PromoDialogListener() {
                    @Override
                    public void onNegativeClicked(PromoDialog dialog) {
                        mSalePrefs.setDisplayed(SaleType.BIG_SALE, true);
                    }

                    @Override
                    public void onPositiveClicked(PromoDialog dialog) {
                        mSalePrefs.setDisplayed(SaleType.BIG_SALE, true);
                        Intent intent = new Intent(SettingScreen.this, ShoppingScreen.class);
                        startActivity(intent);
                    }
                });


        PromoDialog proSale = new PromoDialog(this,
                AppUtils.getString(R.string.dialog_title_pro_sale),
                AppUtils.getString(R.string.dialog_message_pro_sale),
                AppUtils.getString(R.string.common_no_thanks),
                AppUtils.getString(R.string.common_learn_more),
                new PromoDialogListener() {
                    @Override
                    public void onNegativeClicked(PromoDialog dialog) {
                        mSalePrefs.setDisplayed(SaleType.PRO_SALE, true);
                    }

                    @Override
                    public void onPositiveClicked(PromoDialog dialog) {
                        mSalePrefs.setDisplayed(SaleType.PRO_SALE, true);
                        openProStorePage();
                    }
                });

        // The first sale needs eligibility, canShow returning false and no earlier display;
        // picking it also enables the sale and clears the first-day flag. 24 * 60 * 60 * 1000 is
        // 86,400,000 ms, one day.
        if (mSalePrefs.isFirstSaleEligible() && !mSalePrefs.canShow(SaleType.FIRST_SALE) && !mSalePrefs.isDisplayed(SaleType.FIRST_SALE)) {
            mSalePrefs.setEnabled(SaleType.FIRST_SALE, true);
            mSalePrefs.setFirstDay(false);
            SaleScheduler.getInstance().startSale(this, SaleType.FIRST_SALE, 24 * 60 * 60 * 1000);
            saleDialog = firstSale;
        } else if (mSalePrefs.canShow(SaleType.BIG_SALE) && !mSalePrefs.isDisplayed(SaleType.BIG_SALE)) {
            SaleScheduler.getInstance().startSale(this, SaleType.BIG_SALE, 24 * 60 * 60 * 1000);
            saleDialog = bigSale;
        } else if (mSalePrefs.canShow(SaleType.PRO_SALE) && !mSalePrefs.isDisplayed(SaleType.PRO_SALE)) {
            // 8 * 24 * 60 * 60 * 1000 is 691,200,000 ms, eight days, which still fits in an int.
            SaleScheduler.getInstance().startSale(this, SaleType.PRO_SALE, 8 * 24 * 60 * 60 * 1000);
            saleDialog = proSale;
        }

        if (saleDialog != null) saleDialog.show();

    }

    /**
     * Opens the pro app store listing through the market scheme and falls back to the web listing
     * when no activity handles that scheme.
     */
    private void openProStorePage() {
        try {
            final Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            marketIntent.setData(Uri.parse("market://details?id=com.edgescreen.sidebar.pro"));
            AppUtils.startActivityWithAnimation(this, marketIntent);
        } catch (android.content.ActivityNotFoundException anfe) {
            final Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.edgescreen.sidebar.pro"));
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.startActivityWithAnimation(this, browserIntent);
        }
    }

    /**
     * Called from onCreate after binding, because it uses the bound toolbar. The fragment is added
     * with replace, so any fragment already in the container is swapped for a new one.
     */
    public void initViews() {
        setSupportActionBar(mToolbar);

        AppUtils.setupToolbar(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mRateDialog = new RatingDialog(this);

        // load setting fragments
        getSupportFragmentManager().beginTransaction().replace(R.id.setting_container, new SettingFragment()).commit();

        // Before M, overlay drawing needs no runtime grant, so the service is started directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkOverlayPermission();
        } else {
            startEdgeService();
        }

        showSaleDialogs();
    }

    /**
     * A positive press on the overlay guide dialog asks for the permission again; any press on the
     * not-found dialog closes the screen.
     */
    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        if (dialog == mOverlayDialog) {
            switch (which) {
                case POSITIVE:
                    requestOverlayPermission();
                    break;
            }
        } else if (dialog == mNotFoundDialog) {
            finish();
        }
    }

    public void prepareExtras() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the overlay request code 1001 is handled, and the permission is checked again
        // instead of relying on resultCode.
        if (requestCode == 1001) {
            // Check if Android M or higher
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Show alert dialog to the user saying a separate permission is needed
                // Launch the settings activity if the user prefers
                if (AppUtils.canDrawOverlays(this)) {
                    startEdgeService();
                } else {
                    mOverlayDialog = DialogUtils.showConfirmDialog(SettingScreen.this,
                            getString(R.string.guide_overlay_permission),
                            this, null);
                }
            }
        }
    }

    /**
     * Reads and increments a persisted counter on each back press; the rating dialog shows when
     * the old count modulo 4 is 1, as with counts 1, 5 and 9. At count 1 the dialog shows and the
     * activity stays open; at counts 0, 2 and 3 it closes normally.
     */
    @Override
    public void onBackPressed() {
        // show rating dialog
        AppPreferences appPrefs = MvpApp.getInstance().getAppPreferences();
        int rateCount = appPrefs.getInt("PREF_RATE_SHOW_COUNT", 0);
        boolean show = rateCount % 4 == 1;
        appPrefs.setInt("PREF_RATE_SHOW_COUNT", rateCount + 1);
        if (show) mRateDialog.show();
        else super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind so the bound views exist, and bind must
        // come before initViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        prepareExtras();
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Wired to the toolbar button through the view binding.
     */
    @OnClick(R.id.toolbar_done)
    public void onProClicked() {
        startActivity(new Intent(this, ShoppingScreen.class));
    }

    /**
     * Hides the pro toolbar button whenever premium is owned at resume time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (PurchaseManager.getInstance().hasPremium()) {
            mToolbarPro.setVisibility(View.GONE);
        }
    }
}
