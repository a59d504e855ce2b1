package com.telvovia.edgescreen.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.PanelHost;
import com.telvovia.edgescreen.external.sale.PurchaseManager;
import com.telvovia.edgescreen.manager.FileIconManager;
import com.telvovia.edgescreen.manager.ToolSetup;
import com.telvovia.edgescreen.ui.dummy.PermissionScreen;
import com.telvovia.edgescreen.ui.edge_setting_planner.PlannerListenerRegistry;
import com.telvovia.edgescreen.ui.setting.EdgeSettingScreen;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Test support for the tools, planner and files panels, on top of PanelHost. */
public final class Panels {

    private Panels() {
    }

    /** Also drops what these panels keep beyond PanelHost's reset, which outlives a test's app. */
    public static void reset() {
        PanelHost.reset();
        for (Class<?> type : new Class<?>[]{ToolSetup.class, FileIconManager.class, PlannerListenerRegistry.class}) {
            ReflectionHelpers.setStaticField(type, "instance", null);
        }
        ReflectionHelpers.setField(PurchaseManager.getInstance(), "skus", MvpApp.getInstance().getAppPreferences());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // A tap re-enables ButterKnife's taps from the main looper, which the last test's looper dropped.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Opens the panel from the overlay, laid out on a phone-sized page. */
    public static View open(int id) {
        View page = PanelHost.open(id);
        layout(page);
        return page;
    }

    /** The panel's settings screen, as its settings button opens it. */
    public static EdgeSettingScreen settings(int id) {
        EdgeSettingScreen screen = Robolectric.buildActivity(EdgeSettingScreen.class,
                new Intent(MvpApp.getInstance(), EdgeSettingScreen.class).putExtra("EDGE_ID_KEY", id)).setup().get();
        layout(screen.getWindow().getDecorView());
        return screen;
    }

    /** Runs the permission screen the app started and lets the user grant what it asks. */
    public static void grant(Intent request, String... permissions) {
        assertEquals(PermissionScreen.class.getName(), request.getComponent().getClassName());
        PermissionScreen screen = Robolectric.buildActivity(PermissionScreen.class, request).setup().get();
        shadowOf(MvpApp.getInstance()).grantPermissions(permissions);
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                permissions, new int[permissions.length]);
    }

    /** The next screen started, once the panel has slid away. */
    public static Intent nextStarted() {
        PanelHost.idle();
        return shadowOf(MvpApp.getInstance()).getNextStartedActivity();
    }

    /** Lets the app's AsyncTasks run and their results reach the main looper. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
