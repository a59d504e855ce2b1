/*
 * Callback that BackgroundManager.notifyListeners runs for each registered, non-null listener.
 */
package com.telvovia.edgescreen.callback;

public interface BackgroundChangeListener {
    void onBackgroundChanged();
}
