/*
 * Exercises the app edge panel, edge 1, through PanelHost. setUp registers two launcher apps with
 * the package manager and runs the app-list setup task, which seeds the panel's slots from them.
 * The tests then open the panel, find an app's cell by its label, and check what a tap, a long
 * press or the edge settings screen does. Slots are found by position in the list PanelHost reads
 * from the panel, where entries reporting isIncomplete are empty slots. The last test works below
 * the UI, on AppListManager and the preferences that hold each slot.
 */
package com.telvovia.edgescreen.view.edge_apps.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.DragEvent;
import android.view.View;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.PanelHost;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.manager.AppListManager;
import com.telvovia.edgescreen.model.app.AppInfo;
import com.telvovia.edgescreen.setup.AppsSetupTask;
import com.telvovia.edgescreen.ui.setting.EdgeSettingScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EdgeAppMainTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clears PanelHost's static state left by an earlier test before apps are installed and
        // slots seeded.
        PanelHost.reset();
        install("org.example.mail", "Mail");
        install("org.example.maps", "Maps");
        // The first run's setup step seeds the slots from the launcher apps.
        new AppsSetupTask(Robolectric.buildActivity(Activity.class).get()).apply();
    }

    private void install(String packageName, String label) {
        // The activity class is the package plus ".Main", which the launch assertions rebuild as a
        // ComponentName.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        // The label set here is what the panel cell shows and what slotOf matches.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component).nonLocalizedLabel = label;
        // The MAIN action with the LAUNCHER category makes the activity come back from
        // package-manager queries for launcher entries.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        shadowOf(app.getPackageManager()).addActivityIcon(component, new ColorDrawable(0xFFFF0000));
    }

    /**
     * Linear scan for the first filled slot whose label equals the given one exactly; empty slots
     * are skipped before their label is read, and -1 means no filled slot carries it. For items
     * [Mail, empty, Maps], slotOf(items, "Maps") is 2.
     */
    private static int slotOf(List<Object> items, String label) {
        for (int i = 0; i < items.size(); i++) {
            if (!((AppInfo) items.get(i)).isIncomplete() && ((AppInfo) items.get(i)).getLabel().equals(label)) {
                return i;
            }
        }
        return -1;
    }

    private View appCell(View page, String label) {
        // The tvDesc check confirms the cell at the found position is the one showing this label.
        View cell = PanelHost.item(page, R.id.rvApp, slotOf(PanelHost.items(page, R.id.rvApp), label));
        assertEquals(label, PanelHost.text(cell, R.id.tvDesc));
        return cell;
    }

    @Test
    public void tapClosesThePanelAndLaunchesTheAppOrOnAnEmptySlotTheSettings() {
        View page = PanelHost.open(1);
        appCell(page, "Mail").performClick();
        // Lets the panel's close run out before checking that it hid and reading the started
        // intent.
        PanelHost.idle();
        assertFalse(PanelHost.panelShown());
        assertEquals(new ComponentName("org.example.mail", "org.example.mail.Main"), shadowOf(app).getNextStartedActivity().getComponent());

        PanelHost.open(1);
        // The position right after Maps is used as an empty slot; tapping it must open
        // EdgeSettingScreen for edge 1.
        PanelHost.item(page, R.id.rvApp, slotOf(PanelHost.items(page, R.id.rvApp), "Maps") + 1).performClick();
        PanelHost.idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(EdgeSettingScreen.class.getName(), started.getComponent().getClassName());
        // Default 0 makes a missing extra fail the check instead of matching by chance.
        assertEquals(1, started.getIntExtra("EDGE_ID_KEY", 0));
    }

    /** A label may hold a colon: the app keeps its slot, shows its whole label and launches. */
    @Test
    public void anAppWhoseLabelHoldsAColonKeepsItsSlotAndLaunches() {
        install("org.example.notes", "Notes: Work");
        // The new app is installed after setUp's seeding, so the setup task runs again to put it
        // into a slot.
        new AppsSetupTask(Robolectric.buildActivity(Activity.class).get()).apply();
        // The cell must show the whole label, colon included, and the tap must launch the notes
        // component.
        appCell(PanelHost.open(1), "Notes: Work").performClick();
        PanelHost.idle();
        assertEquals(new ComponentName("org.example.notes", "org.example.notes.Main"), shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void longPressOffersAppInfoAndUninstall() {
        // Each pair is a menu title and the intent action its item must start; both must target
        // the Maps package as a package: URI.
        String[][] actions = {{"App info", Settings.ACTION_APPLICATION_DETAILS_SETTINGS}, {"Uninstall", Intent.ACTION_DELETE}};
        for (String[] action : actions) {
            appCell(PanelHost.open(1), "Maps").performLongClick();
            PanelHost.choose(action[0]);

            // Each round consumes one started intent, so the second round reads the uninstall
            // request, not the app-info one.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(action[1], started.getAction());
            assertEquals("package:org.example.maps", started.getDataString());
        }
    }

    @Test
    public void settingsFillAndClearSlotsAndDoneShowsThemInThePanel() {
        View page = PanelHost.open(1);
        // The panel's settings button starts EdgeSettingScreen; the screen is then built from that
        // exact intent so it gets the edge id the panel put on it.
        page.findViewById(R.id.btnEdgeSetting).performClick();
        PanelHost.idle();
        EdgeSettingScreen screen = Robolectric.buildActivity(EdgeSettingScreen.class, shadowOf(app).getNextStartedActivity()).setup().get();
        PanelHost.idle();
        View root = screen.getWindow().getDecorView();
        // The slots leave room for the device's apps to pick from.
        assertTrue(root.findViewById(R.id.rvAppList).getHeight() > 0);
        int mail = slotOf(PanelHost.items(root, R.id.rvApp), "Mail");
        // Position 5 is the empty target slot, checked at the end to hold Maps.
        int empty = 5;

        // A tap clears the Mail slot; Maps is dragged from the device's apps onto an empty slot.
        PanelHost.item(root, R.id.rvApp, mail).findViewById(R.id.btnAppRemove).performClick();
        View maps = PanelHost.item(root, R.id.rvAppList, slotOf(PanelHost.items(root, R.id.rvAppList), "Maps"));
        View slot = PanelHost.item(root, R.id.rvApp, empty);
        PanelHost.drop(maps, slot);
        // The next drag, let go outside the slots, shows its app again, which its long press hid.
        View mailApp = PanelHost.item(root, R.id.rvAppList, slotOf(PanelHost.items(root, R.id.rvAppList), "Mail"));
        // Hidden by hand, as the long press that starts a drag would leave it.
        mailApp.setVisibility(View.INVISIBLE);
        // A drag that starts and ends with no drop; the slot's listener gets the app view as local
        // state and must make it visible again.
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENDED}) {
            slot.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(mailApp).build());
        }
        assertEquals(View.VISIBLE, mailApp.getVisibility());
        // Done saves the slots and finishes the screen; after idling, the panel page opened
        // earlier shows the new contents.
        screen.findViewById(R.id.toolbar_done).performClick();
        PanelHost.idle();

        assertTrue(screen.isFinishing());
        List<Object> shown = PanelHost.items(page, R.id.rvApp);
        // Mail's old position is empty, Maps sits in slot 5, and Mail appears nowhere, so the
        // removal held through the drop.
        assertTrue(((AppInfo) shown.get(mail)).isIncomplete());
        assertEquals("Maps", ((AppInfo) shown.get(empty)).getLabel());
        assertEquals(-1, slotOf(shown, "Mail"));
    }

    @Test
    public void slotsKeepTheUsersChoiceAndDropAppsNoLongerInstalled() {
        AppListManager apps = AppListManager.getInstance();
        int mail = slotOf(apps.getItems(1), "Mail");
        // A null value clears Mail's slot key for edge 1.
        MvpApp.getInstance().getAppPreferences().setString(AppListManager.getPositionKey(mail, 1), null);
        // Position 29 gets an entry in label:package:activity form for a package that is not
        // installed; getItems must show it as empty.
        MvpApp.getInstance().getAppPreferences().setString(AppListManager.getPositionKey(29, 1), "Gone:org.example.gone:org.example.gone.Main");

        List<Object> edge1 = apps.getItems(1);
        // Edge 1 lists 30 positions, empty ones included, so indices run 0 to 29 and 29 is the
        // last.
        assertEquals(30, edge1.size());
        assertTrue(((AppInfo) edge1.get(mail)).isIncomplete());
        assertTrue(((AppInfo) edge1.get(29)).isIncomplete());
        // The cleared key stays null after getItems, so the slot was not refilled from the
        // installed apps.
        assertNull(MvpApp.getInstance().getAppPreferences().getString(AppListManager.getPositionKey(mail, 1), null));
        // The second app edge keeps its own slots.
        assertEquals(mail, slotOf(apps.getItems(10), "Mail"));
    }
}
