package com.telvovia.edgescreen.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.view.edge_screen_recorder.RecordAction;
import com.telvovia.edgescreen.view.edge_screen_recorder.ScreenRecordService;

/**
 * Builds the ongoing notifications of EdgeService and ScreenRecordService. Both use one channel,
 * which is created from Android O.
 */
public class NotificationHelper {

    /**
     * Recording states that ScreenRecordService passes in.
     */
    private static final int STATE_RECORDING = 1;
    private static final int STATE_PAUSED = 2;

    private static final String CHANNEL_ID = "edge_service_channel";
    private static final int NOTIFICATION_ID = 1212;
    // The edge has its own id, so that a recording neither replaces nor removes its notification.
    private static final int EDGE_NOTIFICATION_ID = 1213;

    private Context context;
    private NotificationManager manager;

    public NotificationHelper(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O; earlier versions ignore the builder's channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
        }
    }

    public int getRecordingNotificationId() {
        return NOTIFICATION_ID;
    }

    public int getEdgeNotificationId() {
        return EDGE_NOTIFICATION_ID;
    }

    public NotificationCompat.Builder buildEdgeNotification(String title, String text) {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(true);
    }

    /**
     * While recording the actions are pause and stop; while paused, resume and stop.
     */
    public NotificationCompat.Builder buildRecordingNotification(int state) {
        boolean paused = state == STATE_PAUSED;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.screen_recorder))
                .setContentText(context.getString(paused ? R.string.record_state_paused : R.string.record_state_recording))
                .setOngoing(true);
        if (paused) {
            builder.addAction(android.R.drawable.ic_media_play, context.getString(R.string.record_action_resume),
                    getRecordIntent(RecordAction.resumeAction));
        } else {
            builder.addAction(android.R.drawable.ic_media_pause, context.getString(R.string.record_action_pause),
                    getRecordIntent(RecordAction.pauseAction));
        }
        builder.addAction(android.R.drawable.ic_menu_close_clear_cancel, context.getString(R.string.record_action_stop),
                getRecordIntent(RecordAction.stopAction));
        return builder;
    }

    /**
     * Replaces the recording notification in place, keeping the service in the foreground.
     */
    public void showRecordingNotification(int state) {
        manager.notify(NOTIFICATION_ID, buildRecordingNotification(state).build());
    }

    private PendingIntent getRecordIntent(String action) {
        Intent intent = new Intent(context, ScreenRecordService.class);
        intent.setAction(action);
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
