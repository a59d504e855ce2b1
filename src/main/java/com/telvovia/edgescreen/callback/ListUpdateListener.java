/*
 * Callback that EdgeManager.notifyListUpdated runs, including after updateItems replaces the
 * enabled set.
 */
package com.telvovia.edgescreen.callback;

public interface ListUpdateListener {
    void onListUpdated();
}
