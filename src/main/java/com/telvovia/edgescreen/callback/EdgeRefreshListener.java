/*
 * Callback that EdgeManager.notifyRefresh runs for each registered, non-null listener.
 */
package com.telvovia.edgescreen.callback;

public interface EdgeRefreshListener {
    void onRefresh();
}
