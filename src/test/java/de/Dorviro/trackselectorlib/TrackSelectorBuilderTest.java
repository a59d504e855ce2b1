/*
 * One Robolectric test that builds a track Bundle with the chained setters and reads each value
 * back under its ExtraKeys key. The Uri comes back as a parcelable, and the title, artist and
 * duration come back as strings. Robolectric supplies the Android Uri and Bundle classes.
 */
package de.Dorviro.trackselectorlib;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J23: the track bundle builder. */
@RunWith(RobolectricTestRunner.class)
public class TrackSelectorBuilderTest {
    @Test
    public void buildsTheTrackBundle() {
        Uri uri = Uri.parse("content://media/external/audio/media/7");
        // The duration is a string and must come back unchanged as "3:20".
        Bundle track = new TrackSelectorBuilder().setUri(uri).setTitle("Song").setArtist("Artist")
                .setDuration("3:20").build();

        assertEquals(uri, track.getParcelable(TrackSelectorBuilder.ExtraKeys.KEY_URI));
        assertEquals("Song", track.getString(TrackSelectorBuilder.ExtraKeys.KEY_TITLE));
        assertEquals("Artist", track.getString(TrackSelectorBuilder.ExtraKeys.KEY_ARTIST));
        assertEquals("3:20", track.getString(TrackSelectorBuilder.ExtraKeys.KEY_DURATION));
    }
}
