/*
 * Walks the music panel's repeat button through its cycle and checks what each mode does when a
 * track reaches its end. Repeat one replays the same song, repeat all moves to the next, and a
 * song with no registered audio shows a toast and stops playback. Storage permission is granted
 * before the panel is shown, so the songs load without the permission screen.
 */
package com.telvovia.edgescreen.view.edge_music.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.naman14.timber.MusicPlayer;
import com.telvovia.edgescreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MusicRepeatTest {

    @Test
    public void repeatCyclesShuffleOneAllAndDecidesWhatFollowsATrack() throws Exception {
        MusicTestHost.buy();
        // The third song, Gamma, is added without audio, which the failed-play step relies on.
        MusicTestHost.addSongs(new String[][]{{"Alpha", "Ann"}, {"Beta", "Bob"}, {"Gamma", "Cid"}}, true, true, false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        View panel = MusicTestHost.show();
        TextView name = panel.findViewById(R.id.song_name);
        TextView repeat = panel.findViewById(R.id.repeat_desc);
        // Both the first title and the repeat label must be filled before the starting mode can be
        // read.
        MusicTestHost.waitFor(() -> "Alpha".contentEquals(name.getText()) && repeat.length() > 0);
        assertEquals("Shuffle", repeat.getText().toString());

        tapRepeat(panel);
        assertEquals("Repeat one", repeat.getText().toString());
        // Under repeat one, the finished track starts again, so the title stays Alpha and playback
        // continues.
        trackEnds();
        assertEquals("Alpha", name.getText().toString());
        assertTrue(MusicPlayer.isPlaying());

        tapRepeat(panel);
        assertEquals("Repeat all", repeat.getText().toString());
        trackEnds();
        assertEquals("Beta", name.getText().toString());

        // A song that can't be played is reported and leaves the player stopped.
        trackEnds();
        assertEquals("Gamma", name.getText().toString());
        assertEquals("This track cannot be played", ShadowToast.getTextOfLatestToast());
        assertFalse(MusicPlayer.isPlaying());

        tapRepeat(panel);
        assertEquals("Shuffle", repeat.getText().toString());
    }

    private static void tapRepeat(View panel) {
        panel.findViewById(R.id.btnRepeat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void trackEnds() {
        // Each song is registered with 600000 ms, ten minutes, of audio, so ten minutes and one
        // second of looper time carries playback just past a track's end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10).plusSeconds(1));
    }
}
