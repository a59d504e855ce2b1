/*
 * Launch screen that settles ad consent and chooses how long to wait before opening
 * TutorialScreen. onCreate binds the views and calls startAppFlow. startAppFlow reads a sale flag
 * from the intent and builds two fallback timers. A user who owns "sku_remove_ad" goes straight to
 * proceedToNextScreen; anyone else goes through requestConsent, whose SDK callback or
 * ConsentDialog callbacks reach it later. proceedToNextScreen picks a first-launch 3-second wait,
 * a native ad guarded by a 4-second timeout, or immediate navigation. The timers and ad callbacks
 * all end in navigateToTutorial, whose navigated flag lets only the first of them act.
 */
package com.telvovia.edgescreen.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.external.ads.ConsentDialog;
import com.telvovia.edgescreen.external.ads.StoredConsentStatus;
import com.telvovia.edgescreen.external.ads.consent.ConsentErrorListener;
import com.telvovia.edgescreen.external.ads.nativead.NativeAdListener;
import com.telvovia.edgescreen.external.ads.nativead.NativeAdLoader;
import com.telvovia.edgescreen.external.billing.BillingCallback;
import com.telvovia.edgescreen.external.billing.BillingClientHelper;
import com.telvovia.edgescreen.external.billing.SkuPriceStore;
import com.telvovia.edgescreen.external.sale.PurchaseManager;
import com.telvovia.edgescreen.external.sale.SalePrefs;
import com.telvovia.edgescreen.external.sale.SaleScheduler;
import com.telvovia.edgescreen.external.sale.SaleType;
import com.telvovia.edgescreen.ui.mvp.MvpActivity;
import com.telvovia.edgescreen.ui.privacy.PrivacyScreen;
import com.telvovia.edgescreen.ui.shopping.ShoppingScreen;
import com.telvovia.edgescreen.ui.tutorial.TutorialScreen;
import com.telvovia.edgescreen.util.BundleUtils;
import com.telvovia.edgescreen.util.Logger;

import java.util.List;

