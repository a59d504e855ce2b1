/*
 * Drives EdgeService under Robolectric and checks the overlay windows it adds: a handle window,
 * and a second window holding a ViewPager of panels that a tap on the handle opens. Helpers pick
 * the overlay windows out of PanelHost.windows by their TYPE_APPLICATION_OVERLAY type and tap with
 * a down/up pair. They also measure and lay out the pager at 720x1280 so that its pages exist.
 * setUp clears PanelHost and every static field of EdgeSettingFactory, and it turns ButterKnife
 * clicks back on. The tests cover closing, handle settings across restarts, listener counts over
 * restarts, panel order, the nine-panel limit, boot and rotation.
 */
package com.telvovia.edgescreen.overlay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.PanelHost;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.factory.EdgeScreenCache;
import com.telvovia.edgescreen.factory.EdgeSettingFactory;
import com.telvovia.edgescreen.manager.BackgroundManager;
import com.telvovia.edgescreen.manager.EdgeManager;
import com.telvovia.edgescreen.model.edge.EdgeItem;
import com.telvovia.edgescreen.receiver.BootReceiver;
import com.telvovia.edgescreen.service.EdgeService;
import com.telvovia.edgescreen.ui.reorder.EdgeManageScreen;
import com.telvovia.edgescreen.ui.setting.SettingChangeDispatcher;
import com.telvovia.edgescreen.ui.setting.StartServiceScreen;
import com.telvovia.edgescreen.ui.setting.handle_setting.HandleSettingScreen;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.util.NotificationHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The edge overlay as EdgeService puts it on the screen: the handle, the pager of panels that it
 * opens, closing, the handle settings and the panel order.
 */
