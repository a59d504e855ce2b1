/*
 * Keeps the ordered list of toggle tools along with two listener lists. getTools seeds preferences
 * from getDefaultTools on first use, then rebuilds the items from the stored ids.
 * notifyStateChanged sends an (id, state) pair to every registered state listener. Tool views are
 * only added, removed and handed out through getToolViews.
 */
package com.telvovia.edgescreen.manager;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.factory.ToolItemFactory;
import com.telvovia.edgescreen.data.tool.Toggle;
import com.telvovia.edgescreen.ui.edge_setting_tool.ToolChangeListener;
import com.telvovia.edgescreen.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tool slots kept in preferences as tool_pos_keyN. State listeners are held for the life of this
 * singleton.
 */
public class ToolSetup {
    private static ToolSetup instance;

    private AppPreferences prefs = MvpApp.getInstance().getAppPreferences();
    /**
     * Nothing here removes state listeners. Null entries are accepted and skipped when notifying.
     */
    private List<ToolStateListener> stateListeners = new ArrayList<>();
    /**
     * getToolViews returns this list itself, so callers share it and can change it.
     */
    private List<ToolChangeListener> toolViews = new ArrayList<>();

    private ToolSetup() {
    }

    public static ToolSetup getInstance() {
        if (instance == null)
            instance = new ToolSetup();
        return instance;
    }

    public void notifyStateChanged(int id, int state) {
        for (ToolStateListener listener : stateListeners) {
            if (listener != null)
                listener.onStateChanged(id, state);
        }
    }

    public void addStateListener(ToolStateListener listener) {
        stateListeners.add(listener);
    }

    public void addToolView(ToolChangeListener toolView) {
        toolViews.add(toolView);
    }

    public void removeToolView(ToolChangeListener toolView) {
        toolViews.remove(toolView);
    }

    /**
     * Writes at most ten slots, tool_pos_key1 to tool_pos_key10, as many as loadTools reads, so
     * each of the nine or ten defaults is stored. SETUP_TOOL is set afterwards so seeding runs
     * once.
     */
    public void saveTools() {
        List<Object> defaultTools = getInstance().getDefaultTools();
        for (int i = 0; i < defaultTools.size() && i < 10; i++) {
            // Each default is cast to Toggle, so a factory result of another type throws
            // ClassCastException.
            Toggle toggle = (Toggle) defaultTools.get(i);
            prefs.setInt("tool_pos_key" + (i + 1), toggle.getToggleId());
        }
        prefs.setBoolean("SETUP_TOOL", true);
    }

    public List<Object> getTools() {
        if (prefs.getBoolean("SETUP_TOOL", false)) {
            return loadTools();
        } else {
            saveTools();
            return loadTools();
        }
    }

    /**
     * Builds new item objects on each call. Id 9 is appended only when AppUtils.isSimReady returns
     * true. SIM state therefore matters only at seeding, because SETUP_TOOL then blocks later
     * reseeding.
     */
    public List<Object> getDefaultTools() {
        List<Object> defaults = new ArrayList<>();
        defaults.add(ToolItemFactory.createToolItem(5));
        defaults.add(ToolItemFactory.createToolItem(2));
        defaults.add(ToolItemFactory.createToolItem(10));
        defaults.add(ToolItemFactory.createToolItem(4));
        defaults.add(ToolItemFactory.createToolItem(6));
        defaults.add(ToolItemFactory.createToolItem(3));
        defaults.add(ToolItemFactory.createToolItem(8));
        defaults.add(ToolItemFactory.createToolItem(7));
        defaults.add(ToolItemFactory.createToolItem(0));
        if (AppUtils.isSimReady())
            defaults.add(ToolItemFactory.createToolItem(9));
        return defaults;
    }

    /**
     * Reads ten slots. Any slot with no stored key loads as id -1.
     */
    public List<Object> loadTools() {
        List<Object> tools = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // When only nine defaults were seeded, slot 10 was never written and loads as -1.
            int id = prefs.getInt("tool_pos_key" + (i + 1), -1);
            tools.add(ToolItemFactory.createToolItem(id));
        }
        return tools;
    }

    public List<ToolChangeListener> getToolViews() {
        return toolViews;
    }

    public interface ToolStateListener {
        void onStateChanged(int id, int state);
    }
}
