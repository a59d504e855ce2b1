// Stand-in for the Timber music player's library screen, built in code: the device's songs
// (title and artist); a tap plays the list from that song and opens the now-playing screen.
package com.naman14.timber.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.naman14.timber.MusicPlayer;
import com.naman14.timber.dataloaders.SongLoader;
import com.naman14.timber.models.Song;
import com.naman14.timber.utils.TimberUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity implements AdapterView.OnItemClickListener, ServiceConnection {
    private long[] songIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The storage permission is only checked here and never requested, so without it the
        // screen shows "No songs found"; Timber's own main screen asks for the permission at
        // runtime.
        List<Song> songs = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                ? SongLoader.getAllSongs(this) : new ArrayList<Song>();
        if (songs.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("No songs found");
            setContentView(empty);
            return;
        }
        songIds = new long[songs.size()];
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < songs.size(); i++) {
            songIds[i] = songs.get(i).id;
            rows.add(songs.get(i).title + " - " + songs.get(i).artistName);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(this);
        setContentView(list);
        MusicPlayer.bindToService(this, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MusicPlayer.playAll(this, songIds, position, TimberUtils.IdType.Playlist);
        startActivity(new Intent(this, NowPlayingActivity.class));
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
