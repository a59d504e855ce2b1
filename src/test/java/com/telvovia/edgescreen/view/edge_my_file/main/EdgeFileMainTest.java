/*
 * Tests the files panel, edge 9, against a storage tree that setUp rebuilds before each test: Docs
 * holding a.txt and an Old folder, an empty Music folder and a hidden file at the root. Each test
 * buys the panel through the splash, opens it with Panels and enters Docs. It then acts through
 * the UI (taps, long-press menus, the folder chooser and the name dialog) and checks both the
 * listing and the files on disk. Listings load off the main thread, so assertShown polls through
 * Panels.await, laying the panel out each round so the RecyclerView has bound its rows before
 * names are read.
 */
package com.telvovia.edgescreen.view.edge_my_file.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.telvovia.edgescreen.PanelHost;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.manager.EdgeManager;
import com.telvovia.edgescreen.model.edge.EdgeItem;
import com.telvovia.edgescreen.ui.setting.EdgeSettingScreen;
import com.telvovia.edgescreen.ui.splash.SplashScreen;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.view.Panels;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The files panel on a storage the test fills: Docs/a.txt, Docs/Old/, Music/ and a hidden file. */
@RunWith(RobolectricTestRunner.class)
public class EdgeFileMainTest {

    /**
     * Names are compared sorted, so these lists are in sorted order: "." (46) sorts before "D"
     * (68), and "Old" before "a.txt" because uppercase letters sort before lowercase ones.
     */
    private static final List<String> ROOT = List.of(".hidden", "Docs", "Music");
    private static final List<String> DOCS = List.of("Old", "a.txt");
    private final Application app = RuntimeEnvironment.getApplication();
    private File root;
    private View panel;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Clears static state left by a previous test's panels before any panel is opened.
        Panels.reset();
        // Both storage permissions are granted up front, so the panel's storage checks find them
        // held.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        root = Environment.getExternalStorageDirectory();
        // Empties the storage root so each test starts from the same tree.
        FileUtils.cleanDirectory(root);
        FileUtils.writeStringToFile(new File(root, "Docs/a.txt"), "hello", StandardCharsets.UTF_8);
        // mkdirs returns true only when it created the folder, so an Old or Music folder that
        // already exists fails this check.
        assertTrue(new File(root, "Docs/Old").mkdirs() && new File(root, "Music").mkdirs());
        FileUtils.writeStringToFile(new File(root, ".hidden"), "x", StandardCharsets.UTF_8);
    }

    /** Waits for the panel's listing to become the expected names (in any order). */
    private void assertShown(List<String> expected) throws Exception {
        Panels.await(() -> {
            // Layout runs inside the poll because names reads only the children currently
            // attached, and rows attach only when laid out.
            Panels.layout(panel);
            return names(list).equals(expected);
        });
        // Asserted again after the wait, since Panels.await stops silently after 200 rounds.
        assertEquals(expected, names(list));
    }

    /** Opens the bought panel from the overlay and enters Docs. */
    private void openDocs() throws Exception {
        buy();
        panel = Panels.open(9);
        list = panel.findViewById(R.id.rvFile);
        assertShown(ROOT);
        row(list, "Docs").performClick();
        assertShown(DOCS);
    }

    private static List<String> names(RecyclerView view) {
        List<String> names = new ArrayList<>();
        // Only attached children are read; the 1080x1920 layout gives room for these short
        // listings.
        for (int i = 0; i < view.getChildCount(); i++) {
            names.add(((TextView) view.getChildAt(i).findViewById(R.id.tvFileName)).getText().toString());
        }
        // Sorting makes the comparison independent of display order; the expected lists are sorted
        // to match.
        Collections.sort(names);
        return names;
    }

    private static View row(RecyclerView view, String name) {
        // The loop has no end condition: past the last child, getChildAt returns null and the
        // lookup throws, failing the test.
        for (int i = 0; ; i++) {
            View child = view.getChildAt(i);
            if (name.contentEquals(((TextView) child.findViewById(R.id.tvFileName)).getText())) return child;
        }
    }

    /** Long-presses the entry and taps the menu item with the given title. */
    private void menu(String name, int title) {
        row(list, name).performLongClick();
        // The value returned by choose must contain the title, so a missing menu item fails the
        // test here.
        assertTrue(PanelHost.choose(AppUtils.getString(title)).contains(AppUtils.getString(title)));
    }

    private View dialog() {
        // The chooser and the name dialog open as popup windows; the latest one's content view is
        // the dialog being used.
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    /** In the folder chooser, which starts at the storage root: enter the folder, then confirm. */
    private void chooseFolder(int title, String folder) throws Exception {
        View chooser = dialog();
        // The title tells the copy chooser apart from the move chooser.
        assertEquals(AppUtils.getString(title), ((TextView) chooser.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView folders = chooser.findViewById(R.id.rvFolder);
        // The chooser loads its folders in the background, so it is laid out and polled until rows
        // appear.
        Panels.await(() -> {
            Panels.layout(chooser);
            return folders.getChildCount() > 0;
        });
        row(folders, folder).performClick();
        // The path label ending in the folder name shows the chooser has entered that folder
        // before Done is tapped.
        Panels.await(() -> ((TextView) chooser.findViewById(R.id.tvPath)).getText().toString().endsWith(folder));
        chooser.findViewById(R.id.btnDone).performClick();
    }

    private void typeName(String name) {
        ((EditText) dialog().findViewById(R.id.edtFileName)).setText(name);
        // The same done button confirms both rename and new folder; delete's confirmation uses it
        // too.
        dialog().findViewById(R.id.btnRenameDone).performClick();
    }

    @Test
    public void browsesFromTheStorageRootAndOpensAFile() throws Exception {
        openDocs();
        // Going back from Docs reaches the storage root again.
        panel.findViewById(R.id.btnGoBack).performClick();
        assertShown(ROOT);
        row(list, "Docs").performClick();
        assertShown(DOCS);
        // A long press only shows the menu: nothing opens.
        shadowOf(app).clearNextStartedActivities();
        PanelHost.longPress(row(list, "a.txt"));
        // nextStarted idles the panel first, so anything the long press started would show up
        // here.
        assertEquals(null, Panels.nextStarted());
        row(list, "a.txt").performClick();
        Intent open = Panels.nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The file is read back through the content resolver from the view intent's URI and must
        // give a.txt's contents.
        assertEquals("hello", new String(IOUtils.toByteArray(app.getContentResolver().openInputStream(open.getData())),
                StandardCharsets.UTF_8));

        // The panel stays in the file's folder: a new folder lands there.
        panel = Panels.open(9);
        panel.findViewById(R.id.btnNewFolder).performClick();
        typeName("New");
        assertShown(List.of("New", "Old", "a.txt"));
        assertTrue(new File(root, "Docs/New").isDirectory());
    }

    @Test
    public void copyPutsACopyInTheChosenFolder() throws Exception {
        openDocs();
        menu("a.txt", R.string.file_action_copy);
        chooseFolder(R.string.file_action_title_copy, "Music");
        // The copy runs in the background, so the test waits for the file before asserting.
        Panels.await(() -> new File(root, "Music/a.txt").exists());
        assertTrue(new File(root, "Music/a.txt").exists());
        assertTrue(new File(root, "Docs/a.txt").exists());
    }

    @Test
    public void moveTakesTheEntryToTheChosenFolder() throws Exception {
        openDocs();
        menu("Old", R.string.file_action_move);
        chooseFolder(R.string.file_action_title_move, "Music");
        // Move takes Old out of the Docs listing, leaving only a.txt.
        assertShown(List.of("a.txt"));
        assertTrue(new File(root, "Music/Old").isDirectory());
        assertFalse(new File(root, "Docs/Old").exists());
    }

    @Test
    public void renameNewFolderAndDeleteChangeTheListing() throws Exception {
        openDocs();
        menu("a.txt", R.string.file_action_rename);
        typeName("b.txt");
        assertShown(List.of("Old", "b.txt"));
        assertEquals("hello", FileUtils.readFileToString(new File(root, "Docs/b.txt"), StandardCharsets.UTF_8));

        panel.findViewById(R.id.btnNewFolder).performClick();
        typeName("New");
        assertShown(List.of("New", "Old", "b.txt"));
        assertTrue(new File(root, "Docs/New").isDirectory());

        menu("b.txt", R.string.file_action_delete);
        // Delete is confirmed through the same button id the rename dialog uses.
        dialog().findViewById(R.id.btnRenameDone).performClick();
        assertShown(List.of("New", "Old"));
        assertFalse(new File(root, "Docs/b.txt").exists());

        // A folder goes with what it holds.
        FileUtils.touch(new File(root, "Docs/Old/c.txt"));
        menu("Old", R.string.file_action_delete);
        dialog().findViewById(R.id.btnRenameDone).performClick();
        assertShown(List.of("New"));
        assertFalse(new File(root, "Docs/Old").exists());
    }

    @Test
    public void shareSendsTheFileAndDetailsShowInTheSubPart() throws Exception {
        openDocs();
        menu("a.txt", R.string.file_action_share);
        // Share starts a chooser whose wrapped EXTRA_INTENT is the ACTION_SEND; its stream must be
        // a content URI rather than a file path.
        Intent send = Panels.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        menu("a.txt", R.string.file_action_detail);
        TextView path = panel.findViewById(R.id.tvFilePath);
        // Details fill the sub part's path field asynchronously, so the test waits for it to be
        // non-empty.
        Panels.await(() -> path.getText().length() > 0);
        assertEquals(new File(root, "Docs/a.txt").getPath(), path.getText().toString());
    }

    @Test
    public void showHiddenSettingChangesTheListing() throws Exception {
        openDocs();
        EdgeSettingScreen settings = Panels.settings(9);
        // The settings screen's fragment in setting_container holds a nested preference fragment;
        // the first row of its list is tapped to toggle showing hidden files.
        Fragment files = settings.getSupportFragmentManager().findFragmentById(R.id.setting_container);
        ((PreferenceFragmentCompat) files.getChildFragmentManager().getFragments().get(0)).getListView()
                .getChildAt(0).performClick();
        settings.findViewById(R.id.toolbar_done).performClick();
        // Lets the done step's work and the screen's close run before the panel is opened again.
        PanelHost.idle();
        panel = Panels.open(9);
        // Back at the root, the listing must now leave out .hidden.
        panel.findViewById(R.id.btnGoBack).performClick();
        assertShown(List.of("Docs", "Music"));
    }

    @Test
    public void theFilesPanelShowsOnlyOnceBought() {
        // Before the purchase, edge 9 is not among the visible edges.
        assertFalse(hasPanel());
        buy();
        assertTrue(hasPanel());
    }

    private static void buy() {
        // Recorded before the splash runs, since the splash is where the app takes up purchases.
        BillingClient.recordPurchase("sku_myfile");
        try {
            ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
            PanelHost.idle();
            // The splash is taken through pause, stop and destroy so it does not stay running
            // while the test works the panel.
            splash.pause().stop().destroy();
        } finally {
            // Cleared in finally, so the recorded purchase is removed even when building or idling
            // the splash throws.
            BillingClient.clearPurchases();
        }
    }

    private static boolean hasPanel() {
        EdgeManager edges = EdgeManager.getInstance();
        // Scans the visible edges for id 9; returns false when none has it.
        for (int i = 0; i < edges.getVisibleCount(); i++) {
            if (((EdgeItem) edges.getVisibleItem(i)).getId() == 9) return true;
        }
        return false;
    }
}
