/*
 * Callback that receives the loaded recent-call items as a list.
 */
package com.telvovia.edgescreen.view.edge_recent_call;

import java.util.List;

public interface RecentCallListener {
    void onCallsLoaded(List<Object> items);
}
