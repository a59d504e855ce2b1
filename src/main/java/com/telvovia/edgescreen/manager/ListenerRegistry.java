/*
 * Groups PermissionResultListener objects by request code, so a permission result reaches only
 * those registered for that code. Dispatching leaves listeners registered; only removeListeners
 * drops them, all at once for a code.
 */
package com.telvovia.edgescreen.manager;

import com.telvovia.edgescreen.permission.PermissionResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ListenerRegistry {

    private static ListenerRegistry instance;
    private HashMap<Integer, List<PermissionResultListener>> listenersByKey;

    private ListenerRegistry() {
        this.listenersByKey = new LinkedHashMap<>();
    }

    public static ListenerRegistry getInstance() {
        if (instance == null) {
            instance = new ListenerRegistry();
        }
        return instance;
    }

    public void addListener(int requestCode, PermissionResultListener listener) {
        // The first listener for a code creates its list; later ones are appended, duplicates
        // included.
        if (this.listenersByKey.containsKey(requestCode)) {
            List<PermissionResultListener> listeners = this.listenersByKey.get(requestCode);
            if (listeners != null) {
                listeners.add(listener);
            }
        } else {
            List<PermissionResultListener> listeners = new ArrayList<>();
            listeners.add(listener);
            this.listenersByKey.put(requestCode, listeners);
        }
    }

    public void dispatchAdded(int requestCode, String[] permissions) {
        // An unregistered code does nothing. Otherwise each non-null listener gets onGranted with
        // the same code and array.
        if (this.listenersByKey.containsKey(requestCode)) {
            List<PermissionResultListener> listeners = this.listenersByKey.get(requestCode);
            for (PermissionResultListener listener : listeners) {
                if (listener != null) {
                    listener.onGranted(requestCode, permissions);
                }
            }
        }
    }

    public void dispatchRemoved(int requestCode, String[] permissions) {
        // Mirrors dispatchAdded, calling onDenied instead.
        if (this.listenersByKey.containsKey(requestCode)) {
            List<PermissionResultListener> listeners = this.listenersByKey.get(requestCode);
            for (PermissionResultListener listener : listeners) {
                if (listener != null) {
                    listener.onDenied(requestCode, permissions);
                }
            }
        }
    }

    public void removeListeners(int requestCode) {
        // Drops every listener for the code in one step.
        this.listenersByKey.remove(requestCode);
    }
}
