/*
 * Follows a recording setting from the recorder panel's gear to the recording it affects. The test
 * opens the settings screen, switches audio off, sets the file name pattern and picks a freshly
 * created folder through FolderScreen, then starts the recording service with a consent from
 * RecorderTestHost. The recorder shadow's output path, file name, audio source and state show that
 * all three settings were applied. The settings fragment sits inside ScreenshotScreen's child
 * fragment manager, under the same container id.
 */
package com.telvovia.edgescreen.ui.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.BasicAdapter;
import com.telvovia.edgescreen.data.folder.Title;
import com.telvovia.edgescreen.ui.folder.FolderScreen;
import com.telvovia.edgescreen.ui.setting.EdgeSettingScreen;
import com.telvovia.edgescreen.view.edge_screen_recorder.RecordAction;
import com.telvovia.edgescreen.view.edge_screen_recorder.RecorderTestHost;
import com.telvovia.edgescreen.view.edge_screen_recorder.ScreenRecordScreen;
import com.telvovia.edgescreen.view.edge_screen_recorder.ScreenRecordService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotPreferenceFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void gearOpensTheSettingsWhoseAudioFolderAndPatternTheRecordingUses() {
        File shots = new File(Environment.getExternalStorageDirectory(), "Shots");
        // The folder must exist before FolderScreen lists folders, or no row matches its path
        // below.
        assertTrue(shots.mkdirs());
        RecorderTestHost.showRecorderPanel().findViewById(R.id.btnEdgeSetting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(EdgeSettingScreen.class.getName(), open.getComponent().getClassName());
        EdgeSettingScreen settings = Robolectric.buildActivity(EdgeSettingScreen.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenshotScreen page = (ScreenshotScreen) settings.getSupportFragmentManager().findFragmentById(R.id.setting_container);
        ScreenshotPreferenceFragment fragment = (ScreenshotPreferenceFragment)
                page.getChildFragmentManager().findFragmentById(R.id.setting_container);

        // The click turns audio off, as the next assert shows.
        fragment.audioSwitch.performClick();
        assertFalse(fragment.audioSwitch.isChecked());
        // callChangeListener only runs the preference's listener; the summary check shows the
        // listener applies the pattern.
        fragment.fileFormatPreference.callChangeListener("yyyy-MM-dd_HH-mm-ss");
        assertEquals("yyyy-MM-dd_HH-mm-ss", fragment.fileFormatPreference.getSummary());

        fragment.savePathPreference.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        FolderScreen folders = Robolectric.buildActivity(FolderScreen.class, pick.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = folders.findViewById(R.id.rvFolder);
        BasicAdapter rows = (BasicAdapter) list.getAdapter();
        // Picks the row whose Title value equals the folder path; if none matches, nothing is
        // selected before Done.
        for (int i = 0; i < rows.getItemCount(); i++) {
            if (((Title) rows.getItems().get(i)).getValue().equals(shots.getPath())) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                break;
            }
        }
        folders.findViewById(R.id.toolbar_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(folders).getResultCode());
        // The result is delivered with null data, so the summary checked next does not come from
        // the returned intent.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, null);
        assertEquals(shots.getPath(), fragment.savePathPreference.getSummary());

        Robolectric.buildActivity(ScreenRecordScreen.class).setup();
        // The recorder screen asks for exactly one permission in this setup.
        assertEquals(1, shadowOf(app).getNextStartedActivity().getStringArrayExtra("intent_key_permissions").length);
        Intent start = new Intent(app, ScreenRecordService.class).setAction(RecordAction.startAction)
                .putExtra("RECORD_DATA", RecorderTestHost.consent()).putExtra("RECORD_RESULT_CODE", Activity.RESULT_OK);
        ScreenRecordService service = Robolectric.buildService(ScreenRecordService.class, start).create().startCommand(0, 1).get();
        ShadowMediaRecorder recorder = RecorderTestHost.mediaRecorder(service);
        File video = new File(recorder.getOutputPath());
        assertEquals(shots, video.getParentFile());
        // The name is four digits, two, two, an underscore, then three two-digit groups separated
        // by dashes, then .mp4, the shape the chosen pattern produces.
        assertTrue(video.getName(), video.getName().matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.mp4"));
        assertEquals(0, recorder.getAudioSource());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
    }
}
