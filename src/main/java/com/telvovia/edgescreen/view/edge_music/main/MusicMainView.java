/*
 * Redraw callbacks the music presenter invokes after metadata, play-state or playback-start
 * events.
 */
package com.telvovia.edgescreen.view.edge_music.main;

import com.telvovia.edgescreen.ui.mvp.MvpView;

public interface MusicMainView extends MvpView {

    void updateSongInfo();
    void refreshUi();
    void updatePlayButton();
}
