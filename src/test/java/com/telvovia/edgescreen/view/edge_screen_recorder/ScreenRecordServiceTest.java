/*
 * Robolectric tests that drive a screen recording from the panel to its preview. A tapped panel
 * row opens ScreenRecordScreen, which first asks for storage and audio permissions and then asks
 * for capture consent with request code 101. After the consent it counts down from 3 and only then
 * starts ScreenRecordService and finishes. The test builds the service from that start intent. It
 * then works the service through its notification: each action's pending intent is sent and the
 * started intent is replayed into onStartCommand. Two shorter tests cover a start without the
 * capture grant and a second recording while the service is listed as running.
 */
package com.telvovia.edgescreen.view.edge_screen_recorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.constants.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

/**
 * Every test here runs with RecorderTestHost.Scanner registered as a shadow, alongside
 * Robolectric's own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RecorderTestHost.Scanner.class})
public class ScreenRecordServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void recordingStartsPausesResumesAndStopsFromItsNotification() throws Exception {
        // The screen is built from the very intent the tapped row starts, so it gets the same
        // action and extras it would get on a device.
        Intent open = RecorderTestHost.tapRow(RecorderTestHost.showRecorderPanel(), 1);
        Activity screen = Robolectric.buildActivity(ScreenRecordScreen.class, open).setup().get();
        // peek leaves the permission request queued; only the two permissions and their order are
        // checked here.
        Intent ask = shadowOf(app).peekNextStartedActivity();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                ask.getStringArrayExtra("intent_key_permissions"));
        RecorderTestHost.grantAsked();
        ShadowActivity.IntentForResult consent = RecorderTestHost.consentAsked(screen);
        // 101 is the request code the screen must use for the capture consent; receiveResult below
        // answers under that request.
        assertEquals(101, consent.requestCode);
        shadowOf(screen).receiveResult(consent.intent, Activity.RESULT_OK, RecorderTestHost.consent());
        assertEquals("3", ((TextView) screen.findViewById(R.id.tvCountDown)).getText().toString()); // counting down
        // Right after the consent the countdown reads 3 and nothing has been started: the
        // recording must wait for the countdown.
        assertNull(shadowOf(app).peekNextStartedService());
        // Four seconds of main-looper time run the whole countdown from 3, after which the screen
        // has started the service and is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(screen.isFinishing());

        // get, unlike peek, takes the start intent off the queue, so press() later reads only the
        // intents sent by notification actions.
        Intent start = shadowOf(app).getNextStartedService();
        ScreenRecordService service = Robolectric.buildService(ScreenRecordService.class, start).create().startCommand(0, 1).get();
        ShadowMediaRecorder recorder = RecorderTestHost.mediaRecorder(service);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(MediaRecorder.AudioSource.CAMCORDER, recorder.getAudioSource());
        File file = new File(recorder.getOutputPath());
        assertEquals(new File(StoragePaths.downloadDirectory), file.getParentFile());
        // The file name must be six digits, an underscore, six digits and .mp4, for example
        // 123456_654321.mp4.
        assertTrue(file.getName().matches("\\d{6}_\\d{6}\\.mp4"));
        // 1212 is both the foreground notification id and the id notification() reads back from
        // the NotificationManager.
        assertEquals(1212, shadowOf(service).getLastForegroundNotificationId());
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertActions(shown, "Pause", "Stop");

        // Action 0 is Pause here; the notification posted after the press is read again because
        // its text and titles change.
        press(service, shown.actions[0]);
        shown = notification();
        assertEquals(app.getString(R.string.record_state_paused), shown.extras.getString(Notification.EXTRA_TEXT));
        assertActions(shown, "Resume", "Stop");
        // In the paused state action 0 is Resume, which brings back the Pause and Stop pair.
        press(service, shown.actions[0]);
        shown = notification();
        assertActions(shown, "Pause", "Stop");

        // Action 1 (Stop) must stop the service, end the foreground state, hand the file path to
        // the media scanner and open the preview with that path.
        press(service, shown.actions[1]);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(file.getPath(), preview.getStringExtra("SCR_RECORDER_PATH"));
        // The preview screen, built from the intent the service started, must show the video view
        // playing the file and hide the capture image.
        Activity player = Robolectric.buildActivity(ScrPreviewScreen.class, preview).setup().get();
        VideoView video = player.findViewById(R.id.videoRecorder);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(file.getPath(), shadowOf(video).getVideoPath());
        assertEquals(View.GONE, player.findViewById(R.id.imgCapture).getVisibility());
    }

    private Notification notification() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1212);
    }

    // The counts are compared first, so the loop never indexes past the notification's actions;
    // titles must match in order.
    private static void assertActions(Notification notification, String... titles) {
        assertEquals(titles.length, notification.actions.length);
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], notification.actions[i].title.toString());
        }
    }

    /** The user taps a notification action; the system starts the service with its intent. */
    private void press(ScreenRecordService service, Notification.Action action) throws Exception {
        // Under Robolectric, sending the pending intent only records the started service, so the
        // test checks its target and runs onStartCommand itself. It then idles the main looper so
        // work posted by the service runs before the next check.
        action.actionIntent.send();
        Intent command = shadowOf(app).getNextStartedService();
        assertEquals(ScreenRecordService.class.getName(), command.getComponent().getClassName());
        service.onStartCommand(command, 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A start without the capture grant stops the service, so it is not taken for a recording. */
    @Test
    public void aStartWithoutTheGrantStopsTheService() {
        // The intent carries the start action but no result code or consent data, which the
        // service must reject with this toast.
        Intent start = new Intent(app, ScreenRecordService.class).setAction(RecordAction.startAction);
        ScreenRecordService service = Robolectric.buildService(ScreenRecordService.class, start).create().startCommand(0, 1).get();
        assertEquals("resultCode is error or data is null", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aSecondRecordingIsRefusedWhileTheServiceRuns() {
        // The permissions are granted so the screen need not ask. The running-services list then
        // makes ActivityManager report ScreenRecordService as running.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, ScreenRecordService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        Activity screen = Robolectric.buildActivity(ScreenRecordScreen.class).setup().get();
        // The screen must finish at once, start no activity and show the refusal toast.
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Screen already recording", ShadowToast.getTextOfLatestToast());
    }
}
