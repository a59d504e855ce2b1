package com.telvovia.edgescreen.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.factory.EdgeScreenCache;
import com.telvovia.edgescreen.ui.dummy.PermissionScreen;
import com.telvovia.edgescreen.ui.setting.EdgeSettingScreen;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test support: builds a panel the way the overlay's pager does (EdgeScreenCache), and clears the
 * app's singletons so that each test method starts with its own application.
 */
public final class Panels {

    private static final String[] SINGLETONS = {"manager.ToolSetup", "manager.ListenerRegistry",
            "manager.FileIconManager", "manager.PresenterFactory", "overlay.EdgeWindowManager",
            "ui.setting.SettingChangeDispatcher", "ui.edge_setting_planner.PlannerListenerRegistry"};

    private Panels() {
    }

    public static void reset() throws Exception {
        for (String name : SINGLETONS) {
            Field field = Class.forName("com.telvovia.edgescreen." + name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // The file provider keeps the storage roots of the first test's folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        for (Field field : EdgeScreenCache.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, field.getType() == EdgeScreen.class ? null : MvpApp.getInstance());
            }
        }
    }

    /** The panel of the given id, shown in a window of the screen's size as the overlay shows it. */
    public static View open(int id) {
        FrameLayout parent = new FrameLayout(MvpApp.getInstance());
        parent.addView(EdgeScreenCache.getEdgeScreen(id).createView(parent));
        show(parent);
        return parent;
    }

    /** Adds the panel's window again, as the overlay does each time it opens. */
    public static void show(View panel) {
        ((WindowManager) MvpApp.getInstance().getSystemService(Context.WINDOW_SERVICE)).addView(panel,
                new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT));
        layout(panel);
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

    public static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(MvpApp.getInstance()).getNextStartedActivity();
    }

    /** Lets the app's AsyncTasks finish on their threads and their results reach the main looper. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
