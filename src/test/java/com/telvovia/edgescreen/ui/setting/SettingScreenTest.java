/*
 * Exercises the main settings screen through its preference rows. open sets the overlay permission
 * before building the screen, and runStartedService then runs the EdgeService the screen started,
 * since Robolectric only records started services. Overlay windows from PanelHost are counted to
 * tell whether the edge is running: one window for the handle, none once it is stopped. Row clicks
 * are checked by the next started activity, a toast, a dialog or a stored preference.
 */
package com.telvovia.edgescreen.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.preference.Preference;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.PanelHost;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.service.EdgeService;
import com.telvovia.edgescreen.ui.background.BackgroundScreen;
import com.telvovia.edgescreen.ui.purchase.PurchaseScreen;
import com.telvovia.edgescreen.ui.reorder.EdgeManageScreen;
import com.telvovia.edgescreen.ui.setting.handle_setting.HandleSettingScreen;
import com.telvovia.edgescreen.ui.tutorial.TutorialScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen: the overlay permission, the edge switch and the rows that open the other
 * screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private SettingScreen screen;
    private SettingFragment fragment;

    @Before
    public void setUp() {
        PanelHost.reset();
    }

    /**
     * Rebuilding replaces screen and fragment, so later lookups go to the newest screen.
     */
    private void open(boolean overlayAllowed) {
        ShadowSettings.setCanDrawOverlays(overlayAllowed);
        screen = Robolectric.buildActivity(SettingScreen.class).setup().get();
        PanelHost.idle();
        fragment = (SettingFragment) screen.getSupportFragmentManager().findFragmentById(R.id.setting_container);
    }

    /**
     * Looks a preference up by its key string; null when the fragment has no such row.
     */
    private Preference row(int key) {
        return fragment.findPreference(screen.getString(key));
    }

    /** The overlay windows: the handle, and the panel while it is open. */
    private static int overlays() {
        int count = 0;
        for (View window : PanelHost.windows()) {
            // Only TYPE_APPLICATION_OVERLAY windows count; other window types are ignored.
            int type = ((WindowManager.LayoutParams) window.getLayoutParams()).type;
            count += type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY ? 1 : 0;
        }
        return count;
    }

    /** Runs the service that the screen started, as the system would. */
    private void runStartedService() {
        // Fails unless the next recorded service is EdgeService's start action; create and
        // startCommand then run it.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(EdgeService.ACTION_START, intent.getAction());
        Robolectric.buildService(EdgeService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void overlayPermissionThenEdgeStarts() {
        open(false);
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", request.getAction());
        assertEquals("package:" + app.getPackageName(), request.getDataString());
        // No service starts while the overlay permission is missing.
        assertEquals(null, shadowOf(app).getNextStartedService());

        // Refused: the screen explains and asks again.
        shadowOf(screen).receiveResult(request, Activity.RESULT_CANCELED, null);
        // A refusal shows a dialog and still starts no service.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(null, shadowOf(app).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, null);
        runStartedService();
        // One overlay: the handle, with the panel closed.
        assertEquals(1, overlays());
    }

    @Test
    public void edgeSwitchStopsAndStartsTheEdge() {
        open(true);
        runStartedService();
        SwitchPreferenceCompat edge = (SwitchPreferenceCompat) row(R.string.pref_edge_enable);

        edge.performClick();
        assertEquals(0, overlays());
        assertFalse(edge.isChecked());
        assertFalse(row(R.string.pref_reorder).isEnabled());
        // The off state is stored in app preferences, which is what the reopened screen reads.
        assertFalse(MvpApp.getInstance().getAppPreferences().isEdgeEnabled());

        // Reopened, the settings leave the edge off.
        open(true);
        // With the stored preference off, opening the settings starts no service.
        assertEquals(null, shadowOf(app).getNextStartedService());
        edge = (SwitchPreferenceCompat) row(R.string.pref_edge_enable);
        assertFalse(edge.isChecked());

        edge.performClick();
        runStartedService();
        assertEquals(1, overlays());
        assertTrue(edge.isChecked());
        assertTrue(row(R.string.pref_reorder).isEnabled());
    }

    @Test
    public void rowsOpenWhatTheySay() {
        open(true);
        // Activities recorded while opening are cleared so each click below is matched with the
        // activity it started.
        shadowOf(app).clearNextStartedActivities();
        // Parallel arrays: each row key is paired with the screen class at the same index.
        int[] rows = {R.string.pref_advance, R.string.pref_reorder, R.string.pref_handle_setting,
                R.string.pref_background, R.string.pref_tutorial};
        Class<?>[] screens = {PurchaseScreen.class, EdgeManageScreen.class, HandleSettingScreen.class,
                BackgroundScreen.class, TutorialScreen.class};
        for (int i = 0; i < rows.length; i++) {
            row(rows[i]).performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }

        row(R.string.pref_rate).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        row(R.string.pref_like).performClick();
        assertEquals("market://details?id=com.facebook.katana", shadowOf(app).getNextStartedActivity().getDataString());
        row(R.string.pref_version).performClick();
        assertEquals(screen.getString(R.string.setting_latest_version), ShadowToast.getTextOfLatestToast());
        row(R.string.pref_privacy_policy).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnAdFree));

        row(R.string.pref_notification).performClick();
        // Notifications start enabled here; one click stores them off.
        assertFalse(MvpApp.getInstance().getAppPreferences().isNotificationEnabled());

        // Remove ads: the billing stand-in answers unpaid, so the row stays.
        row(R.string.pref_remove_ad).performClick();
        PanelHost.idle();
        assertNotNull(row(R.string.pref_remove_ad));
    }

    @Test
    public void toolbarShowsItsTitleOnce() {
        open(true);
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        assertEquals(screen.getTitle(), ((android.widget.TextView) toolbar.findViewById(R.id.toolbar_title)).getText());
        // The title is shown only by the toolbar's own TextView; the toolbar's built-in title
        // stays null so it is not drawn twice.
        assertEquals(null, toolbar.getTitle());
    }
}
