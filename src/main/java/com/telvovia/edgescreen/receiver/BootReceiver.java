/*
 * Starts the edge service with startEdgeService(true) only when the edge preference is enabled,
 * then on every broadcast asks SaleScheduler to schedule the big sale, whatever the edge setting.
 */
package com.telvovia.edgescreen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.external.sale.SaleScheduler;
import com.telvovia.edgescreen.manager.EdgeManager;

public class BootReceiver extends BroadcastReceiver {

    private EdgeManager edgeState = MvpApp.getInstance().getEdgeManager();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (MvpApp.getInstance().getAppPreferences().isEdgeEnabled()) {
            edgeState.startEdgeService(true);
        }

        SaleScheduler.getInstance().scheduleBigSale(context);
    }
}
