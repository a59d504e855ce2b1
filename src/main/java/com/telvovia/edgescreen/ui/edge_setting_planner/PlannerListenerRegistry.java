/*
 * Process-wide registry, created on the first getInstance call, that holds planner listeners and
 * calls onDataChanged on each non-null one.
 */
package com.telvovia.edgescreen.ui.edge_setting_planner;

import java.util.ArrayList;
import java.util.List;

public class PlannerListenerRegistry {

    private static PlannerListenerRegistry instance;
    /**
     * Typed as Object, but addListener accepts only PlannerListener, so the cast in
     * notifyListeners holds.
     */
    private List<Object> listeners = new ArrayList<>();

    private PlannerListenerRegistry() {

    }

    public static PlannerListenerRegistry getInstance() {
        if (instance == null) {
            instance = new PlannerListenerRegistry();
        }
        return instance;
    }

    public void addListener(PlannerListener listener) {
        listeners.add(listener);
    }

    /**
     * Calls listeners in registration order; a listener added twice is called twice.
     */
    public void notifyListeners() {
        for (Object obj : listeners) {
            if (obj == null) {
                continue;
            }

            ((PlannerListener) obj).onDataChanged();
        }
    }
}
