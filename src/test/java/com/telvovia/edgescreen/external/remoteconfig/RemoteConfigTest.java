/*
 * Checks what the app's start leaves behind when its remote config fetch gets no answer. The
 * default values are written to the app preferences and to a named SharedPreferences file. The
 * settings screen's version row then reads those values when clicked, and the test compares the
 * toast it shows.
 */
package com.telvovia.edgescreen.external.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.PanelHost;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.ui.setting.SettingFragment;
import com.telvovia.edgescreen.ui.setting.SettingScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** J21: the remote config that the start fetches; no server answers, so its defaults are written. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startWritesTheConfigDefaultsThatTheVersionRowReads() {
        // Lets the queued start work finish, so the defaults are in place before the checks read
        // them.
        PanelHost.idle();
        assertEquals(1, MvpApp.getInstance().getAppPreferences().getInt("PREF_LASTEST_VERSION_CODE", -1));
        assertTrue(app.getSharedPreferences("alitcode_prefs", 0).contains("PREF_SPLASH_AD"));

        ShadowSettings.setCanDrawOverlays(true);
        SettingScreen settings = Robolectric.buildActivity(SettingScreen.class).setup().get();
        ((SettingFragment) settings.getSupportFragmentManager().findFragmentById(R.id.setting_container))
                .findPreference(app.getString(R.string.pref_version)).performClick();
        // The version row compares against the stored version code checked above, and the toast
        // shows it reports the latest version.
        assertEquals(app.getString(R.string.setting_latest_version), ShadowToast.getTextOfLatestToast());
    }
}
