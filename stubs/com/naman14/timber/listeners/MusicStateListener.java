// Stand-in for the Timber music player's MusicStateListener: reacts to the player's broadcasts.
package com.naman14.timber.listeners;

public interface MusicStateListener {
    void restartLoader();

    void onPlaylistChanged();

    void onMetaChanged();
}
