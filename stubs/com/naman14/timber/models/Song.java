// Stand-in for the Timber music player's Song: one track of the device's media library.
package com.naman14.timber.models;

public class Song {
    public final long id;
    public final String title;
    public final String artistName;

    public Song(long id, String title, String artistName) {
        this.id = id;
        this.title = title;
        this.artistName = artistName;
    }
}
