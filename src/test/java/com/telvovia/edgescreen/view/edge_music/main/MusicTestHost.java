package com.telvovia.edgescreen.view.edge_music.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import com.android.billingclient.api.BillingClient;
import com.naman14.timber.MusicService;
import com.telvovia.edgescreen.TableProvider;
import com.telvovia.edgescreen.factory.EdgeScreenCache;
import com.telvovia.edgescreen.factory.EdgeSettingFactory;
import com.telvovia.edgescreen.ui.splash.SplashScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What a phone has and Robolectric lacks for the music panel: a media library with the songs of the
 * run, their audio (known to the host's MediaPlayer) and the bound music service.
 */
final class MusicTestHost {

    /** The device's media library: one table of audio rows. */
    public static class Library extends TableProvider {
        final SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override
        public boolean onCreate() {
            db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title, artist, album_id, is_music, title_key)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query("audio", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }
    }

    /** The panel is bought: the billing stand-in records it and the app's start takes it up. */
    static void buy() throws InterruptedException {
        BillingClient.recordPurchase("sku_music");
        Robolectric.buildActivity(SplashScreen.class).setup();
        waitFor(() -> EdgeSettingFactory.getEdgeInfo(7).isPackageAvailable());
    }

    /** Lets the main looper run until the background work the app started has posted back. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Songs (title, artist) with ids 1, 2...; those marked playable have audio. */
    static void addSongs(String[][] songs, boolean... playable) {
        Application app = RuntimeEnvironment.getApplication();
        Library library = Robolectric.buildContentProvider(Library.class).create("media").get();
        for (int i = 0; i < songs.length; i++) {
            library.db.execSQL("INSERT INTO audio VALUES (?, ?, ?, ?, 1, ?)",
                    new Object[]{i + 1, songs[i][0], songs[i][1], i + 10, songs[i][0].toLowerCase()});
            if (playable[i]) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.withAppendedPath(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "" + (i + 1))), new ShadowMediaPlayer.MediaInfo(600000, 0));
            }
        }
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
    }

    /** Panel 7 on the screen, as the overlay shows it. */
    static View show() {
        Activity window = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(window);
        window.setContentView(container);
        View panel = EdgeScreenCache.getEdgeScreen(7).createView(container);
        container.addView(panel);
        return panel;
    }
}
