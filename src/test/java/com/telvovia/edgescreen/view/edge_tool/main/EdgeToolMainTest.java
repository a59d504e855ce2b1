package com.telvovia.edgescreen.view.edge_tool.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.receiver.ToolStateReceiver;
import com.telvovia.edgescreen.service.EdgeService;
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
import org.robolectric.shadows.ShadowAppOpsManager;

import java.lang.reflect.Field;

/**
 * The tools panel as the overlay builds it (EdgeScreenCache), with the slots SetupScreen seeds.
 */
@RunWith(RobolectricTestRunner.class)
public class EdgeToolMainTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        Panels.reset();
        Robolectric.buildService(EdgeService.class).create().get().startEdge();
        new ToolSetupTask(Robolectric.buildActivity(Activity.class).get()).apply();
        grid = Panels.open(3).findViewById(R.id.rvTool);
    }

    private static void layout(View view) {
        Panels.layout(view);
    }

    private void grantAll() {
        shadowOf(app).grantPermissions(Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN);
        ((ShadowAppOpsManager) org.robolectric.shadow.api.Shadow.extract(app.getSystemService(AppOpsManager.class)))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** The cell of the slot whose label is the given string. */
    private View cell(int label) {
        String text = AppUtils.getString(label);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            TextView title = child.findViewById(R.id.tvDesc);
            if (text.contentEquals(title.getText())) return child;
        }
        throw new AssertionError("no slot " + text);
    }

    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tapsRunTheTogglesAndLongPressesOpenTheirSettings() {
        grantAll();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        boolean wifiOn = wifi.isWifiEnabled();
        cell(R.string.tool_wifi).performClick();
        assertEquals(!wifiOn, wifi.isWifiEnabled());

        boolean btOn = BluetoothAdapter.getDefaultAdapter().isEnabled();
        cell(R.string.tool_bluetooth).performClick();
        assertEquals(!btOn, BluetoothAdapter.getDefaultAdapter().isEnabled());

        int rotation = Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        cell(R.string.tool_rotation).performClick();
        assertEquals(1 - rotation, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_RING, 3, 0);
        cell(R.string.tool_volume_up).performClick();
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_RING));
        cell(R.string.tool_volume_down).performClick();
        cell(R.string.tool_volume_down).performClick();
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING));

        shadowOf(app).clearNextStartedActivities();
        cell(R.string.tool_airplane).performClick();
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, nextStarted().getAction());
        cell(R.string.tool_location).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
        cell(R.string.tool_wifi).performLongClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
        cell(R.string.tool_bluetooth).performLongClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, nextStarted().getAction());
        cell(R.string.tool_volume_up).performLongClick();
        assertEquals(Settings.ACTION_SOUND_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void brightnessCyclesAutoHighMediumLowAuto() {
        grantAll();
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
        int[] expected = {255, 128, 20};
        for (int level : expected) {
            cell(R.string.tool_brightness).performClick();
            assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
            assertEquals(level, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        }
        cell(R.string.tool_brightness).performClick();
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
    }

    @Test
    public void iconsFollowTheSystemState() {
        // A phone hands each system broadcast to a new instance of the manifest's receiver.
        View wifiIcon = cell(R.string.tool_wifi).findViewById(R.id.imgIcon);
        new ToolStateReceiver().onReceive(app, new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        assertFalse(wifiIcon.isEnabled());
        new ToolStateReceiver().onReceive(app, new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        assertTrue(wifiIcon.isEnabled());

        android.widget.ImageView rotationIcon = cell(R.string.tool_rotation).findViewById(R.id.imgIcon);
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_tool_rotation_lock, shadowOf(rotationIcon.getDrawable()).getCreatedFromResId());
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_tool_rotation, shadowOf(rotationIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aToggleAsksForItsPermissionAndRunsOnceGranted() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        boolean wifiOn = wifi.isWifiEnabled();
        cell(R.string.tool_wifi).performClick();
        assertEquals(wifiOn, wifi.isWifiEnabled());
        Intent request = nextStarted();
        assertEquals(PermissionScreen.class.getName(), request.getComponent().getClassName());

        PermissionScreen screen = Robolectric.buildActivity(PermissionScreen.class, request).setup().get();
        int code = shadowOf(screen).getLastRequestedPermission().requestCode;
        shadowOf(app).grantPermissions(Manifest.permission.CHANGE_WIFI_STATE);
        screen.onRequestPermissionsResult(code, new String[]{Manifest.permission.CHANGE_WIFI_STATE},
                new int[]{0});
        assertEquals(!wifiOn, wifi.isWifiEnabled());
    }

    /** Tool settings: empty two slots, drop a tool from the list of all tools on the first, Done. */
    @Test
    public void toolSettingsFillTheSlotsAndThePanelShowsThemAtOnce() throws Exception {
        EdgeSettingScreen screen = Robolectric.buildActivity(EdgeSettingScreen.class,
                new Intent(app, EdgeSettingScreen.class).putExtra("EDGE_ID_KEY", 3)).setup().get();
        View decor = screen.getWindow().getDecorView();
        layout(decor);
        RecyclerView slots = screen.findViewById(R.id.rvTool);
        RecyclerView all = screen.findViewById(R.id.rvAllTool);

        slots.getChildAt(1).findViewById(R.id.btnAppRemove).performClick();
        slots.getChildAt(0).findViewById(R.id.btnAppRemove).performClick();
        layout(decor);
        View source = all.getChildAt(all.getChildCount() - 1).findViewById(R.id.dragableView);
        String dropped = ((TextView) source.findViewById(R.id.tvDesc)).getText().toString();
        slots.getChildAt(0).findViewById(R.id.dragableView).dispatchDragEvent(drop(source));
        layout(decor);

        screen.findViewById(R.id.toolbar_done).performClick();
        layout(grid);
        assertEquals(dropped, ((TextView) grid.getChildAt(0).findViewById(R.id.tvDesc)).getText().toString());
        assertEquals(View.INVISIBLE, grid.getChildAt(1).findViewById(R.id.tvDesc).getVisibility());

        // The emptied slot opens the tool settings.
        shadowOf(app).clearNextStartedActivities();
        grid.getChildAt(1).performClick();
        Intent intent = nextStarted();
        assertEquals(EdgeSettingScreen.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("EDGE_ID_KEY", 0));
    }

    /** A drop event carrying the dragged view, as the system hands it to the drop target. */
    private static DragEvent drop(View dragged) throws Exception {
        java.lang.reflect.Method obtain = DragEvent.class.getDeclaredMethod("obtain");
        obtain.setAccessible(true);
        DragEvent event = (DragEvent) obtain.invoke(null);
        set(event, "mAction", DragEvent.ACTION_DROP);
        set(event, "mLocalState", dragged);
        return event;
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = DragEvent.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
