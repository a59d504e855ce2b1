/*
 * Drives the app's first start under Robolectric, following its own chain of startActivity calls.
 * SplashScreen is set up and the main looper is advanced past its delay. From then on, each screen
 * the app starts is checked by class and then built from that same intent. The first test walks
 * the tutorial pages and setup to the settings screen, then checks the preferences the setup
 * wrote. The second marks first launch and tutorial as done and checks that the chain reaches
 * SettingScreen instead.
 */
package com.telvovia.edgescreen.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.google.common.util.concurrent.MoreExecutors;
import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.manager.AppListManager;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.ui.setting.SettingScreen;
import com.telvovia.edgescreen.ui.setup.SetupScreen;
import com.telvovia.edgescreen.ui.tutorial.TutorialScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/** J1: the first run from SplashScreen to the settings screen, and a second start. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    /**
     * The application whose queue of started activities start() reads and whose permissions setUp
     * grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AppPreferences prefs;

    @Before
    public void setUp() {
        // Runs AsyncTask work on the calling thread, so background steps the screens start finish
        // within the looper idles below rather than on another thread.
        ShadowPausedAsyncTask.overrideExecutor(MoreExecutors.directExecutor());
        // Granted before any screen runs, so code that checks the contacts permission finds it
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The preferences the assertions read back, fetched from the application instance the
        // screens run in.
        prefs = MvpApp.getInstance().getAppPreferences();
    }

    @Test
    public void firstRunGoesThroughTutorialAndSetupToSettings() {
        Robolectric.buildActivity(SplashScreen.class).setup();
        // Advancing the paused main looper four seconds runs whatever the splash posted within
        // that time, which is when it starts the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        TutorialScreen tutorial = start(TutorialScreen.class);
        // Three Next taps, each followed by an idle so the page change and any start it triggers
        // run before the next tap; after the third, SetupScreen must be the next started screen.
        for (int page = 0; page < 3; page++) {
            tutorial.findViewById(R.id.btn_next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Setup is only built and idled; the one-second idle in start() lets it do its work and
        // start SettingScreen on its own.
        start(SetupScreen.class);
        SettingScreen settings = start(SettingScreen.class);

        assertTrue(prefs.getBoolean(AppListManager.getSetupKey(1), false));
        // The slot value is colon-separated, so "Mail:org.example.mail:org.example.mail.Main"
        // splits into three parts and [1] is the package. If the key is unset, the default ""
        // splits into one part and [1] throws, failing the test.
        assertEquals(app.getPackageName(), prefs.getString(AppListManager.getPositionKey(0, 1), "").split(":")[1]);
        assertTrue(prefs.getBoolean("SETUP_TOOL", false));
        assertTrue(prefs.getBoolean("SETUP_SOFTKEY", false));
        // The settings screen must have its preference fragment attached, holding the edge-enable
        // row.
        assertNotNull(settingRows(settings).findPreference(app.getString(R.string.pref_edge_enable)));
    }

    @Test
    public void secondStartGoesStraightToSettings() {
        // Stored before SplashScreen is built, so the splash reads both flags as already cleared.
        prefs.setBoolean("PREF_FIRST_LAUNCH", false);
        prefs.setBoolean("PREF_FIRST_TUTORIAL", false);

        Robolectric.buildActivity(SplashScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The splash still starts TutorialScreen first; building it with both flags false makes it
        // forward to SettingScreen instead of showing its pages.
        start(TutorialScreen.class);

        assertEquals(SettingScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Starts the activity that the app started last, after checking it is of the given class. */
    private <T extends Activity> T start(Class<T> type) {
        // getNextStartedActivity removes and returns the oldest started intent, so each call
        // consumes one start and calls must follow the app's order.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the app's own intent, so extras the previous screen put on it reach the new
        // one; setup runs create, start and resume.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // One second on the main looper lets the screen's posted work, including a start of the
        // following screen, run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /**
     * Returns the first PreferenceFragmentCompat among the activity's top-level support fragments;
     * nested child fragments are not searched.
     */
    private static PreferenceFragmentCompat settingRows(AppCompatActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PreferenceFragmentCompat) {
                return (PreferenceFragmentCompat) fragment;
            }
        }
        // No preference fragment means the settings screen attached no rows, which fails the test
        // with this message.
        throw new AssertionError("no settings rows");
    }
}
