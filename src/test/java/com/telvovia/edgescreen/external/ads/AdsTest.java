/*
 * Tests of when ads may show, of the ad slots, of the privacy preference's consent dialog and of
 * the splash ad flag. Each test starts from StoreHost.reset with overlay drawing allowed.
 * Activities are built directly, and what they start is read from the app's shadow one intent at a
 * time through nextStarted, after openSettings has cleared what the settings screen starts on its
 * own.
 */
package com.telvovia.edgescreen.external.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.preference.Preference;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.PanelHost;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.StoreHost;
import com.telvovia.edgescreen.external.sale.PurchaseManager;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.ui.privacy.PrivacyScreen;
import com.telvovia.edgescreen.ui.purchase.PurchaseScreen;
import com.telvovia.edgescreen.ui.setting.SettingFragment;
import com.telvovia.edgescreen.ui.setting.SettingScreen;
import com.telvovia.edgescreen.ui.shopping.ShoppingScreen;
import com.telvovia.edgescreen.ui.splash.SplashScreen;
import com.telvovia.edgescreen.ui.tutorial.TutorialScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

/** J19: the ad slots (the ad stand-ins fail to load), the consent dialog and the privacy page. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppPreferences prefs;

    @Before
    public void setUp() {
        StoreHost.reset();
        // Taken after the reset, so it is this test's preferences object.
        prefs = MvpApp.getInstance().getAppPreferences();
        ShadowSettings.setCanDrawOverlays(true);
    }

    private SettingFragment openSettings() {
        SettingScreen settings = Robolectric.buildActivity(SettingScreen.class).setup().get();
        PanelHost.idle();
        // Clears what the settings screen started while opening, so nextStarted sees only what the
        // test's clicks start.
        shadowOf(app).clearNextStartedActivities();
        return (SettingFragment) settings.getSupportFragmentManager().findFragmentById(R.id.setting_container);
    }

    private String nextStarted() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingsAdSlotFallsBackToTheBannerThatOpensThePanelStore() {
        RecyclerView rows = openSettings().getListView();
        // The list is laid out 720 by 4000 pixels so that RecyclerView binds its rows, the ad row
        // included. Without layout, findViewById finds no slot.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 4000);
        ViewGroup slot = rows.findViewById(R.id.adContainer);
        // The idle lets the ad load fail and the fallback banner go in as the slot's only child.
        PanelHost.idle();
        assertEquals(1, slot.getChildCount());
        slot.getChildAt(0).performClick();
        assertEquals(PurchaseScreen.class.getName(), nextStarted());
    }

    @Test
    public void adsShowOnlyOnlineAndUnpaid() {
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        // Kept so the network can be restored before the purchase checks.
        NetworkInfo online = network.getActiveNetworkInfo();
        assertTrue(AdUtils.isAdsAvailable());
        shadowOf(network).setActiveNetworkInfo(null);
        assertFalse(AdUtils.isAdsAvailable());
        shadowOf(network).setActiveNetworkInfo(online);

        PurchaseManager.getInstance().purchase("sku_premium_big_sale");
        assertFalse(AdUtils.isAdsAvailable());
        // Clears that preferences file so the first purchase no longer counts when the second is
        // checked alone.
        app.getSharedPreferences("alitcode_prefs", 0).edit().clear().commit();
        PurchaseManager.getInstance().purchase("sku_remove_ad");
        assertFalse(AdUtils.isAdsAvailable());
        PurchaseScreen store = Robolectric.buildActivity(PurchaseScreen.class).setup().get();
        // With ads unavailable, the store hides its slot.
        assertEquals(View.GONE, store.findViewById(R.id.adContainer).getVisibility());

        // Without ads the privacy row opens the privacy page.
        openSettings().findPreference(app.getString(R.string.pref_privacy_policy)).performClick();
        assertEquals(PrivacyScreen.class.getName(), nextStarted());
    }

    @Test
    public void consentDialogSetsConsentOpensTheStoreOrThePrivacyPage() {
        Preference privacy = openSettings().findPreference(app.getString(R.string.pref_privacy_policy));
        // Each button is pressed in a freshly opened dialog, since privacy.performClick runs again
        // for every index.
        int[] buttons = {R.id.btnYes, R.id.btnNo, R.id.btnAdFree, R.id.tvPrivacyURL};
        Object[] outcomes = new Object[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            privacy.performClick();
            ShadowDialog.getLatestDialog().findViewById(buttons[i]).performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            // When nothing starts, the stored consent status is recorded, or -1 if none was
            // written. Otherwise the started class is recorded. The expected results are: yes
            // gives PERSONALIZED, no gives NON_PERSONALIZED, ad free starts ShoppingScreen, and
            // the privacy link starts PrivacyScreen.
            outcomes[i] = started == null ? prefs.getInt("PREF_CONSENT_STATUS", -1) : started.getComponent().getClassName();
        }
        assertArrayEquals(new Object[]{StoredConsentStatus.PERSONALIZED.getValue(), StoredConsentStatus.NON_PERSONALIZED.getValue(),
                ShoppingScreen.class.getName(), PrivacyScreen.class.getName()}, outcomes);

        PrivacyScreen page = Robolectric.buildActivity(PrivacyScreen.class).setup().get();
        WebView web = page.findViewById(R.id.wv_privacy_policy);
        // The page loads the privacy policy bundled in the app's assets.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void splashAdFlagHoldsALaterStartForTheAdSlot() {
        PanelHost.idle();
        prefs.setBoolean("PREF_FIRST_LAUNCH", false);
        prefs.setSplashAdEnabled(true);
        // Else the splash's endless shimmer moves the host's clock on with each frame.
        ShadowChoreographer.setPaused(true);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, new Intent()).setup().get();
        // After 2 s of looper time, the slot is hidden and nothing has started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, splash.findViewById(R.id.adContainer).getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
        // The tutorial starts between 2 s and 4 s of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(TutorialScreen.class.getName(), nextStarted());
    }
}