@RunWith(RobolectricTestRunner.class)
public class EdgeWindowManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by startService; each call replaces it with a newly created service.
     */
    private EdgeService service;

    @Before
    public void setUp() {
        PanelHost.reset();
        // Nulls each static field so that no value cached by an earlier test survives into this
        // one.
        for (Field field : EdgeSettingFactory.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                ReflectionHelpers.setStaticField(field, null);
            }
        }
        // A click turns ButterKnife's clicks off until the looper runs; a test's looper ends with it.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    private void startService(Intent intent) {
        // Creates the service and runs one start command with start id 1, as the system would on
        // startService.
        service = Robolectric.buildService(EdgeService.class, intent).create().startCommand(0, 1).get();
    }

    /** The overlay windows: the handle, then the panel while it is open. */
    private static List<View> overlays() {
        // Keeps the window order of PanelHost.windows, so index 0 is the handle and index 1 is the
        // open panel, as handle and openPager assume.
        List<View> overlays = new ArrayList<>();
        for (View window : PanelHost.windows()) {
            if (((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                overlays.add(window);
            }
        }
        return overlays;
    }

    private View handle() {
        return overlays().get(0);
    }

    private WindowManager.LayoutParams handleParams() {
        return (WindowManager.LayoutParams) handle().getLayoutParams();
    }

    private static void tap(View view) {
        // Sends down and up at view point (1,1), 50 ms apart; idle then runs whatever the tap
        // posted.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        PanelHost.idle();
    }

    private ViewPager openPager() {
        tap(handle());
        // A tap must add exactly one window: the panel.
        assertEquals(2, overlays().size());
        ViewPager pager = overlays().get(1).findViewById(R.id.mainViewPager);
        // Without a measure and layout the pager has no page views; an exact 720x1280 pass makes
        // it create and place them.
        pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 720, 1280);
        return pager;
    }

    /** The titles of the pager's pages, in page order. */
    private static List<String> pageTitles(ViewPager pager) {
        // Visits every position, since setCurrentItem populates the pages around it. ViewPager's
        // private infoForChild gives each child's adapter position, so each title lands at its
        // real index even though child order is not page order. With 7 pages, visiting positions 0
        // to 6 writes every slot, because the current page is always populated.
        String[] titles = new String[pager.getAdapter().getCount()];
        for (int position = 0; position < titles.length; position++) {
            pager.setCurrentItem(position, false);
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                Object info = ReflectionHelpers.callInstanceMethod(pager, "infoForChild",
                        ReflectionHelpers.ClassParameter.from(View.class, page));
                titles[(int) ReflectionHelpers.getField(info, "position")] =
                        ((TextView) page.findViewById(R.id.tvSubTitle)).getText().toString();
            }
        }
        return java.util.Arrays.asList(titles);
    }

    /**
     * Turns panel ids into the labels EdgeSettingFactory gives them, for comparison with
     * pageTitles.
     */
    private static List<String> labels(int... ids) {
        List<String> labels = new ArrayList<>();
        for (int id : ids) {
            labels.add(EdgeSettingFactory.getEdgeInfo(id).getLabel());
        }
        return labels;
    }

    @Test
    public void serviceShowsHandleWithItsOwnNotification() {
        startService(new Intent(EdgeService.ACTION_START));

        // Starting shows only the handle: one overlay window at the right edge, centred
        // vertically, 12 dp wide and in colorPrimary.
        assertEquals(1, overlays().size());
        WindowManager.LayoutParams params = handleParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        assertEquals(Gravity.RIGHT | Gravity.CENTER_VERTICAL, params.gravity);
        assertEquals(AppUtils.dpToPx(12), params.width);
        assertEquals(app.getResources().getColor(R.color.colorPrimary),
                ((android.graphics.drawable.ColorDrawable) handle().getBackground()).getColor());
        // The service runs in the foreground with a notification whose id differs from the
        // recording notification's id, and it registers itself with EdgeManager.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertNotEquals(new NotificationHelper(app).getRecordingNotificationId(),
                shadowOf(service).getLastForegroundNotificationId());
        assertEquals(service, EdgeManager.getInstance().getService());
    }

    @Test
    public void tapOpensPagerOfEnabledPanelsEachWithMainAndSubPart() {
        startService(new Intent(EdgeService.ACTION_START));
        ViewPager pager = openPager();

        // Music (7) and files (9) are paid panels: not bought, not shown.
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(labels(1, 2, 3, 4, 5, 6, 8), pageTitles(pager));
        // A page built directly from the cached screen for id 1 has one child in its main part and
        // one in its sub part.
        View page = EdgeScreenCache.getEdgeScreen(1).createView(pager);
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.mainLayout)).getChildCount());
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.subLayout)).getChildCount());
    }

    @Test
    public void closeActionClosesPanelThenRunsListener() {
        startService(new Intent(EdgeService.ACTION_START));
        openPager();
        // A one-element array lets the anonymous listener record that it ran.
        final boolean[] ran = new boolean[1];
        // Action 0 is the close action. The listener runs only once the close finishes on the
        // looper, and by then the panel window is already gone.
        EdgeManager.getInstance().dispatchToService(0, new EdgeAnimationListener() {
            @Override
            public void onFinished() {
                assertEquals(1, overlays().size());
                ran[0] = true;
            }
        });
        // Nothing has run yet, because the close and its callback wait for the looper.
        assertFalse(ran[0]);
        PanelHost.idle();
        assertTrue(ran[0]);
        assertEquals(1, overlays().size());

        // Back and a tap beside the panels close it too; it opens again afterwards.
        openPager();
        overlays().get(1).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        PanelHost.idle();
        assertEquals(1, overlays().size());
        openPager();
        // A click on the panel window's root view stands for the tap beside the panels.
        overlays().get(1).performClick();
        PanelHost.idle();
        assertEquals(1, overlays().size());
    }

    @Test
    public void handleSettingsShowLiveAndStayAfterRestart() {
        startService(new Intent(EdgeService.ACTION_START));
        // The screen edits the running handle, so the first pass of the loop below checks the
        // changes on the live window.
        HandleSettingScreen screen = Robolectric.buildActivity(HandleSettingScreen.class).setup().get();

        ((SeekBar) screen.findViewById(R.id.sbWidth)).setProgress(200);
        ((SeekBar) screen.findViewById(R.id.sbHeight)).setProgress(50);
        ((SeekBar) screen.findViewById(R.id.sbAlpha)).setProgress(30);
        ((SeekBar) screen.findViewById(R.id.sbOffset)).setProgress(400);
        screen.findViewById(R.id.rdoLeft).performClick();
        ((com.rtugeek.android.colorseekbar.ColorSeekBar) screen.findViewById(R.id.sbColorPicker)).setColorBarPosition(70);
        // The colour is read back from the picker rather than computed from position 70.
        int color = ((com.rtugeek.android.colorseekbar.ColorSeekBar) screen.findViewById(R.id.sbColorPicker)).getColor();

        // The checks show how progress maps to the handle: width 200 gives 24 dp, height 50 gives
        // 70 dp, offset 400 gives a y of 100 dp, and alpha 30 gives 0.3. The second pass runs
        // after a stop and a fresh start.
        for (int restart = 0; restart < 2; restart++) {
            WindowManager.LayoutParams params = handleParams();
            assertEquals(AppUtils.dpToPx(24), params.width);
            assertEquals(AppUtils.dpToPx(70), params.height);
            assertEquals(AppUtils.dpToPx(100), params.y);
            assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, params.gravity);
            assertEquals(0.3f, handle().getAlpha(), 0.001f);
            assertEquals(color, ((android.graphics.drawable.ColorDrawable) handle().getBackground()).getColor());
            // The switch stops the edge and starts it again: the handle reads the saved settings.
            EdgeManager.getInstance().stopService();
            // Stopping removes every overlay window, the handle included.
            assertTrue(overlays().isEmpty());
            startService(new Intent(EdgeService.ACTION_START));
        }
        // The panel follows the handle: its main part is on the left.
        View page = openPager().getChildAt(0);
        // Left gravity puts the panel's main layout to the left of its sub view layout.
        assertTrue(page.findViewById(R.id.mainLayout).getLeft() < page.findViewById(R.id.subViewLayout).getLeft());
    }

    /** A restarted edge lets its old panel go: the settings reach one panel, not one per restart. */
    @Test
    public void aRestartLetsTheOldPanelGo() {
        // Holds the listener counts of BackgroundManager, SettingChangeDispatcher and EdgeManager
        // from the first pass. Later passes must match them, so a stopped service's panel has to
        // unregister.
        int[] held = null;
        for (int restart = 0; restart < 3; restart++) {
            startService(new Intent(EdgeService.ACTION_START));
            openPager();
            int[] now = {((List<?>) ReflectionHelpers.getField(BackgroundManager.getInstance(), "listeners")).size(),
                    ((List<?>) ReflectionHelpers.getField(SettingChangeDispatcher.getInstance(), "listeners")).size(),
                    ((List<?>) ReflectionHelpers.getField(EdgeManager.getInstance(), "listUpdateListeners")).size()};
            // Skipped on the first pass, which only records the baseline.
            if (held != null) assertArrayEquals(held, now);
            held = now;
            // Stops the service before the next pass, so each pass starts a new one.
            EdgeManager.getInstance().stopService();
        }
    }

    @Test
    public void newOrderFromManageScreenReachesPager() {
        startService(new Intent(EdgeService.ACTION_START));
        ViewPager pager = openPager();
        EdgeManageScreen screen = Robolectric.buildActivity(EdgeManageScreen.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvEdge);
        // The adapter's own item list, edited in place below before Done is clicked.
        List<Object> items = ((com.telvovia.edgescreen.adapter.DraggableAdapter) list.getAdapter()).getItems();

        // Drag the tools panel to the front and untick people.
        ((com.telvovia.edgescreen.adapter.DraggableAdapter) list.getAdapter()).onItemMove(2, 0);
        ((EdgeItem) items.get(2)).setActive(false);
        // Moving index 2 to 0 turns 1, 2, 3 into 3, 1, 2, so index 2 then holds id 2, which is
        // unticked. Done and idle push the new order to the open pager, which shows 3, 1, 4, 5, 6,
        // 8, with the paid 7 and 9 still hidden.
        screen.findViewById(R.id.toolbar_done).performClick();
        PanelHost.idle();

        assertEquals(labels(3, 1, 4, 5, 6, 8), pageTitles(pager));
        assertEquals(6, EdgeManager.getInstance().getVisibleCount());
    }

    @Test
    public void atMostNinePanels() {
        EdgeManageScreen screen = Robolectric.buildActivity(EdgeManageScreen.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvEdge);
        List<Object> items = ((com.telvovia.edgescreen.adapter.DraggableAdapter) list.getAdapter()).getItems();
        // Adds ids 10 to 12 to the list, past the nine-panel limit.
        for (int id = 10; id <= 12; id++) {
            items.add(EdgeSettingFactory.getEdgeInfo(id));
        }
        screen.findViewById(R.id.toolbar_done).performClick();
        // Done refuses the list with the warning toast and saves nothing: the first position key
        // is still unset, so the 999 default comes back.
        assertEquals(screen.getString(R.string.common_max_edge_warning, 9), ShadowToast.getTextOfLatestToast());
        assertEquals(999, MvpApp.getInstance().getAppPreferences().getInt("pref_edge_position1", 999));

        // Past nine the manager shows none and saves the rest as disabled.
        EdgeManager.getInstance().updateItems(items);
        // updateItems itself caps the visible count at nine, and the tenth item, at index 9, is
        // saved as disabled.
        assertEquals(9, EdgeManager.getInstance().getVisibleCount());
        assertFalse(((EdgeItem) items.get(9)).readEnabledPref());
    }

    @Test
    public void bootRotationAndStartScreenReachTheEdge() {
        MvpApp.getInstance().getAppPreferences().setInt("PREF_EDGE_VIEW_OFFSET_VALUE", 300);
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(EdgeService.ACTION_START, started.getAction());
        startService(started);
        assertEquals(1, overlays().size());
        // Taken before rotation, for comparison afterwards.
        int portraitY = handleParams().y;

        // On rotation the handle stays on the shorter screen: its offset is limited again.
        RuntimeEnvironment.setQualifiers("land");
        app.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        PanelHost.idle();
        android.util.DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        // In landscape, y equals half of the shorter side minus the handle height. For example, a
        // shorter side of 720 px and a handle height of 140 px give y = 290.
        assertEquals((Math.min(metrics.widthPixels, metrics.heightPixels) - handleParams().height) / 2, handleParams().y);
        assertTrue(handleParams().y < portraitY);

        StartServiceScreen start = Robolectric.buildActivity(StartServiceScreen.class).setup().get();
        // The start screen sends the start intent and finishes at once.
        assertTrue(start.isFinishing());
        assertEquals(EdgeService.ACTION_START, shadowOf(app).getNextStartedService().getAction());

        // With the edge off, boot starts nothing.
        EdgeManager.getInstance().stopService();
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The earlier started intents were already taken off the queue by the two
        // getNextStartedService calls above, so null here means this boot started none.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
