/*
 * Fans out setting changes to edge views: one shared instance, created on the first getInstance
 * call, keeps a list of EdgeViewListener objects and forwards every SettingChangeListener callback
 * to each of them in the order they were added, skipping null entries. Callers register with
 * addListener and unregister with removeListener, and registrations last as long as the shared
 * instance.
 */
package com.telvovia.edgescreen.ui.setting;

import com.telvovia.edgescreen.overlay.EdgeViewListener;

import java.util.ArrayList;
import java.util.List;

public class SettingChangeDispatcher implements SettingChangeListener {

    /**
     * ArrayList accepts duplicates, so a listener added twice receives each change twice and needs
     * two removeListener calls to be dropped fully.
     */
    private List<EdgeViewListener> listeners = new ArrayList<>();
    private static SettingChangeDispatcher instance;

    private SettingChangeDispatcher() {

    }

    public static SettingChangeDispatcher getInstance() {
        if (instance == null) {
            instance = new SettingChangeDispatcher();
        }
        return instance;
    }

    @Override
    public void onOpacityChanged(float opacity) {
        // Null entries are skipped because addListener does not reject them.
        for (EdgeViewListener listener : listeners) {
            if (listener != null) listener.setOpacity(opacity);
        }
    }

    @Override
    public void onWidthChanged(int width) {
        for (EdgeViewListener listener : listeners) {
            if (listener != null) listener.onEdgeWidthChanged(width);
        }
    }

    public void addListener(EdgeViewListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(EdgeViewListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void onHeightChanged(int height) {
        for (EdgeViewListener listener : listeners) {
            if (listener != null) listener.onEdgeHeightChanged(height);
        }
    }

    @Override
    public void onOffsetChanged(int offset) {
        for (EdgeViewListener listener : listeners) {
            if (listener != null) listener.onEdgeOffsetChanged(offset);
        }
    }

    @Override
    public void onColorChanged(int color) {
        for (EdgeViewListener listener : listeners) {
            if (listener != null) listener.setTint(color);
        }
    }

    @Override
    public void onSideChanged(int side) {
        for (EdgeViewListener listener : listeners) {
            if (listener != null) listener.setSide(side);
        }
    }
}
