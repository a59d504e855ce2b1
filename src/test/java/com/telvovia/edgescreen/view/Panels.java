package com.telvovia.edgescreen.view;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.factory.EdgeScreenCache;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Test support: builds a panel the way the overlay's pager does (EdgeScreenCache), and clears the
 * app's singletons so that each test method starts with this test's application.
 */
public final class Panels {

    private static final String[] SINGLETONS = {
            "manager.ToolSetup", "manager.EdgeManager", "manager.ListenerRegistry", "manager.FileIconManager",
            "manager.PresenterFactory", "overlay.EdgeWindowManager", "ui.setting.SettingChangeDispatcher",
            "ui.edge_setting_planner.PlannerListenerRegistry"};

    private Panels() {
    }

    public static void reset() throws Exception {
        for (String name : SINGLETONS) {
            Field field = Class.forName("com.telvovia.edgescreen." + name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        for (Field field : EdgeScreenCache.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, field.getType() == EdgeScreen.class ? null : MvpApp.getInstance());
            }
        }
    }

    /** The panel of the given id, laid out on a phone-sized screen. */
    public static View open(int id) {
        FrameLayout parent = new FrameLayout(MvpApp.getInstance());
        parent.addView(EdgeScreenCache.getEdgeScreen(id).createView(parent));
        layout(parent);
        return parent;
    }

    public static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
