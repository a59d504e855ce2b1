/*
 * Passes a loaded list of recent calls to every registered, non-null RecentCallListener. Each one
 * receives the same list object, so a listener that changes it affects the listeners after it.
 */
package com.telvovia.edgescreen.manager;

import com.telvovia.edgescreen.view.edge_recent_call.RecentCallListener;

import java.util.ArrayList;
import java.util.List;

public class RecentCallManager {

    private static RecentCallManager instance;

    private List<RecentCallListener> listeners;

    private RecentCallManager() {
        this.listeners = new ArrayList<>();
    }

    public static RecentCallManager getInstance() {
        if (instance == null) {
            instance = new RecentCallManager();
        }
        return instance;
    }

    public void addListener(RecentCallListener recentCallListener) {
        this.listeners.add(recentCallListener);
    }

    public void notifyListeners(List<Object> calls) {
        for (RecentCallListener listener : this.listeners) {
            if (listener != null) {
                listener.onCallsLoaded(calls);
            }
        }
    }
}
