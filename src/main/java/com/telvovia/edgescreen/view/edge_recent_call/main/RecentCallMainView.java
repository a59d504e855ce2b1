/*
 * View contract the presenter calls with the loaded call items.
 */
package com.telvovia.edgescreen.view.edge_recent_call.main;

import com.telvovia.edgescreen.ui.mvp.MvpView;

import java.util.List;

public interface RecentCallMainView extends MvpView {
    void showCalls(List<Object> pItemList);
}
