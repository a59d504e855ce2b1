/*
 * Preference screen that loads its rows from the settings XML, acts as the click and change
 * listener for them, and turns taps into activity launches, billing flows, consent dialogs or
 * store and social page links. Changes to the edge service toggle, notification switch and
 * language list are written to AppPreferences by hand and shown back on the rows, because the
 * change handler declines automatic persistence. The edge service row is kept in sync through
 * EdgeManager refresh callbacks, and rows tied to ads or upgrades are removed once a purchase
 * shows up in billing updates or on resume.
 */
package com.telvovia.edgescreen.ui.setting;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.widget.Toast;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.callback.EdgeRefreshListener;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.external.ads.AdUtils;
import com.telvovia.edgescreen.external.ads.ConsentDialog;
import com.telvovia.edgescreen.external.ads.StoredConsentStatus;
import com.telvovia.edgescreen.external.billing.BillingCallback;
import com.telvovia.edgescreen.external.billing.BillingClientHelper;
import com.telvovia.edgescreen.external.sale.PurchaseManager;
import com.telvovia.edgescreen.manager.EdgeManager;
import com.telvovia.edgescreen.ui.background.BackgroundScreen;
import com.telvovia.edgescreen.ui.mvp.MvpActivity;
import com.telvovia.edgescreen.ui.privacy.PrivacyScreen;
import com.telvovia.edgescreen.ui.purchase.PurchaseScreen;
import com.telvovia.edgescreen.ui.reorder.EdgeManageScreen;
import com.telvovia.edgescreen.ui.setting.customize.AListPreferences;
import com.telvovia.edgescreen.ui.setting.customize.ASwitchPreference;
import com.telvovia.edgescreen.ui.setting.handle_setting.HandleSettingScreen;
import com.telvovia.edgescreen.ui.shopping.ShoppingScreen;
import com.telvovia.edgescreen.ui.tutorial.TutorialScreen;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.util.LocaleHelper;
import com.telvovia.edgescreen.util.Logger;

import java.util.List;

