/*
 * Robolectric tests of the tools panel (panel 3) after ToolSetupTask has filled its slots. Taps
 * toggle Wi-Fi, Bluetooth, rotation, volume, torch and brightness, while other tools and long
 * presses open system settings screens. Icons track system state through ToolStateReceiver
 * broadcasts and settings changes. A missing permission sends a tap through a permission request,
 * after which the tool runs. Edits in the tool settings screen reach the open panel at once. setUp
 * resets Panels, runs the setup task with a bare activity and keeps panel 3's RecyclerView in
 * grid, which cell() searches by label.
 */
package com.telvovia.edgescreen.view.edge_tool.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvovia.edgescreen.PanelHost;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.data.tool.Toggle;
import com.telvovia.edgescreen.manager.ToolSetup;
import com.telvovia.edgescreen.receiver.ToolStateReceiver;
import com.telvovia.edgescreen.setup.ToolSetupTask;
import com.telvovia.edgescreen.ui.dummy.PermissionScreen;
import com.telvovia.edgescreen.ui.setting.EdgeSettingScreen;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.view.Panels;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.util.List;

/** The tools panel with the slots SetupScreen seeds. */
@RunWith(RobolectricTestRunner.class)
public class EdgeToolMainTest {

    /**
     * The same permission string is granted in grantAll and passed to Panels.grant in the
     * permission test.
     */
    private static final String WIFI = "android.permission.CHANGE_WIFI_STATE";
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver settings = app.getContentResolver();
    private RecyclerView grid;

    @Before
    public void setUp() {
        Panels.reset();
        // The task gets a plain activity that is built but never started.
        new ToolSetupTask(Robolectric.buildActivity(Activity.class).get()).apply();
        grid = Panels.open(3).findViewById(R.id.rvTool);
    }

    /**
     * Write-settings access is an app op rather than a runtime permission, so it is set to
     * MODE_ALLOWED apart from the runtime grants.
     */
    private void grantAll() {
        shadowOf(app).grantPermissions(WIFI, "android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN",
                "android.permission.CAMERA");
        writeSettings(AppOpsManager.MODE_ALLOWED);
    }

    /**
     * The mode is set for this app's uid and package; the tests use MODE_ERRORED to deny access
     * and MODE_ALLOWED to grant it.
     */
    private void writeSettings(int mode) {
        ((ShadowAppOpsManager) Shadow.extract(app.getSystemService(AppOpsManager.class))).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }

