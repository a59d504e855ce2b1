/*
 * Presenter contract for the recorder main section: loadItems builds the action list and delivers
 * it to the attached view.
 */
package com.telvovia.edgescreen.view.edge_screen_recorder.main;

import com.telvovia.edgescreen.ui.mvp.Presenter;

/**
 * Recorder main presenter.
 */

public interface RecorderMainPresenter<V extends RecorderMainView> extends Presenter<V> {

    void loadItems();

}
