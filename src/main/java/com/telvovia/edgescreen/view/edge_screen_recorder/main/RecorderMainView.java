/*
 * View contract that receives the presenter's action items, as a list of plain objects, for
 * display.
 */
package com.telvovia.edgescreen.view.edge_screen_recorder.main;

import com.telvovia.edgescreen.ui.mvp.MvpView;

import java.util.List;

/**
 * Recorder main view.
 */

public interface RecorderMainView extends MvpView {

    void showItems(List<Object> itemList);
}
