package com.telvovia.edgescreen;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvovia.edgescreen.adapter.base.BaseListAdapter;
import com.telvovia.edgescreen.factory.EdgeScreenCache;
import com.telvovia.edgescreen.manager.AppListManager;
import com.telvovia.edgescreen.manager.BackgroundManager;
import com.telvovia.edgescreen.manager.EdgeManager;
import com.telvovia.edgescreen.manager.ListenerRegistry;
import com.telvovia.edgescreen.manager.PeopleManager;
import com.telvovia.edgescreen.manager.PresenterFactory;
import com.telvovia.edgescreen.manager.RecentCallManager;
import com.telvovia.edgescreen.manager.SoftkeySetup;
import com.telvovia.edgescreen.model.edge.EdgeItem;
import com.telvovia.edgescreen.overlay.EdgeWindowManager;
import com.telvovia.edgescreen.service.EdgeService;
import com.telvovia.edgescreen.ui.setting.SettingChangeDispatcher;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: opens a panel the way a phone user does (the edge service starts, the handle is
 * tapped, the pager turns to the panel) and drops the app's singletons, which outlive a test's app.
 */
public final class PanelHost {

    public static void reset() {
        // AsyncTasks run at once on the caller's thread and post their results to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        for (Class<?> type : new Class<?>[]{EdgeManager.class, EdgeWindowManager.class, SettingChangeDispatcher.class,
                AppListManager.class, PeopleManager.class, RecentCallManager.class, SoftkeySetup.class,
                ListenerRegistry.class, PresenterFactory.class, BackgroundManager.class}) {
            ReflectionHelpers.setStaticField(type, "instance", null);
        }
        for (Field field : EdgeScreenCache.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                ReflectionHelpers.setStaticField(field, null);
            }
        }
        ReflectionHelpers.setStaticField(EdgeScreenCache.class, "context", MvpApp.getInstance());
        ReflectionHelpers.setField(MvpApp.getInstance(), "edgeManager", null);
        ReflectionHelpers.setField(MvpApp.getInstance(), "presenterFactory", null);
    }

    public static List<View> windows() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(MvpApp.getInstance().getSystemService(Context.WINDOW_SERVICE));
        return windowManager.getViews();
    }

    /** Starts the overlay, taps its handle and turns the pager to the panel's page. */
    public static View open(int edgeId) {
        Robolectric.buildService(EdgeService.class, new Intent(EdgeService.ACTION_START)).create().startCommand(0, 1);
        View handle = windows().get(0);
        long now = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        View panel = windows().get(windows().size() - 1);
        ViewPager pager = panel.findViewById(R.id.mainViewPager);
        EdgeManager edges = EdgeManager.getInstance();
        int target = 0;
        for (int i = 0; i < edges.getVisibleCount(); i++) {
            target = ((EdgeItem) edges.getVisibleItem(i)).getId() == edgeId ? i : target;
        }
        // Page by page, as a swipe goes: the pager lays out the next page before it turns to it.
        while (pager.getCurrentItem() != target) {
            pager.setCurrentItem(pager.getCurrentItem() + Integer.signum(target - pager.getCurrentItem()), false);
            idle();
        }
        View page = EdgeScreenCache.getEdgeScreen(edgeId).createView(pager);
        assertSame(pager, page.getParent());
        return page;
    }

    /** Holds the finger on the view for a second, then lifts it. */
    public static void longPress(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    public static boolean panelShown() {
        return windows().size() > 1;
    }

    /** Runs the main looper for a second: animations end, posted work runs. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the item labelled so in the quick action popup; returns all its labels. */
    public static List<String> choose(String label) {
        ViewGroup menu = (ViewGroup) shadowOf(MvpApp.getInstance()).getLatestPopupWindow().getContentView();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            labels.add(((TextView) menu.getChildAt(i)).getText().toString());
            if (labels.get(i).equals(label)) {
                menu.getChildAt(i).performClick();
            }
        }
        idle();
        return labels;
    }

    /** Drags the source view onto the target view: the drag starts, then the drop lands. */
    public static void drop(View source, View target) {
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP}) {
            target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(source).build());
        }
    }

    public static List<Object> items(View root, int listId) {
        return ((BaseListAdapter) ((RecyclerView) root.findViewById(listId)).getAdapter()).getItems();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static View item(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
