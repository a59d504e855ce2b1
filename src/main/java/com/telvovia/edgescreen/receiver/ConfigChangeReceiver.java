/*
 * Reacts to configuration changes by reading the current orientation, logging it, and passing it
 * to the running EdgeService so the edge window can reposition.
 */
package com.telvovia.edgescreen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.telvovia.edgescreen.manager.EdgeManager;
import com.telvovia.edgescreen.service.EdgeService;
import com.telvovia.edgescreen.util.Logger;

public class ConfigChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action == null) {
            return;
        }

        if (action.equals(Intent.ACTION_CONFIGURATION_CHANGED)) {
            // The broadcast intent carries no orientation, so it is read from the current resource
            // configuration.
            int orientation = context.getResources().getConfiguration().orientation;

            switch (orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    Logger.logInfo("Orientation is LANDSCAPE");
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    Logger.logInfo("Orientation is PORTRAIT");
                    break;
            }

            // Values other than landscape and portrait are not logged but are still forwarded; if
            // no service is registered in EdgeManager, the change is dropped.
            EdgeService edgeService = EdgeManager.getInstance().getService();
            if (edgeService != null) {
                edgeService.updateOrientation(orientation);
            }
        }
    }
}
