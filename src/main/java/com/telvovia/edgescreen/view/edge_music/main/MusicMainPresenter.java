package com.telvovia.edgescreen.view.edge_music.main;

import com.naman14.timber.f.a_2;
import com.telvovia.edgescreen.ui.mvp.Presenter;

/**
 * Music section presenter. It combines Presenter with a_2 and adds song loading.
 */
public interface MusicMainPresenter<V extends MusicMainView> extends a_2, Presenter<V> {
    void loadSongs();
}
