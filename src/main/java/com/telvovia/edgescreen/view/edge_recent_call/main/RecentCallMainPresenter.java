/*
 * Presenter contract whose only extra operation asks for the recent calls.
 */
package com.telvovia.edgescreen.view.edge_recent_call.main;

import com.telvovia.edgescreen.ui.mvp.Presenter;

public interface RecentCallMainPresenter<V extends RecentCallMainView> extends Presenter<V> {
    void loadCalls();
}
