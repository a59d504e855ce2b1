// Stand-in for the Timber music player's playback service: plays a queue of MediaStore tracks
// through android.media.MediaPlayer and broadcasts its changes (metachanged, playstatechanged,
// playlistchanged, trackerror, and refresh when the media library changes). At the end of a
// track the repeat mode decides: 0 a random track of the queue, 1 the same track again, 2 the
// next one (after the last, the first).
package com.naman14.timber;

import android.app.Service;
import android.content.ContentUris;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.IOException;
import java.util.Random;

public class MusicService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public static final String META_CHANGED = "com.naman14.timber.metachanged";
    public static final String PLAYSTATE_CHANGED = "com.naman14.timber.playstatechanged";
    public static final String REFRESH = "com.naman14.timber.refresh";
    public static final String PLAYLIST_CHANGED = "com.naman14.timber.playlistchanged";
    public static final String TRACK_ERROR = "com.naman14.timber.trackerror";

    private static final int SHUFFLE = 0;
    private static final int REPEAT_CURRENT = 1;

    private final IBinder binder = new LocalBinder();
    private final Random random = new Random();
    private MediaPlayer player;
    private long[] queue = new long[0];
    private int position = -1;
    private String trackName;
    private String artistName;
    private long albumId = -1;
    private ContentObserver libraryObserver;

    /**
     * Binding hands out this in-process binder, not a remote interface as Timber's AIDL service
     * does, so only callers in the same process can reach the service.
     */
    public class LocalBinder extends Binder {
        MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        libraryObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                notifyChange(REFRESH);
            }
        };
        getContentResolver().registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, libraryObserver);
    }

    @Override
    public void onDestroy() {
        getContentResolver().unregisterContentObserver(libraryObserver);
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    void open(long[] list, int startPosition) {
        queue = list.clone();
        notifyChange(PLAYLIST_CHANGED);
        playAt(startPosition);
    }

    void playOrPause() {
        if (player == null) {
            if (queue.length > 0) {
                playAt(Math.max(position, 0));
            }
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        notifyChange(PLAYSTATE_CHANGED);
    }

    void next() {
        if (queue.length > 0) {
            playAt(nextPosition());
        }
    }

    /** Restarts a track played for over 3 s unless forced; else goes to the one before. */
    void previous(boolean force) {
        if (queue.length == 0) {
            return;
        }
        if (!force && player != null && player.getCurrentPosition() > 3000) {
            player.seekTo(0);
            return;
        }
        playAt(position > 0 ? position - 1 : queue.length - 1);
    }

    boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    String getTrackName() {
        return trackName;
    }

    String getArtistName() {
        return artistName;
    }

    long getAlbumId() {
        return albumId;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The repeat mode comes from the preferences MusicPlayer writes, and mode 0 counts as
        // shuffle; Timber keeps shuffle and repeat as two separate settings.
        playAt(MusicPlayer.getRepeatMode() == REPEAT_CURRENT ? position : nextPosition());
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        releasePlayer();
        notifyChange(TRACK_ERROR);
        notifyChange(PLAYSTATE_CHANGED);
        return true;
    }

    private int nextPosition() {
        if (MusicPlayer.getRepeatMode() == SHUFFLE) {
            return random.nextInt(queue.length);
        }
        return (position + 1) % queue.length;
    }

    private void playAt(int newPosition) {
        releasePlayer();
        if (newPosition < 0 || newPosition >= queue.length) {
            position = -1;
            trackName = null;
            artistName = null;
            albumId = -1;
            notifyChange(META_CHANGED);
            notifyChange(PLAYSTATE_CHANGED);
            return;
        }
        position = newPosition;
        readTrack(queue[position]);
        notifyChange(META_CHANGED);

        MediaPlayer mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        mp.setOnErrorListener(this);
        try {
            mp.setDataSource(this, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, queue[position]));
            mp.prepare();
            mp.start();
            player = mp;
        } catch (IOException | RuntimeException e) {
            mp.release();
            notifyChange(TRACK_ERROR);
        }
        notifyChange(PLAYSTATE_CHANGED);
    }

    private void readTrack(long id) {
        trackName = null;
        artistName = null;
        albumId = -1;
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM_ID},
                MediaStore.Audio.Media._ID + "=?", new String[]{String.valueOf(id)}, null);
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                trackName = cursor.getString(0);
                artistName = cursor.getString(1);
                albumId = cursor.getLong(2);
            }
        } finally {
            cursor.close();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void notifyChange(String action) {
        sendBroadcast(new Intent(action).setPackage(getPackageName()));
    }
}
