/*
 * Builds the section's two action items, capture first and then recording, and hands them to the
 * attached view in one showItems call.
 */
package com.telvovia.edgescreen.view.edge_screen_recorder.main;

import com.telvovia.edgescreen.factory.ScreenActionItemFactory;
import com.telvovia.edgescreen.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Recorder main presenter implementation.
 */

public class RecorderMainPresenterImpl<V extends RecorderMainView>
        extends BasePresenter<V> implements RecorderMainPresenter<V> {

    @Override
    public void loadItems() {
        List<Object> itemList = new ArrayList<>();

        // 1: screen capture, 2: screen recording
        itemList.add(ScreenActionItemFactory.createScreenActionItem(1));
        itemList.add(ScreenActionItemFactory.createScreenActionItem(2));

        // Runs synchronously, so a view must be attached first, and it receives the list before
        // loadItems returns.
        getView().showItems(itemList);
    }
}