public class SplashScreen extends MvpActivity implements ConsentDialog.Callback, ConsentErrorListener, NativeAdListener,
        BillingCallback {

    @BindView(R.id.adContainer)
    ViewGroup mAdViewContainer;

    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimerLayout;

    @BindView(R.id.tvTimer)
    Button mTvTimer;

    /**
     * Read when the activity object is constructed, so MvpApp.getInstance() must already return
     * the application at that point.
     */
    private AppPreferences prefs = MvpApp.getInstance().getAppPreferences();

    /**
     * Assigned only in proceedToNextScreen; onBillingReady dereferences it, so it relies on that
     * method having run first.
     */
    private BillingClientHelper billingManager;
    /**
     * Several timers and ad callbacks can finish in any order; this flag makes navigateToTutorial
     * act once.
     */
    private boolean navigated = false;
    /**
     * Started together with the ad request and cancelled in onAdLoaded. If it finishes first, the
     * screen moves on without the ad.
     */
    private CountDownTimer adTimeoutTimer;

    /**
     * Three-second fallback, started when the ad loader reports onError or onAdFailed.
     */
    private CountDownTimer splashTimer;

    /**
     * Outside the EEA, or when the update fails, the flow continues at once. Inside the EEA, a
     * known status is saved to prefs before continuing, while UNKNOWN hands control to
     * ConsentDialog.
     */
    private void requestConsent() {
        final ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {"pub-0000000000000000"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                Logger.logInfo("User's consent status successfully updated. " + "consentStatus = " + consentStatus.name());
                // true when the user is located in the EEA
                if (!consentInformation.isRequestLocationInEeaOrUnknown()) {
                    proceedToNextScreen();
                } else {
                    Logger.logInfo("User in EEA.");
                    switch (consentStatus) {
                        case PERSONALIZED:
                            prefs.setConsentStatus(StoredConsentStatus.PERSONALIZED);
                            proceedToNextScreen();
                            break;
                        case NON_PERSONALIZED:
                            prefs.setConsentStatus(StoredConsentStatus.NON_PERSONALIZED);
                            proceedToNextScreen();
                            break;
                        case UNKNOWN:
                            // The flow pauses here. onAccept and onDecline resume it directly;
                            // onRemoveAds and onPrivacyClick resume it through onActivityResult.
                            new ConsentDialog(SplashScreen.this, SplashScreen.this).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // A failed consent lookup does not block startup; no status is stored in prefs.
                proceedToNextScreen();
            }
        });
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        // A null or empty list means there is nothing to record.
        if (purchases == null || purchases.isEmpty()) {
            return;
        }
        for (Purchase purchase : purchases) {
            String sku = purchase.getSku();
            // Already-recorded SKUs are skipped, so a repeated report of the same purchase calls
            // purchase() only once.
            if (!PurchaseManager.getInstance().isPurchased(sku)) {
                PurchaseManager.getInstance().purchase(sku);
            }
        }
    }

    public void onPreInit() {

    }

    /**
     * createTimers must run before either branch, because showNativeAd and the ad callbacks use
     * the timers it builds.
     */
    public void startAppFlow() {
        handleIntentExtras();
        createTimers();
        if (!PurchaseManager.getInstance().isPurchased("sku_remove_ad")) {
            requestConsent();
        } else {
            proceedToNextScreen();
        }
    }

    private void handleIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            Logger.logInfo("Intent is null");
            return;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            Logger.logInfo("Bundle is null");
            return;
        }

        if (bundle.keySet().size() <= 0) {
            Logger.logInfo("Bundle is empty");
            return;
        }

        // A missing "type" key yields "none", so only an explicit "sale" value enables BIG_SALE;
        // any other value leaves the sale prefs unchanged.
        String type = BundleUtils.getStringOrDefault(bundle, "type", "none");
        if (type.equals("sale")) {
            SalePrefs salePrefs = SalePrefs.getInstance();
            salePrefs.setEnabled(SaleType.BIG_SALE, true);
        }
    }

    private void createTimers() {
        // The ticks are ignored; only onFinish matters, 4000 ms after start().
        adTimeoutTimer = new CountDownTimer(4000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                navigateToTutorial();
            }
        };

        splashTimer = new CountDownTimer(3000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                navigateToTutorial();
            }
        };
    }

    private void showNativeAd() {
        // The activity is passed as the listener, so the result arrives through onAdLoaded,
        // onAdFailed, onError or onAdClicked.
        new NativeAdLoader(this, mAdViewContainer, "YOUR_PLACEMENT_ID", R.layout.ad_splash, "DeletedByAllInOne")
                .loadAdsWithOrder(new Integer[]{2}, this);
        adTimeoutTimer.start();
    }

    /**
     * Can run more than once, for example after returning from ShoppingScreen. Each call restarts
     * the 3000 ms shimmer and builds a fresh BillingClientHelper with this activity.
     */
    protected void proceedToNextScreen() {
        mShimerLayout.setDuration(3000);
        mShimerLayout.startShimmerAnimation();
        billingManager = new BillingClientHelper(this);

        // The first-launch check comes first, so a first launch never shows the splash ad. An
        // unset PREF_FIRST_LAUNCH counts as true.
        if (prefs.getBoolean("PREF_FIRST_LAUNCH", true)) {
            SaleScheduler.getInstance().scheduleBigSale(this);
            startFirstLaunchTimer();
        } else if (prefs.isSplashAdEnabled()) {
            showNativeAd();
        } else {
            navigateToTutorial();
        }
    }

    /**
     * The flag is cleared only in onFinish. If the screen is left before 3 s, the next launch is
     * still treated as the first.
     */
    private void startFirstLaunchTimer() {
        new CountDownTimer(3000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                prefs.setBoolean("PREF_FIRST_LAUNCH", false);
                navigateToTutorial();
            }
        }.start();
    }

    @Override
    public void onAccept() {
        // Stored both in the consent SDK and in app prefs, so both hold the same status.
        ConsentInformation.getInstance(this).setConsentStatus(ConsentStatus.PERSONALIZED);
        prefs.setConsentStatus(StoredConsentStatus.PERSONALIZED);
        proceedToNextScreen();
    }

    @Override
    public void onDecline() {
        ConsentInformation.getInstance(this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        prefs.setConsentStatus(StoredConsentStatus.NON_PERSONALIZED);
        proceedToNextScreen();
    }

    @Override
    public void onRemoveAds() {
        // Both side routes use request code 111, so returning from either screen resumes the flow.
        startActivityForResult(new Intent(this, ShoppingScreen.class), 111);
    }

    @Override
    public void onPrivacyClick() {
        startActivityForResult(new Intent(this, PrivacyScreen.class), 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The result code is ignored; cancelling the opened screen continues the flow too.
        if (requestCode == 111) {
            proceedToNextScreen();
        }
    }

    @Override
    public void onAdLoaded(int placementIndex) {
        // Stops the timeout so it cannot navigate while the ad is on screen.
        adTimeoutTimer.cancel();
        mTvTimer.setVisibility(View.VISIBLE);
        CountDownTimer countdownTimer = new CountDownTimer(6000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: 4999 ms left shows "4".
                mTvTimer.setText("" + millisUntilFinished / 1000L);
            }

            @Override
            public void onFinish() {
                navigateToTutorial();
            }
        };
        countdownTimer.start();
    }

    @Override
    public void onError(String errorMessage) {
        // adTimeoutTimer keeps running here. Whichever timer finishes first navigates, and the
        // navigated flag turns the other into a no-op.
        splashTimer.start();
    }

    @Override
    public void onAdClicked(int placementIndex) {
        // Clicking the ad leaves at once, without waiting for any running timer.
        navigateToTutorial();
    }

    @Override
    public void onAdFailed(String adPlacement) {
        splashTimer.start();
    }

    private void navigateToTutorial() {
        // Timer callbacks, ad callbacks and clicks may race; locking on the activity and checking
        // the flag inside the lock lets only the first caller start TutorialScreen. finish() then
        // removes the splash from the back stack.
        synchronized (this) {
            if (!navigated) {
                navigated = true;
                startActivity(new Intent(this, TutorialScreen.class));
                finish();
            }
        }
    }

    @Override
    public void onBillingReady() {
        billingManager.startConnection();
        billingManager.querySkuDetails(SkuPriceStore.getSkus(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                // Zero is the billing library's OK code. Any other response leaves the cached
                // prices untouched.
                if (responseCode != 0) {
                    return;
                }
                for (SkuDetails skuDetails : skuDetailsList) {
                    String sku = skuDetails.getSku();
                    String price = skuDetails.getPrice();
                    SkuPriceStore.setPrice(sku, price);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must precede startAppFlow, because proceedToNextScreen uses
        // mShimerLayout and the ad uses mAdViewContainer.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        onPreInit();
        startAppFlow();
    }
}
