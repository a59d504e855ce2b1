/*
 * Checks the bought music panel, edge 7, end to end. MusicTestHost records the purchase and runs
 * the splash until edge 7 reports its package available. It then supplies three playable songs,
 * binds the music service and shows the panel in a plain activity. The test grants storage through
 * PermissionScreen and waits for the first song to load and play. It then taps play, repeat, next,
 * previous and the two launch buttons, reading the title, MusicPlayer's state and the play
 * button's drawable after each tap.
 */
package com.telvovia.edgescreen.view.edge_music.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.naman14.timber.MusicPlayer;
import com.naman14.timber.activities.MainActivity;
import com.naman14.timber.activities.NowPlayingActivity;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.factory.EdgeSettingFactory;
import com.telvovia.edgescreen.ui.dummy.PermissionScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EdgeMusicMainTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by the test before tap() and playIcon() read views from it.
     */
    private View panel;

    @Test
    public void boughtPanelPlaysPausesAndSkipsTheSongsOfTheRun() throws Exception {
        // Before buying, edge 7 is not available, so the availability buy() waits for is a real
        // change.
        assertFalse(EdgeSettingFactory.getEdgeInfo(7).isPackageAvailable());
        MusicTestHost.buy();
        MusicTestHost.addSongs(new String[][]{{"Alpha", "Ann"}, {"Beta", "Bob"}, {"Gamma", "Cid"}}, true, true, true);
        panel = MusicTestHost.show();
        // Drops screens the purchase and splash started, so the next read is the permission
        // request.
        shadowOf(app).clearNextStartedActivities();

        // The sub part asks for storage through PermissionScreen; the grant loads and plays.
        tap(R.id.btnRequestPermission);
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionScreen.class.getName(), ask.getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The permission is granted before the screen runs, so PermissionScreen finds it already
        // held.
        Robolectric.buildActivity(PermissionScreen.class, ask).setup();
        TextView name = panel.findViewById(R.id.song_name);
        // Loading runs in the background, so waitFor idles the looper until the title shows the
        // first song.
        MusicTestHost.waitFor(() -> "Alpha".contentEquals(name.getText()));
        assertEquals(View.GONE, panel.findViewById(R.id.permissionLayout).getVisibility());
        assertEquals("Ann", ((TextView) panel.findViewById(R.id.song_artist)).getText().toString());
        assertTrue(MusicPlayer.isPlaying());
        // While playing, the button shows the pause drawable; playIcon compares by the resource id
        // the drawable was created from.
        assertEquals(R.drawable.ic_music_pause, playIcon());

        tap(R.id.btn_play);
        assertFalse(MusicPlayer.isPlaying());
        assertEquals(R.drawable.ic_music_play, playIcon());
        tap(R.id.btn_play);
        assertTrue(MusicPlayer.isPlaying());

        tap(R.id.btnRepeat);
        tap(R.id.btnRepeat); // repeat all: next goes in order
        tap(R.id.btn_next);
        assertEquals("Beta", name.getText().toString());
        tap(R.id.btn_prev);
        assertEquals("Alpha", name.getText().toString());
        // Under repeat all, previous from the first song wraps to the last one, Gamma.
        tap(R.id.btn_prev);
        assertEquals("Gamma", name.getText().toString());

        tap(R.id.btnNowPlaying);
        assertEquals(NowPlayingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        tap(R.id.btnLibrary);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private int playIcon() {
        // Robolectric's drawable shadow records the resource a drawable was loaded from, so the
        // icon can be compared by id.
        return shadowOf(((ImageView) panel.findViewById(R.id.btn_play)).getDrawable()).getCreatedFromResId();
    }

    private void tap(int id) {
        panel.findViewById(id).performClick();
        // Idles after each click so the UI updates the click posted are applied before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
