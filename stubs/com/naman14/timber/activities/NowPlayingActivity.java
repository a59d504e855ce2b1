// Stand-in for the Timber music player's now-playing screen, built in code: the current track
// and artist, with previous, play/pause and next buttons; it follows the player's broadcasts.
package com.naman14.timber.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.naman14.timber.MusicPlayer;
import com.naman14.timber.MusicService;

/**
 * Only the track, the artist and three buttons are shown; Timber's now-playing screens also show
 * album art, a seek bar and shuffle and repeat controls.
 */
public class NowPlayingActivity extends Activity implements ServiceConnection {
    private TextView trackView;
    private Button playButton;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showTrack();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        trackView = new TextView(this);
        trackView.setGravity(Gravity.CENTER);
        trackView.setTextSize(20);
        root.addView(trackView);

        LinearLayout controls = new LinearLayout(this);
        controls.setGravity(Gravity.CENTER);
        controls.addView(button("Previous", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicPlayer.previous(NowPlayingActivity.this, true);
            }
        }));
        playButton = button("Play", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicPlayer.playOrPause();
            }
        });
        controls.addView(playButton);
        controls.addView(button("Next", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicPlayer.next();
            }
        }));
        root.addView(controls);
        setContentView(root);
        MusicPlayer.bindToService(this, this);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter(MusicService.META_CHANGED);
        filter.addAction(MusicService.PLAYSTATE_CHANGED);
        registerReceiver(receiver, filter);
        showTrack();
    }

    @Override
    protected void onStop() {
        unregisterReceiver(receiver);
        super.onStop();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        showTrack();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        showTrack();
    }

    private void showTrack() {
        String track = MusicPlayer.getTrackName();
        String artist = MusicPlayer.getArtistName();
        trackView.setText(track == null ? "Nothing playing" : artist == null ? track : track + "\n" + artist);
        playButton.setText(MusicPlayer.isPlaying() ? "Pause" : "Play");
    }
}