public class SettingFragment extends PreferenceFragmentCompat
        implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener,
        EdgeRefreshListener, ConsentDialog.Callback,
        BillingCallback {


    /**
     * Row references are filled in onCreatePreferences and compared by identity in the click and
     * change handlers to decide which action runs.
     */
    Preference mPurchasePref;
    Preference mReorderPref;
    Preference mHandleSettingPref;
    Preference mRemoveAdPref;
    Preference mTutorialPref;
    Preference mRatePref;
    Preference mPrivacyPref;
    Preference mVersionPref;
    Preference mAdPref;
    Preference mLikePref;
    Preference mBackgroundPref;
    ASwitchPreference mNotificationPref;
    AListPreferences mLanguagePref;
    /**
     * Parent categories are kept so purchase handling can remove the ad and upgrade rows from
     * them.
     */
    PreferenceCategory mOtherCategory;
    PreferenceCategory mGeneralCategory;
    ASwitchPreference mEdgeServicePref;

    /**
     * Host activity, cast in onCreatePreferences; the host must be an MvpActivity or the cast
     * throws.
     */
    private MvpActivity mActivity;
    private AppPreferences mPrefManager;
    private EdgeManager mServiceController;
    private PurchaseManager mProManager;
    private BillingClientHelper mBillingHelper;

    /**
     * Shared objects are taken from the application instance at construction, so MvpApp must
     * already be initialised before this fragment is created.
     */
    public SettingFragment() {
        this.mPrefManager = MvpApp.getInstance().getAppPreferences();
        this.mServiceController = MvpApp.getInstance().getEdgeManager();
        this.mProManager = PurchaseManager.getInstance();
    }

    /**
     * Picks how to open the page: if the Facebook app package is installed, a version code at or
     * above the threshold gets a deep link wrapping the web address, a lower one gets a page-id
     * deep link, and a missing package falls back to the plain web address.
     */
    private String getFacebookUrl(Context context) {
        String FACEBOOK_URL = "https://www.facebook.com/examplepage";
        String FACEBOOK_PAGE_ID = "examplepage";
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }

    /**
     * Shows the ad consent dialog only when ads are available and the consent SDK reports the
     * device location as in the EEA or unknown; in every other case the static privacy screen
     * opens.
     */
    private void handlePrivacyClick() {
        boolean isAdsAvailable = AdUtils.isAdsAvailable();
        ConsentInformation ci= ConsentInformation.getInstance(getActivity());
        boolean isDialogAvailable = ci.isRequestLocationInEeaOrUnknown();
        if (isAdsAvailable && isDialogAvailable) {
            showConsentDialog();
        } else {
            mActivity.startActivity(new Intent(getActivity(), PrivacyScreen.class));
        }
    }

    /**
     * Uses the app launch intent as an installed check: with no launch intent the store listing
     * for the app opens in a new task, otherwise a view intent with the address from
     * getFacebookUrl is started.
     */
    private void openFacebookPage() {
        Context context = MvpApp.getInstance();
        boolean appInstalledOrNot = true;
        PackageManager pm = context.getPackageManager();
        Intent mIntent = pm.getLaunchIntentForPackage("com.facebook.katana");

        if (mIntent == null) {
            appInstalledOrNot = false;
        }

        if (!appInstalledOrNot) {
            final Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            marketIntent.setData(Uri.parse("market://details?id=com.facebook.katana"));
            mActivity.startActivity(marketIntent);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getFacebookUrl(getActivity())));
                mActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // A view intent that no activity can handle is logged and dropped, so the tap does
                // nothing instead of crashing.
                Logger.logDebug("Activity not found to handle this intent. Ignore it");
            }
        }
    }

    /**
     * Reads the edge enable flag, defaulting to true when unset, and mirrors it on the switch
     * state, summary and icon and on whether the manage row can be tapped. Called at setup, after
     * every toggle and on each EdgeManager refresh.
     */
    private void refreshEdgeServiceState() {
        String key = AppUtils.getString(R.string.pref_edge_enable);
        boolean keyValue = mPrefManager.getBoolean(key, true);
        mEdgeServicePref.setSummary(keyValue ? R.string.setting_edge_service_summary_on : R.string.setting_edge_service_summary_off);
        mEdgeServicePref.setChecked(keyValue);

        // Disable or enable manage settings
        mReorderPref.setEnabled(keyValue);
        mReorderPref.setSummary(keyValue ? R.string.setting_manage_summary_enable : R.string.setting_manage_summary_disable);
        mEdgeServicePref.setIcon(keyValue ? R.drawable.ic_setting_enable : R.drawable.ic_setting_enable_off);
    }

    /**
     * Treats the stored latest version code as the newest store build: installed code 5 with
     * stored 7 opens the store, while an unset value defaults to 1 and so shows the already-latest
     * toast for any installed code of 1 or more.
     */
    private void checkForUpdate() {
        int versionCode = AppUtils.getVersionCode();
        long lastestVersion = mPrefManager.getInt("PREF_LASTEST_VERSION_CODE", 1);

        // Check if there is any new version on play store
        if (versionCode < lastestVersion) {
            AppUtils.openPlayStore();
        } else {
            Toast.makeText(getActivity(), R.string.setting_latest_version, Toast.LENGTH_SHORT).show();
        }
    }

    private void showConsentDialog() {
        new ConsentDialog(getActivity(), this).show();
    }

    /**
     * Order matters: the XML must be inflated before any findPreference call, and
     * refreshEdgeServiceState runs only after the switch and manage rows are looked up, since it
     * touches both.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Load preference of fragment from xml file
        addPreferencesFromResource(R.xml.settings);

        mActivity = (MvpActivity) getActivity();

        // Add edge refresh listener
        mServiceController.addRefreshListener(this);

        // This fragment is passed as the BillingCallback, so billing readiness and purchase
        // updates arrive on its own methods.
        mBillingHelper = new BillingClientHelper(this);

        // Category
        mOtherCategory = (PreferenceCategory) findPreference(getString(R.string.pref_category_other));
        mGeneralCategory = (PreferenceCategory) findPreference(getString(R.string.pref_category_general));

        // Edge service toggle
        mEdgeServicePref = (ASwitchPreference) findPreference(getString(R.string.pref_edge_enable));
        mEdgeServicePref.setOnPreferenceChangeListener(this);

        // Advance menu
        mPurchasePref = findPreference(getString(R.string.pref_advance));
        mPurchasePref.setOnPreferenceClickListener(this);

        // Manage menu
        mReorderPref = findPreference(getString(R.string.pref_reorder));
        mReorderPref.setOnPreferenceClickListener(this);

        // Handle setting
        mHandleSettingPref = findPreference(getString(R.string.pref_handle_setting));
        mHandleSettingPref.setOnPreferenceClickListener(this);

        // Remove ads
        mRemoveAdPref = findPreference(getString(R.string.pref_remove_ad));
        mRemoveAdPref.setOnPreferenceClickListener(this);

        // Tutorial
        mTutorialPref = findPreference(getString(R.string.pref_tutorial));
        mTutorialPref.setOnPreferenceClickListener(this);

        // Rate
        mRatePref = findPreference(getString(R.string.pref_rate));
        mRatePref.setOnPreferenceClickListener(this);

        // Privacy policy
        mPrivacyPref = findPreference(getString(R.string.pref_privacy_policy));
        mPrivacyPref.setOnPreferenceClickListener(this);

        // App version
        mVersionPref = findPreference(getString(R.string.pref_version));
        mVersionPref.setSummary(AppUtils.getVersionName());
        mVersionPref.setOnPreferenceClickListener(this);

        // Background custom
        mBackgroundPref = findPreference(getString(R.string.pref_background));
        mBackgroundPref.setOnPreferenceClickListener(this);

        // Notification
        mNotificationPref = (ASwitchPreference) findPreference(getString(R.string.pref_notification));
        mNotificationPref.setOnPreferenceChangeListener(this);
        // The switch is seeded from AppPreferences rather than from its own stored value, matching
        // the manual saving in onPreferenceChange.
        mNotificationPref.setChecked(mPrefManager.isNotificationEnabled());

        // Like fanpage
        mLikePref = findPreference(getString(R.string.pref_like));
        mLikePref.setOnPreferenceClickListener(this);

        // Ad
        mAdPref = findPreference(getString(R.string.pref_ad));

        // Language prefs
        mLanguagePref = (AListPreferences) findPreference(getString(R.string.pref_languages));
        // Summary shows the stored display name while the selected value is the stored language
        // code.
        mLanguagePref.setSummary(mPrefManager.getLanguage());
        mLanguagePref.setValue(mPrefManager.getLanguageCode());
        mLanguagePref.setOnPreferenceChangeListener(this);

        // Setup initial state for setting fragment
        refreshEdgeServiceState();

        mLanguagePref.setVisible(false);
    }

    @Override
    public void onPurchasesUpdated(List<com.android.billingclient.api.Purchase> purchases) {

        // A null or empty purchase list ends the update with no change.
        if (purchases == null || purchases.isEmpty()) return;

        for (com.android.billingclient.api.Purchase purchase : purchases) {
            String productId = purchase.getSku();
            // Only the remove-ads SKU is handled: it is recorded with PurchaseManager and both ad
            // rows are removed from their categories; other SKUs are ignored.
            if (productId.equals("sku_remove_ad")) {
                mProManager.purchase(productId);
                mOtherCategory.removePreference(mRemoveAdPref);
                mGeneralCategory.removePreference(mAdPref);
            }
        }

    }

    /**
     * Dispatches on row identity, each branch launching a screen or an external action; returning
     * false leaves the click unconsumed by this listener.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference == mPurchasePref) {
            mActivity.startActivity(new Intent(mActivity, PurchaseScreen.class));
        } else if (preference == mReorderPref) {
            mActivity.startActivity(new Intent(mActivity, EdgeManageScreen.class));
        } else if (preference == mHandleSettingPref) {
            mActivity.startActivity(new Intent(mActivity, HandleSettingScreen.class));
        } else if (preference == mRemoveAdPref) {
            if (mBillingHelper != null) {
                // Starts the in-app purchase flow for the remove-ads SKU; its result arrives
                // through onPurchasesUpdated.
                mBillingHelper.launchPurchase(mActivity, "sku_remove_ad", null, "inapp");
            }
        } else if (preference == mTutorialPref) {
            Intent tutorial = new Intent(mActivity, TutorialScreen.class);
            tutorial.putExtra("TUTORIAL_SHOW_KEY", true);
            mActivity.startActivity(tutorial);
        } else if (preference == mRatePref) {
            AppUtils.openPlayStore();
        } else if (preference == mPrivacyPref) {
            handlePrivacyClick();
        } else if (preference == mVersionPref) {
            checkForUpdate();
        } else if (preference == mBackgroundPref) {
            mActivity.startActivity(new Intent(getActivity(), BackgroundScreen.class));
        } else if (preference == mLikePref) {
            openFacebookPage();
        }

        return false;
    }

    /**
     * Returning false for every row tells the preference library not to store newValue itself, so
     * each branch saves the value and updates the row on its own.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {

        if (preference == mEdgeServicePref) {

            // The switch value arrives as a Boolean; it is saved first, then the service is
            // restarted or stopped, and the row is redrawn from the saved flag.
            boolean enable = (boolean) newValue;
            String key = AppUtils.getString(R.string.pref_edge_enable);
            mPrefManager.setBoolean(key, enable);
            if (enable) {
                mEdgeServicePref.setIcon(R.drawable.ic_setting_enable);
                mServiceController.restartService();
            } else {
                mEdgeServicePref.setIcon(R.drawable.ic_setting_enable_off);
                mServiceController.stopService();
            }
            refreshEdgeServiceState();
        } else if (preference == mNotificationPref) {
            // Going through String.valueOf means both Boolean true and the string "true" enable
            // notifications; any other value disables them.
            boolean enabled = Boolean.parseBoolean(String.valueOf(newValue));
            mNotificationPref.setChecked(enabled);
            mPrefManager.setNotificationEnabled(enabled);
        } else if (preference == mLanguagePref) {
            String langKey = String.valueOf(newValue);
            String langValue;
            // setValue must run before getEntry so that the entry read back is the display name
            // for the new key; that name is stored and shown, then the activity locale is
            // switched.
            mPrefManager.setLanguageKey(langKey);
            mLanguagePref.setValue(langKey);
            langValue = mLanguagePref.getEntry().toString();
            mPrefManager.setLanguage(langValue);
            mLanguagePref.setSummary(langValue);
            LocaleHelper.setLocale(mActivity, langKey);
        }

        return false;
    }

    @Override
    public void onBillingReady() {
    }

    /**
     * Called by EdgeManager, with which this fragment registered in onCreatePreferences, so the
     * toggle follows service state changed elsewhere.
     */
    @Override
    public void onRefresh() {
        refreshEdgeServiceState();
    }

    /**
     * Consent choices are written both to the consent SDK and to AppPreferences so the two stay in
     * step.
     */
    @Override
    public void onAccept() {
        ConsentInformation.getInstance(getActivity()).setConsentStatus(ConsentStatus.PERSONALIZED);
        mPrefManager.setConsentStatus(StoredConsentStatus.PERSONALIZED);
    }

    /**
     * Declining maps to non-personalized ads in both places.
     */
    @Override
    public void onDecline() {
        ConsentInformation.getInstance(getActivity()).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        mPrefManager.setConsentStatus(StoredConsentStatus.NON_PERSONALIZED);
    }

    /**
     * A remove-ads request from the consent dialog opens the shopping screen.
     */
    @Override
    public void onRemoveAds() {
        startActivity(new Intent(getActivity(), ShoppingScreen.class));
    }

    @Override
    public void onPrivacyClick() {
        mActivity.startActivity(new Intent(getActivity(), PrivacyScreen.class));
    }

    /**
     * Runs on every return to the screen: premium removes the upgrade row and both ad rows, while
     * the remove-ads purchase alone removes only the ad rows.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (PurchaseManager.getInstance().hasPremium()) {
            mGeneralCategory.removePreference(mPurchasePref);
            mOtherCategory.removePreference(mRemoveAdPref);
            mGeneralCategory.removePreference(mAdPref);
        } else if (mProManager.isPurchased("sku_remove_ad")) {
            mOtherCategory.removePreference(mRemoveAdPref);
            mGeneralCategory.removePreference(mAdPref);
        }
    }
}
