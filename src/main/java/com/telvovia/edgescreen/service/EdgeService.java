/*
 * Foreground service that owns the edge overlay window: it registers itself with EdgeManager,
 * shows the EdgeWindowManager singleton and keeps a persistent notification while running. Start
 * and stop arrive as intent actions; other callers reach the running instance through EdgeManager
 * to reposition, animate or refresh the window. A ConfigChangeReceiver is registered for the
 * service's lifetime so orientation changes come back in through updateOrientation.
 */
package com.telvovia.edgescreen.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.manager.EdgeManager;
import com.telvovia.edgescreen.overlay.EdgeAnimationListener;
import com.telvovia.edgescreen.overlay.EdgeWindowManager;
import com.telvovia.edgescreen.receiver.ConfigChangeReceiver;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.util.NotificationHelper;

public class EdgeService extends Service {

    /**
     * Both actions end with AppUtils.getPackageName(), so senders must build them the same way.
     */
    public static final String ACTION_START = "EDGE_ACTION_START" + AppUtils.getPackageName();
    public static final String ACTION_STOP = "EDGE_ACTION_STOP" + AppUtils.getPackageName();

    private EdgeWindowManager edgeWindow;
    private NotificationHelper notificationHelper;

    private AppPreferences prefs = MvpApp.getInstance().getAppPreferences();
    private EdgeManager edgeState = MvpApp.getInstance().getEdgeManager();

    private BroadcastReceiver orientationReceiver = new ConfigChangeReceiver();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationHelper = new NotificationHelper(this);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the service.
        registerReceiver(orientationReceiver, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(orientationReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();

            // A SecurityException while starting clears the EdgeManager reference and stops the
            // service instead of letting the exception propagate.
            if (action.equals(ACTION_START)) {
                try {
                    startEdge();
                } catch (SecurityException ex) {
                    edgeState.setService(null);
                    stopSelf();
                }
            } else if (action.equals(ACTION_STOP)) {
                stopEdge();
            } else {
                // Unknown actions and null intents start the edge only when no service is
                // registered, so a repeated start does not rebuild the window.
                if (edgeState.getService() == null) {
                    startEdge();
                }
            }
        } else {
            if (edgeState.getService() == null) {
                startEdge();
            }
        }

        // START_STICKY lets the system restart the service with a null intent, which takes the
        // null-intent branch above.
        return START_STICKY;
    }

    public void startEdge() {
        edgeState.setService(this);

        // The window is created and shown once; later calls only reassert foreground state.
        if (edgeWindow == null) {
            edgeWindow = EdgeWindowManager.getInstance();
            edgeWindow.show();
        }

        startForeground(notificationHelper.getEdgeNotificationId(),
                notificationHelper.buildEdgeNotification(getString(R.string.app_notification_title),
                        getString(R.string.app_notification_description)).build());
    }

    public void updateOrientation(int orientation) {
        if (edgeWindow != null) {
            edgeWindow.setEdgePosition(orientation);
        }
    }

    public void handleEvent(int slideType, EdgeAnimationListener edgeAnimationListener) {
        if (edgeWindow != null) {
            edgeWindow.slideEdge(slideType, edgeAnimationListener);
        }
    }

    public void stopEdge() {
        // Edge is saved as disabled and EdgeManager is asked to refresh before the window is torn
        // down; stopForeground(true) also removes the notification.
        prefs.setBoolean(AppUtils.getString(R.string.pref_edge_enable), false);
        edgeState.notifyRefresh();

        if (edgeWindow != null) {
            edgeWindow.destroy();
            edgeWindow = null;
        }

        stopForeground(true);
        stopSelf();
    }

    public void refreshEdge() {
        if (edgeWindow != null) {
            edgeWindow.refreshEdge();
        }
    }
}
