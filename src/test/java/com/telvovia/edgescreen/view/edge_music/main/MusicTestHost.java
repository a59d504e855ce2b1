package com.telvovia.edgescreen.view.edge_music.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import com.naman14.timber.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * What a phone has and Robolectric lacks for the music panel: a media library with the songs of the
 * run, their audio (known to the host's MediaPlayer) and the bound music service.
 */
final class MusicTestHost {
    static final Uri SONGS = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

    /** The device's media library: one table of audio rows. */
    public static class Library extends ContentProvider {
        private final SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override
        public boolean onCreate() {
            db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, album_id INTEGER,"
                    + " is_music INTEGER, title_key TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query("audio", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert("audio", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Lets the main looper run until the background work the app started has posted back. */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Puts the panel on the screen, as the overlay window does. */
    static android.view.View show(com.telvovia.edgescreen.view.EdgeScreen screen) {
        android.app.Activity window = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        android.widget.FrameLayout container = new android.widget.FrameLayout(window);
        window.setContentView(container);
        android.view.View panel = screen.createView(container);
        container.addView(panel);
        return panel;
    }

    /** Adds the songs (title, artist) in title order; those marked playable get audio. */
    static void addSongs(String[][] songs, boolean... playable) {
        Application app = RuntimeEnvironment.getApplication();
        Library library = Robolectric.buildContentProvider(Library.class).create("media").get();
        for (int i = 0; i < songs.length; i++) {
            ContentValues row = new ContentValues();
            row.put("title", songs[i][0]);
            row.put("artist", songs[i][1]);
            row.put("album_id", 10 + i);
            row.put("is_music", 1);
            row.put("title_key", songs[i][0].toLowerCase());
            Uri uri = library.insert(SONGS, row);
            if (playable[i]) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri),
                        new ShadowMediaPlayer.MediaInfo(600000, 0));
            }
        }
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                service.onBind(new Intent(app, MusicService.class)));
    }
}