    /**
     * Only the grid's attached children are searched, matching the tvDesc text against the label
     * string. A slot not laid out as a child fails with an AssertionError that names the label.
     */
    private View cell(int label) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (AppUtils.getString(label).contentEquals(((TextView) child.findViewById(R.id.tvDesc)).getText())) return child;
        }
        throw new AssertionError("no slot " + AppUtils.getString(label));
    }

    @Test
    public void tapsRunTheTogglesAndLongPressesOpenTheirSettings() {
        grantAll();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The current state is read first, so the check holds whatever state Robolectric starts
        // in: one tap must give the opposite value.
        boolean wifiOn = wifi.isWifiEnabled();
        cell(R.string.tool_wifi).performClick();
        assertEquals(!wifiOn, wifi.isWifiEnabled());
        boolean btOn = BluetoothAdapter.getDefaultAdapter().isEnabled();
        cell(R.string.tool_bluetooth).performClick();
        assertEquals(!btOn, BluetoothAdapter.getDefaultAdapter().isEnabled());
        // An unset value reads as 0. 1 - rotation flips 0 to 1 or 1 to 0.
        int rotation = Settings.System.getInt(settings, Settings.System.ACCELEROMETER_ROTATION, 0);
        cell(R.string.tool_rotation).performClick();
        assertEquals(1 - rotation, Settings.System.getInt(settings, Settings.System.ACCELEROMETER_ROTATION, 0));

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The ring volume starts at 3 (flag 0, no UI). One step up gives 4, and two steps down
        // give 2, so each tap moves one step.
        audio.setStreamVolume(AudioManager.STREAM_RING, 3, 0);
        cell(R.string.tool_volume_up).performClick();
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_RING));
        cell(R.string.tool_volume_down).performClick();
        cell(R.string.tool_volume_down).performClick();
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING));
        // A long press opens the settings only: the volume stays.
        PanelHost.longPress(cell(R.string.tool_volume_up));
        assertEquals(Settings.ACTION_SOUND_SETTINGS, Panels.nextStarted().getAction());
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING));

        // The device is made to report a camera flash, so the torch can run. Its icon starts
        // disabled and switches with each tap.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        View torch = cell(R.string.tool_flashlight).findViewById(R.id.imgIcon);
        assertFalse(torch.isEnabled());
        cell(R.string.tool_flashlight).performClick();
        assertTrue(torch.isEnabled());
        cell(R.string.tool_flashlight).performClick();
        assertFalse(torch.isEnabled());

        // Earlier taps may have left started activities queued; clearing them makes each check
        // below see the intent from its own tap.
        shadowOf(app).clearNextStartedActivities();
        cell(R.string.tool_airplane).performClick();
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, Panels.nextStarted().getAction());
        cell(R.string.tool_location).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, Panels.nextStarted().getAction());
        cell(R.string.tool_data).performClick();
        // Mobile data is checked by the target package of its intent, not by an action.
        assertEquals("com.android.settings", Panels.nextStarted().getComponent().getPackageName());
        cell(R.string.tool_wifi).performLongClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, Panels.nextStarted().getAction());
        cell(R.string.tool_bluetooth).performLongClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, Panels.nextStarted().getAction());
    }

    /**
     * Brightness mode 1 is automatic and 0 is manual. Starting from automatic, the three taps in
     * the loop must each set manual mode with 255, 128 and 20 in turn. The fourth tap returns to
     * automatic. The default of -1 makes an unwritten setting fail the check.
     */
    @Test
    public void brightnessCyclesAutoHighMediumLowAuto() {
        grantAll();
        Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
        for (int level : new int[]{255, 128, 20}) { // auto, then high, medium, low
            cell(R.string.tool_brightness).performClick();
            assertEquals(0, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
            assertEquals(level, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS, -1));
        }
        cell(R.string.tool_brightness).performClick();
        assertEquals(1, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
    }

    @Test
    public void iconsFollowTheSystemState() {
        // A phone hands each broadcast to a new instance of the manifest's receiver.
        View wifiIcon = cell(R.string.tool_wifi).findViewById(R.id.imgIcon);
        // The one intent is reused: putExtra replaces EXTRA_WIFI_STATE, so the second delivery
        // carries only WIFI_STATE_ENABLED.
        Intent wifiState = new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION);
        new ToolStateReceiver().onReceive(app, wifiState.putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        assertFalse(wifiIcon.isEnabled());
        new ToolStateReceiver().onReceive(app, wifiState.putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        assertTrue(wifiIcon.isEnabled());

        ImageView rotationIcon = cell(R.string.tool_rotation).findViewById(R.id.imgIcon);
        // A holder that the grid made and has not bound yet hears the changes too.
        grid.getAdapter().onCreateViewHolder(grid, grid.getAdapter().getItemViewType(0));
        // The main looper is idled after each write so the change is delivered before the icon is
        // checked. The icon is checked by the resource its drawable came from: the lock icon for
        // 0, the plain one for 1.
        Settings.System.putInt(settings, Settings.System.ACCELEROMETER_ROTATION, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_tool_rotation_lock, shadowOf(rotationIcon.getDrawable()).getCreatedFromResId());
        Settings.System.putInt(settings, Settings.System.ACCELEROMETER_ROTATION, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_tool_rotation, shadowOf(rotationIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aToggleAsksForItsPermissionAndRunsOnceGranted() {
        // Without grantAll the Wi-Fi permission is missing, so the tap must leave Wi-Fi as it was
        // and start a permission request. Panels.grant answers that request, and the toggle must
        // then run.
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        boolean wifiOn = wifi.isWifiEnabled();
        cell(R.string.tool_wifi).performClick();
        assertEquals(wifiOn, wifi.isWifiEnabled());
        Panels.grant(Panels.nextStarted(), WIFI);
        assertEquals(!wifiOn, wifi.isWifiEnabled());

        // The system's write-settings screen answers "cancelled" whatever the user chose there.
        Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
        shadowOf(app).clearNextStartedActivities();
        // With write-settings access denied, the brightness tap must open PermissionScreen, which
        // asks for ACTION_MANAGE_WRITE_SETTINGS, while the mode stays 1.
        writeSettings(AppOpsManager.MODE_ERRORED);
        cell(R.string.tool_brightness).performClick();
        PermissionScreen screen = Robolectric.buildActivity(PermissionScreen.class, Panels.nextStarted()).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.intent.getAction());
        assertEquals(1, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        // Access is allowed before the RESULT_CANCELED answer. The mode then turning 0 requires
        // the screen to go by the app op rather than by the result code.
        writeSettings(AppOpsManager.MODE_ALLOWED);
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
    }

    /** A phone without Bluetooth: its tool takes the tap and does nothing. */
    @Test
    public void withoutBluetoothTheToolDoesNothing() {
        grantAll();
        // Robolectric is told the device has no Bluetooth. The tap must then start neither a
        // settings screen nor a permission request.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        cell(R.string.tool_bluetooth).performClick();
        assertNull(Panels.nextStarted());
    }

    /** Without the setup step, the panel seeds its slots with every default tool. */
    @Test
    public void withoutTheSetupStepEveryDefaultToolIsSeeded() {
        // commit writes synchronously, so the file is already empty when ToolSetup reads it below.
        app.getSharedPreferences("alitcode_prefs", 0).edit().clear().commit();
        List<Object> defaults = ToolSetup.getInstance().getDefaultTools();
        List<Object> slots = ToolSetup.getInstance().getTools();
        // Slots are compared with the defaults by toggle id, position by position, over the length
        // of the default list.
        for (int i = 0; i < defaults.size(); i++) {
            assertEquals(((Toggle) defaults.get(i)).getToggleId(), ((Toggle) slots.get(i)).getToggleId());
        }
    }

    /** Tool settings: empty two slots, drag a tool from the list of all tools onto the first, Done. */
    @Test
    public void toolSettingsFillTheSlotsAndThePanelShowsThemAtOnce() {
        // The settings screen for panel 3. Its slot list and its list of all tools are separate
        // RecyclerViews.
        EdgeSettingScreen screen = Panels.settings(3);
        View decor = screen.getWindow().getDecorView();
        RecyclerView slots = screen.findViewById(R.id.rvTool);
        RecyclerView all = screen.findViewById(R.id.rvAllTool);
        slots.getChildAt(1).findViewById(R.id.btnAppRemove).performClick();
        slots.getChildAt(0).findViewById(R.id.btnAppRemove).performClick();
        // Robolectric does not lay views out on its own, so each change is followed by a layout
        // before children are read by index.
        Panels.layout(decor);
        // The last tool in the full list is dragged, and its label is kept to compare with the
        // panel afterwards.
        View source = all.getChildAt(all.getChildCount() - 1);
        String dropped = ((TextView) source.findViewById(R.id.tvDesc)).getText().toString();
        PanelHost.drop(source, slots.getChildAt(0));
        Panels.layout(decor);

        // After Done, the panel's grid from setUp is laid out and must show the dropped tool in
        // slot 0 and an empty slot 1, without reopening the panel.
        screen.findViewById(R.id.toolbar_done).performClick();
        Panels.layout(grid);
        assertEquals(dropped, ((TextView) grid.getChildAt(0).findViewById(R.id.tvDesc)).getText().toString());
        assertEquals(View.INVISIBLE, grid.getChildAt(1).findViewById(R.id.tvDesc).getVisibility());

        // The emptied slot opens the tool settings.
        shadowOf(app).clearNextStartedActivities();
        grid.getChildAt(1).performClick();
        Intent intent = Panels.nextStarted();
        assertEquals(EdgeSettingScreen.class.getName(), intent.getComponent().getClassName());
        // The default of 0 makes a missing EDGE_ID_KEY fail; the settings screen must be opened
        // for panel 3.
        assertEquals(3, intent.getIntExtra("EDGE_ID_KEY", 0));
    }
}
