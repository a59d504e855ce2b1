/*
 * Service that owns one ScreenRecorder for its lifetime and drives it from start, stop, pause and
 * resume intents whose actions are the RecordAction constants. The recorder is initialized in
 * onCreate and released in onDestroy, so every command works on the same instance. Start needs the
 * consent result code and data carried as extras. Stop ends recording, leaves foreground mode and
 * stops the service.
 */
package com.telvovia.edgescreen.view.edge_screen_recorder;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.telvovia.edgescreen.util.NotificationHelper;

public class ScreenRecordService extends Service {

    private NotificationHelper notifier;
    private ScreenRecorder recorder;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notifier = new NotificationHelper(this);
        recorder = new ScreenRecorder(this);
        recorder.initialize();
    }

    @Override
    public void onDestroy() {
        recorder.release();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent; it and an intent without an action are
        // ignored, and every path returns START_STICKY.
        if (intent == null) {
            return Service.START_STICKY;
        }
        String action = intent.getAction();
        if (action == null) {
            return Service.START_STICKY;
        }
        // Extras are read up front for every action, though only start uses them; a missing result
        // code leaves 0, which fails the RESULT_OK check.
        int resultCode = 0;
        if (intent.hasExtra("RECORD_RESULT_CODE")) {
            resultCode = intent.getIntExtra("RECORD_RESULT_CODE", -1);
        }
        Intent resultData = null;
        if (intent.hasExtra("RECORD_DATA")) {
            resultData = intent.getParcelableExtra("RECORD_DATA");
        }
        if (action.equals(RecordAction.startAction)) {
            // On either failure the service stops, so a later request is not taken for a running
            // recording.
            if (!recorder.prepareRecorder()) {
                Toast.makeText(this, "Can't init recorder", Toast.LENGTH_LONG).show();
                stopSelf();
                return Service.START_STICKY;
            }
            if (resultCode != Activity.RESULT_OK || resultData == null) {
                Toast.makeText(this, "resultCode is error or data is null", Toast.LENGTH_LONG).show();
                stopSelf();
                return Service.START_STICKY;
            }
            // Foreground mode begins first, since a media projection needs a running foreground
            // service. The projection from the grant is started before recording.
            int id = notifier.getRecordingNotificationId();
            Notification notification = notifier.buildRecordingNotification(1).build();
            startForeground(id, notification);
            recorder.startProjection(resultCode, resultData);
            recorder.startRecording();
        } else if (action.equals(RecordAction.stopAction)) {
            recorder.stopRecording();
            // Passing true removes the recording notification along with leaving foreground mode.
            stopForeground(true);
            stopSelf();
        } else if (action.equals(RecordAction.pauseAction)) {
            // Pause and resume also refresh the recording notification with a different argument,
            // and the service stays in the foreground.
            recorder.pauseRecording();
            notifier.showRecordingNotification(2);
        } else if (action.equals(RecordAction.resumeAction)) {
            recorder.resumeRecording();
            notifier.showRecordingNotification(1);
        }
        return Service.START_STICKY;
    }
}
