/*
 * Declares the presenter operations SetupScreen uses: hand over the list of setup pages, then
 * start loading them.
 */
package com.telvovia.edgescreen.ui.setup;

import com.telvovia.edgescreen.ui.mvp.Presenter;

import java.util.List;

public interface SetupPresenterContract<V extends SetupView> extends Presenter<V> {
    void startLoading();

    void setPages(List<Object> pages);
}
