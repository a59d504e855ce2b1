/*
 * Robolectric tests of the soft-key panel opened as panel 4. The panel holds four keys: Home,
 * Back, Screenshot and Power, in that order. Every tap must close the panel before its effect can
 * be checked. Home starts a launcher intent and Screenshot starts ScreenCaptureScreen. Back and
 * Power send intents to AltiAccessibilityService when secure settings list it as enabled;
 * otherwise Back opens the accessibility settings. setUp resets PanelHost before each test.
 */
package com.telvovia.edgescreen.view.edge_softkey.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.telvovia.edgescreen.PanelHost;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.service.AltiAccessibilityService;
import com.telvovia.edgescreen.view.edge_screen_recorder.ScreenCaptureScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EdgeSoftKeyMainTest {
    /**
     * These positions follow the label order asserted in the first test, and tapKey uses them as
     * adapter positions.
     */
    private static final int HOME = 0;
    private static final int BACK = 1;
    private static final int SCREENSHOT = 2;
    private static final int POWER = 3;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        PanelHost.reset();
    }

    /** Opens the panel, taps the key and lets the panel close. */
    private void tapKey(int position) {
        // The panel is opened anew on each call, because every tap closes it; idling lets the
        // close run before it is checked.
        PanelHost.item(PanelHost.open(4), R.id.rvSoftKey, position).performClick();
        PanelHost.idle();
        assertFalse(PanelHost.panelShown());
    }

    private void enableAccessibilityService() {
        // The enabled flag and the service list are both written. The list is colon-separated, and
        // another entry comes first, so the service must be found within the list rather than by
        // matching the whole string.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "org.example.other/.Service:" + app.getPackageName() + "/" + AltiAccessibilityService.class.getName());
    }

    @Test
    public void keysCloseThePanelThenGoHomeOrCapture() {
        View page = PanelHost.open(4);
        String[] labels = new String[4];
        for (int i = 0; i < 4; i++) {
            labels[i] = PanelHost.text(PanelHost.item(page, R.id.rvSoftKey, i), R.id.tvDesc);
        }
        assertEquals(Arrays.asList("Home", "Back", "Screenshot", "Power"), Arrays.asList(labels));

        // Home must start an ACTION_MAIN intent in CATEGORY_HOME.
        tapKey(HOME);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

        tapKey(SCREENSHOT);
        assertEquals(ScreenCaptureScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAndPowerGoThroughTheAccessibilityService() {
        enableAccessibilityService();
        tapKey(BACK);
        // Back and Power do not act directly: each sends an intent to the service, and the test
        // checks the action of each.
        Intent back = shadowOf(app).getNextStartedService();
        assertEquals(AltiAccessibilityService.ACTION_BACK, back.getAction());
        tapKey(POWER);
        Intent power = shadowOf(app).getNextStartedService();
        assertEquals(AltiAccessibilityService.ACTION_POWER, power.getAction());

        // The service is built without a start intent, and the recorded intents are replayed in
        // order, so the global actions must be back, then the power dialog.
        AltiAccessibilityService service = Robolectric.buildService(AltiAccessibilityService.class).create().get();
        service.onStartCommand(back, 0, 1);
        service.onStartCommand(power, 0, 2);
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_BACK, AccessibilityService.GLOBAL_ACTION_POWER_DIALOG),
                shadowOf(service).getGlobalActionsPerformed());
    }

    @Test
    public void backOpensTheAccessibilitySettingsWhileTheServiceIsOff() {
        // No accessibility settings are written in this test, so the service counts as off: Back
        // opens the settings screen and starts no service.
        tapKey(BACK);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(app).getNextStartedService());
    }
}
