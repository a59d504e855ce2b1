/*
 * Loads every song on the device in a background task and plays them as one queue once two things
 * are true: the song ids are ready and the music service is bound. Whichever of those finishes
 * last triggers playback. The ids wait in queueIds, written under the instance lock by the
 * background thread and taken and cleared under the same lock on the main thread. attachView must
 * run first, because it binds the service, creates the handler used to refresh the view 200 ms
 * after playback starts, and registers a receiver that maps music-service broadcasts onto view
 * updates.
 */
package com.telvovia.edgescreen.view.edge_music.main;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import com.naman14.timber.dataloaders.SongLoader;
import com.naman14.timber.MusicPlayer;
import com.naman14.timber.models.Song;
import com.naman14.timber.utils.TimberUtils;
import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MusicMainPresenterImpl<V extends MusicMainView> extends
        BasePresenter<V> implements ServiceConnection, MusicMainPresenter<V> {

    private MusicStateReceiver receiver;
    /**
     * Set only in onServiceConnected and never reset here, because onServiceDisconnected does
     * nothing.
     */
    private boolean serviceBound = false;
    /**
     * null means nothing is waiting to play; a non-null array is a loaded queue not yet handed to
     * the player.
     */
    private long[] queueIds;
    /**
     * Created in attachView and used by startPlaybackIfReady to delay the view refresh.
     */
    Handler handler;

    /**
     * Copies each song's id into queueIds in list order. An empty list yields a zero-length array,
     * never null.
     */
    private void cacheQueueIds(List<Song> songs) {
        long[] ids = new long[songs.size()];
        for (int i = 0; i < songs.size(); i++) {
            ids[i] = songs.get(i).id;
        }
        synchronized (this) {
            this.queueIds = ids;
        }
    }

    private void refreshPlayState() {
        getView().updatePlayButton();
    }

    private void startPlaybackIfReady() {
        // The check and the clear share one lock, so the queue is handed to the player at most
        // once.
        synchronized (MusicMainPresenterImpl.this) {
            if (queueIds == null || !serviceBound) {
                return;
            }

            // Playback starts at index 0 of queueIds. This also runs for a zero-length queue. The
            // queue is then cleared, so a later call does not start it again.
            MusicPlayer.playAll(MvpApp.getInstance(), queueIds, 0, TimberUtils.IdType.Playlist);
            queueIds = null;
        }

        // Runs outside the lock, and only on the call that actually started playback, because the
        // other calls returned early.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getView().refreshUi();
            }
        }, 200);
    }

    /**
     * Static, with the presenter passed in, so the task holds the presenter only through this
     * field until it finishes.
     */
    private static final class LoadSongsTask extends AsyncTask<Void, Integer, Void> {
        MusicMainPresenterImpl presenter;

        LoadSongsTask(MusicMainPresenterImpl presenter) {
            this.presenter = presenter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the main thread. queueIds is written here, under the presenter's lock, and
            // read on the main thread.
            ArrayList<Song> songs = SongLoader.getAllSongs(MvpApp.getInstance());
            presenter.cacheQueueIds(songs);
            return null;
        }

        @Override
        protected void onPostExecute(Void nothing) {
            // Runs on the main thread; if the service is not bound yet, this returns early and
            // onServiceConnected starts playback later.
            presenter.startPlaybackIfReady();
        }
    }

    @Override
    public void attachView(V mvpView) {
        super.attachView(mvpView);
        // onServiceConnected is the callback that later marks the service bound and may start
        // playback.
        MusicPlayer.bindToService(MvpApp.getInstance(), this);
        registerStateReceiver();
        // new Handler() takes the looper of the calling thread, so attachView must be called on a
        // thread that has one.
        handler = new Handler();
    }

    @Override
    public void loadSongs() {
        // Each call starts a new task, and a load that finishes while a queue is still pending
        // replaces queueIds.
        new LoadSongsTask(this).execute();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        serviceBound = true;
        // Starts playback if the songs finished loading first; otherwise the task's onPostExecute
        // does it.
        startPlaybackIfReady();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }


    // Track metadata changed
    @Override
    public void onMetaChanged() {
        // A track change redraws both the play button and the song details.
        getView().updatePlayButton();
        getView().updateSongInfo();
    }

    // Library refresh requested
    @Override
    public void restartLoader() {

    }

    // Playlist changed
    @Override
    public void onPlaylistChanged() {

    }

    /**
     * Handles playback state broadcasts from the music service.
     */
    private static final class MusicStateReceiver extends BroadcastReceiver {

        private final MusicMainPresenterImpl presenter;

        public MusicStateReceiver(MusicMainPresenterImpl presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (presenter != null) {
                // The action is matched against the five actions registered in
                // registerStateReceiver, and any other action is ignored.
                if (action.equals("com.naman14.timber.metachanged")) {
                    presenter.onMetaChanged();
                } else if (action.equals("com.naman14.timber.playstatechanged")) {
                    // A play-state change redraws only the play button.
                    presenter.refreshPlayState();
                } else if (action.equals("com.naman14.timber.refresh")) {
                    presenter.restartLoader();
                } else if (action.equals("com.naman14.timber.playlistchanged")) {
                    presenter.onPlaylistChanged();
                } else if (action.equals("com.naman14.timber.trackerror")) {
                    Toast.makeText(MvpApp.getInstance(), R.string.error_playing_track, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void registerStateReceiver() {
        // A receiver of an earlier attach goes, so they do not pile up.
        if (receiver != null) {
            MvpApp.getInstance().unregisterReceiver(receiver);
        }
        IntentFilter filter = new IntentFilter();
        // A new receiver is made on each call, holding this presenter.
        receiver = new MusicStateReceiver(this);
        filter.addAction("com.naman14.timber.playstatechanged");
        filter.addAction("com.naman14.timber.metachanged");
        filter.addAction("com.naman14.timber.refresh");
        filter.addAction("com.naman14.timber.playlistchanged");
        filter.addAction("com.naman14.timber.trackerror");
        MvpApp.getInstance().registerReceiver(receiver, filter);
    }
}
