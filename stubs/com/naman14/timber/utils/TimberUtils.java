// Stand-in for the Timber music player's TimberUtils.
package com.naman14.timber.utils;

import android.content.ContentUris;
import android.net.Uri;

public class TimberUtils {
    /**
     * Timber's IdType also has NA, Artist and Album.
     */
    public enum IdType {
        Playlist
    }

    public static Uri getAlbumArtUri(long albumId) {
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }
}
