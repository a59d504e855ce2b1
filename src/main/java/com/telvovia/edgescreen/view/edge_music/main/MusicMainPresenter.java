package com.telvovia.edgescreen.view.edge_music.main;

import com.naman14.timber.listeners.MusicStateListener;
import com.telvovia.edgescreen.ui.mvp.Presenter;

/**
 * Music section presenter. It combines Presenter with MusicStateListener and adds song loading.
 */
public interface MusicMainPresenter<V extends MusicMainView> extends MusicStateListener, Presenter<V> {
    void loadSongs();
}
