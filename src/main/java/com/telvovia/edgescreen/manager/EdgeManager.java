/*
 * Holds the edge panels as a map from panel id to EdgeItem, kept in stored-position order. From
 * that map it derives a visible list of at most nine items whose package is available and whose
 * enabled preference is set. getInstance builds the map once from nine fixed ids. addEdgeItem and
 * updateItems each re-sort the map and rebuild the visible list. The class also starts EdgeService
 * by intent, passes events and stop requests to whatever service instance setService last stored,
 * and runs the refresh and list-update callbacks.
 */
package com.telvovia.edgescreen.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.callback.EdgeRefreshListener;
import com.telvovia.edgescreen.callback.ListUpdateListener;
import com.telvovia.edgescreen.factory.EdgeSettingFactory;
import com.telvovia.edgescreen.model.edge.EdgeItem;
import com.telvovia.edgescreen.overlay.EdgeAnimationListener;
import com.telvovia.edgescreen.service.EdgeService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EdgeManager {

    private static EdgeManager instance;
    private List<ListUpdateListener> listUpdateListeners;
    private List<EdgeRefreshListener> refreshListeners;
    /**
     * A LinkedHashMap keeps insertion order, which sortItems relies on to hold items in position
     * order.
     */
    private HashMap<Integer, Object> enabledItems;
    private List<Object> visibleItems;
    private EdgeService service;
    /**
     * The fixed id order that init loads and that getPositionItems returns.
     */
    private int[] positions;

    private EdgeManager() {
        this.listUpdateListeners = new ArrayList<>();
        this.refreshListeners = new ArrayList<>();
        this.enabledItems = new LinkedHashMap<>();
        this.visibleItems = new ArrayList<>();
    }

    public static EdgeManager getInstance() {
        if (instance == null) {
            instance = new EdgeManager();
            // instance is assigned before init runs, so a getInstance call made during init
            // returns this same partly filled object rather than building another.
            instance.init();
        }
        return instance;
    }

    private void init() {
        positions = new int[]{
                1,
                2,
                3,
                4,
                5,
                7,
                6,
                8,
                9
        };
        // Ids whose factory entry is null or whose package is unavailable are skipped by
        // addEdgeItem.
        for (int id : positions) {
            addEdgeItem(id);
        }
        sortItems();
        rebuildVisibleItems();
    }

    // Orders the items by their stored position preference.
    private void sortItems() {
        List<Map.Entry<Integer, Object>> entries = new ArrayList<>(this.enabledItems.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<Integer, Object>>() {
            @Override
            public int compare(Map.Entry<Integer, Object> x, Map.Entry<Integer, Object> y) {
                // Ids with no stored position get 999 and sort last. Collections.sort is stable,
                // so ties keep their current order. Example: id 3 stored at 0 and id 1 unset put
                // id 3 first.
                int xPosition = getPositionPref(x.getKey());
                int yPosition = getPositionPref(y.getKey());

                int diff = xPosition - yPosition;
                if (diff == 0) {
                    return 0;
                } else {
                    return diff < 0 ? -1 : 1;
                }
            }
        });
        // A LinkedHashMap cannot be reordered in place, so it is cleared and refilled in sorted
        // order.
        this.enabledItems.clear();
        for (Map.Entry<Integer, Object> entry : entries) {
            this.enabledItems.put(entry.getKey(), entry.getValue());
        }
    }

    // At most nine items are shown; any further enabled ones get disabled.
    private void rebuildVisibleItems() {
        this.visibleItems.clear();
        for (Object item : this.enabledItems.values()) {
            EdgeItem edgeInfo = (EdgeItem) item;
            if (edgeInfo.isPackageAvailable() && edgeInfo.readEnabledPref()) {
                if (this.visibleItems.size() < 9) {
                    this.visibleItems.add(item);
                } else {
                    // Eligible items beyond the ninth get their enabled preference cleared, so
                    // they stay hidden on later rebuilds too.
                    saveEnabled(edgeInfo.getId(), false);
                }
            }
        }
    }

    /**
     * Does nothing until setService has stored a service.
     */
    public void dispatchToService(int slideType, EdgeAnimationListener animationListener) {
        if (this.service != null) {
            this.service.handleEvent(slideType, animationListener);
        }
    }

    /**
     * Only sends another start intent, with fromBoot false; nothing is stopped first.
     */
    public void restartService() {
        this.startEdgeService(false);
    }

    public void stopService() {
        if (this.service != null) {
            this.service.stopEdge();
        }
    }

    private int getPositionPref(int id) {
        return MvpApp.getInstance()
                .getAppPreferences()
                .getInt("pref_edge_position" + id, 999);
    }

    public void addEdgeItem(int id) {
        EdgeItem edgeItem = EdgeSettingFactory.getEdgeInfo(id);
        // Re-adding an existing id replaces its item, and the sort that follows settles its place.
        if (edgeItem == null || !edgeItem.isPackageAvailable()) return;
        this.enabledItems.put(id, edgeItem);
        sortItems();
        rebuildVisibleItems();
    }

    public void savePosition(int id, int position) {
        MvpApp.getInstance()
                .getAppPreferences()
                .setInt("pref_edge_position" + id, position);
    }

    public void saveEnabled(int id, boolean enabled) {
        MvpApp.getInstance()
                .getAppPreferences()
                .setBoolean("pref_edge_enable" + id, enabled);
    }

    public void updateItems(List<Object> selectedItems) {
        this.enabledItems.clear();
        // Every element must be an EdgeItem, or the loop throws ClassCastException. Ids left out
        // of selectedItems drop out of the map.
        for (EdgeItem edgeItem : (List<EdgeItem>) (Object) selectedItems) {
            this.enabledItems.put(edgeItem.getId(), edgeItem);
        }
        sortItems();
        rebuildVisibleItems();
        // Listeners run only after the visible list has been rebuilt, so they read the new state.
        notifyListUpdated();
    }

    public void notifyListUpdated() {
        for (ListUpdateListener listener : this.listUpdateListeners) {
            if (listener != null) {
                listener.onListUpdated();
            }
        }
    }

    public void startEdgeService(boolean fromBoot) {
        Context context = MvpApp.getInstance();
        Intent intent = new Intent(context.getApplicationContext(), EdgeService.class);
        intent.setPackage(context.getPackageName());
        intent.setAction(EdgeService.ACTION_START);
        // Uses startForegroundService only for boot starts on API 26 or later; all other starts
        // use startService.
        if (fromBoot && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public void addRefreshListener(EdgeRefreshListener trigger) {
        this.refreshListeners.add(trigger);
    }

    public void addListUpdateListener(ListUpdateListener trigger) {
        this.listUpdateListeners.add(trigger);
    }

    public void removeListUpdateListener(ListUpdateListener trigger) {
        this.listUpdateListeners.remove(trigger);
    }

    public void notifyRefresh() {
        for (EdgeRefreshListener refreshListener : this.refreshListeners) {
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
    }

    public int getVisibleCount() {
        return this.visibleItems.size();
    }

    public Object getVisibleItem(int index) {
        // index must be below getVisibleCount().
        return this.visibleItems.get(index);
    }

    public List<Object> getEnabledItems() {
        List<Object> items = new ArrayList<>();
        for (Object item : this.enabledItems.values()) {
            EdgeItem edgeInfo = (EdgeItem) item;
            // Availability is checked again here, because a package can stop being available after
            // its item was added.
            if (!edgeInfo.isPackageAvailable()) continue;
            items.add(item);
        }
        return items;
    }

    public List<Object> getPositionItems() {
        List<Object> items = new ArrayList<>();
        for (int id : this.positions) {
            // Asks the factory again for each fixed id and applies no availability filter, unlike
            // getEnabledItems.
            items.add(EdgeSettingFactory.getEdgeInfo(id));
        }
        return items;
    }

    public EdgeService getService() {
        return this.service;
    }

    public void setService(EdgeService service) {
        this.service = service;
    }
}
