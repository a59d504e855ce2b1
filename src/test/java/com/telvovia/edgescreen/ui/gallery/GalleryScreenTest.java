/*
 * Drives the gallery screen against a SQLite-backed image provider registered under the "media"
 * authority, with one table per volume filled row by row through the content resolver. The phone
 * tab is checked end to end: the permission round trip through PermissionScreen, the album list
 * with its counts, an album's pictures, back navigation and the picked path returned as the
 * result. Album and picture loads finish off the main thread, so the tests poll with waitFor,
 * which also drains the main looper, before reading the list's adapter. Other tests cover a volume
 * whose queries return null, results arriving after the screen is destroyed, and a denied
 * permission.
 */
package com.telvovia.edgescreen.ui.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telvovia.edgescreen.PanelHost;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.ui.dummy.PermissionScreen;

import com.telvovia.edgescreen.TableProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GalleryScreenTest {

    /** The host has no MediaStore: the phone's image table, one per volume, in SQLite. */
    public static class MediaRows extends TableProvider {
        /**
         * One in-memory database per provider instance, created in onCreate, which must run before
         * any query or insert.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            for (String volume : new String[]{"external", "internal"}) {
                // The table name is the volume name, so a URI's first path segment picks the
                // volume queried or written.
                db.execSQL("CREATE TABLE " + volume + " (_id INTEGER PRIMARY KEY, bucket_id INTEGER,"
                        + " bucket_display_name TEXT, _data TEXT, datetaken INTEGER)");
            }
            return true;
        }

        // As the phone's provider does, the selection is put in parentheses.
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The first path segment is used directly as the table name, so only "external" and
            // "internal" URIs resolve; grouping and having are not supported.
            return db.query(uri.getPathSegments().get(0), projection,
                    selection == null ? null : "(" + selection + ")", args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id from SQLite is appended to the volume URI; a failed insert gives -1
            // here.
            return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(0), null, values));
        }
    }

    /** A phone whose internal volume is not there: its queries answer no cursor. */
    public static class NoInternal extends MediaRows {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the internal volume answers null; the external volume still goes through
            // MediaRows.
            return uri.getPathSegments().get(0).equals("internal") ? null : super.query(uri, projection, selection, args, sortOrder);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // PanelHost.reset clears state shared between tests before the provider is registered
        // again.
        PanelHost.reset();
        // A fresh provider per test gives each test empty tables.
        Robolectric.buildContentProvider(MediaRows.class).create("media");
    }

    /**
     * Inserts one image row into the given volume; bucketId groups rows into an album and taken is
     * the date column used for ordering.
     */
    private void row(Uri volume, int bucketId, String bucket, String path, long taken) {
        ContentValues values = new ContentValues();
        values.put("bucket_id", bucketId);
        values.put("bucket_display_name", bucket);
        values.put("_data", path);
        values.put("datetaken", taken);
        app.getContentResolver().insert(volume, values);
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper each
     * round so results posted from background work are delivered. If the condition still fails,
     * the final assert fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void tap(RecyclerView list, int position) {
        // With no layout pass the RecyclerView has no view holders; measuring and laying out at
        // 720x1280 creates them. A position that is not laid out yields a null holder and a
        // NullPointerException on the click.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Albums of the phone's MediaStore, after the storage permission, then an album's pictures. */
    @Test
    public void phoneTabListsAlbumsThenPicturesAndReturnsThePickedPath() throws Exception {
        // Worked data: the Camera album (bucket 1) has old at 100, the GIF at 300 and new at 200
        // on external, plus inner at 50 on internal; Screenshots (bucket 2) has one picture at
        // 500, so it sorts first.
        Uri external = ImageQuery.externalImageUri;
        row(external, 1, "Camera", "/sdcard/DCIM/old.jpg", 100);
        row(external, 1, "Camera", "/sdcard/DCIM/anim.gif", 300);
        row(external, 1, "Camera", "/sdcard/DCIM/new.jpg", 200);
        row(external, 2, "Screenshots", "/sdcard/Pictures/shot.png", 500);
        row(ImageQuery.internalImageUri, 1, "Camera", "/system/media/inner.jpg", 50);

        // Without a granted permission, setup starts PermissionScreen instead of loading albums.
        GalleryScreen gallery = Robolectric.buildActivity(GalleryScreen.class).setup().get();
        // Without the permission the phone tab asks for it through PermissionScreen.
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionScreen.class.getName(), ask.getComponent().getClassName());
        PermissionScreen screen = Robolectric.buildActivity(PermissionScreen.class, ask).setup().get();
        // The permission is granted on the application before the result is delivered, so a later
        // permission check also sees it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        RecyclerView list = gallery.findViewById(R.id.rvMedia);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The tap also lays the list out, so the holders read below exist.
        tap(list, 0);
        // Newest album first; the GIF is left out of the count, the internal picture counted.
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Screenshots", ((TextView) first.itemView.findViewById(R.id.tvAlbumName)).getText());
        RecyclerView.ViewHolder camera = list.findViewHolderForAdapterPosition(1);
        assertEquals("Camera", ((TextView) camera.itemView.findViewById(R.id.tvAlbumName)).getText());
        // Camera counts 3: old, new and inner; the GIF is excluded.
        assertEquals(app.getResources().getQuantityString(R.plurals.photo_quantity, 3, 3),
                ((TextView) camera.itemView.findViewById(R.id.tvAlbumLength)).getText());

        RecyclerView.Adapter albums = list.getAdapter();
        camera.itemView.performClick();
        // A new adapter instance marks the switch from albums to pictures.
        waitFor(() -> list.getAdapter() != albums);
        assertEquals(3, list.getAdapter().getItemCount());
        // Back from the pictures goes to the albums, and the screen stays.
        gallery.onBackPressed();
        // Back restores the same album adapter instance rather than building a new one.
        assertTrue(list.getAdapter() == albums);
        assertFalse(gallery.isFinishing());

        // Position 1 is Camera again; its pictures are new (200), old (100), inner (50), so the
        // second tap at position 1 picks old.jpg.
        tap(list, 1);
        waitFor(() -> list.getAdapter() != albums);
        tap(list, 1);
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals("/sdcard/DCIM/old.jpg", shadowOf(gallery).getResultIntent().getStringExtra("INTENT_KEY_IMAGE_PATH"));
    }

    /** A phone whose internal volume answers no cursor still lists its albums and pictures. */
    @Test
    public void albumsAndPicturesListWhenTheInternalVolumeAnswersNothing() throws Exception {
        // Registered again for "media" after setUp, so this test's internal queries return null.
        Robolectric.buildContentProvider(NoInternal.class).create("media");
        row(ImageQuery.externalImageUri, 1, "Camera", "/sdcard/DCIM/new.jpg", 200);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GalleryScreen gallery = Robolectric.buildActivity(GalleryScreen.class).setup().get();
        RecyclerView list = gallery.findViewById(R.id.rvMedia);
        // One album from the external row alone shows that a null cursor from one volume does not
        // stop the listing.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        RecyclerView.Adapter albums = list.getAdapter();
        tap(list, 0);
        waitFor(() -> list.getAdapter() != albums);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The user leaves before the albums come: the empty answer reaches a screen that is gone. */
    @Test
    public void albumsThatComeAfterTheScreenIsGoneAreDropped() {
        List<Runnable> queries = new ArrayList<>();
        // Background tasks are collected instead of run, so they can be released after the screen
        // is gone.
        ShadowPausedAsyncTask.overrideExecutor(queries::add);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<GalleryScreen> gallery = Robolectric.buildActivity(GalleryScreen.class).setup();
        gallery.pause().stop().destroy();
        assertFalse(queries.isEmpty());
        // Running the queued queries and then idling delivers their results to a destroyed
        // activity; the test passes if nothing throws.
        queries.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gallery.get().isDestroyed());
    }

    /** Denied storage: the phone tab shows the request again instead of albums. */
    @Test
    public void deniedStorageShowsTheGrantButton() {
        GalleryScreen gallery = Robolectric.buildActivity(GalleryScreen.class).setup().get();
        Intent ask = shadowOf(app).getNextStartedActivity();
        PermissionScreen screen = Robolectric.buildActivity(PermissionScreen.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Idling lets the denial reach the gallery before its views are searched.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        // The grant button is found by search, not by id, inside the progress frame.
        Button grant = findButton(gallery.findViewById(R.id.progressFrameLayout));
        assertEquals(app.getString(R.string.permission_grant_button), grant.getText().toString());
        // Clicking grant starts PermissionScreen again, repeating the request.
        grant.performClick();
        assertEquals(PermissionScreen.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first search for the first Button whose own visibility is VISIBLE; a parent's
     * visibility is not checked. Returns null when none is found.
     */
    private static Button findButton(View view) {
        if (view instanceof Button && view.getVisibility() == View.VISIBLE) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = findButton(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
