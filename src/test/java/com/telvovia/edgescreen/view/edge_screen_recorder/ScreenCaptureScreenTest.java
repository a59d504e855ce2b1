/*
 * Robolectric tests for screen capture started from panel 6. In the first test, a row tap starts
 * the capture screen, the asked permissions and the system's capture consent are granted, and one
 * composed frame is saved as a JPEG in the download folder. A preview screen then saves it to the
 * media scanner, shares it through a content URI and deletes it after a confirmation dialog. In
 * the second test, declining consent closes the capture screen and starts no preview.
 * RecorderTestHost supplies the consent token, the frame and the scanner callback.
 */
package com.telvovia.edgescreen.view.edge_screen_recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.constants.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;

/**
 * Native graphics encode and decode real bitmaps. The Frame shadow gives each image one RGBA
 * plane, and the Scanner shadow calls back once per scanned path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RecorderTestHost.Frame.class, RecorderTestHost.Scanner.class})
public class ScreenCaptureScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void panelRowSavesACaptureIntoTheDefaultFolderAndThePreviewSavesSharesAndDeletesIt() throws Exception {
        // Row 0 of the recorder panel starts the capture screen.
        Intent open = RecorderTestHost.tapRow(RecorderTestHost.showRecorderPanel(), 0);
        Activity capture = Robolectric.buildActivity(ScreenCaptureScreen.class, open).setup().get();
        // grantAsked takes the permission request off the started-activity queue, so the next
        // entry is the consent request.
        RecorderTestHost.grantAsked();
        ShadowActivity.IntentForResult consent = RecorderTestHost.consentAsked(capture);
        // The consent screen is asked for with request code 102.
        assertEquals(102, consent.requestCode);
        shadowOf(capture).receiveResult(consent.intent, Activity.RESULT_OK, RecorderTestHost.consent());
        // Advances the main looper's clock by two seconds so work posted with a delay runs before
        // the frame is composed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecorderTestHost.composeFrame(capture);

        // After saving, the capture screen starts the preview and finishes itself.
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(ScrPreviewScreen.class.getName(), shown.getComponent().getClassName());
        assertTrue(capture.isFinishing());
        File file = new File(shown.getStringExtra("SCR_CAPTURE_PATH"));
        assertEquals(new File(StoragePaths.downloadDirectory), file.getParentFile());
        // The name has six digits, an underscore, six more digits and ".jpeg".
        assertTrue(file.getName().matches("\\d{6}_\\d{6}\\.jpeg"));
        BitmapFactory.Options jpeg = new BitmapFactory.Options();
        // Decoding only the bounds reads the image type without loading its pixels.
        jpeg.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), jpeg);
        assertEquals("image/jpeg", jpeg.outMimeType);

        Activity preview = Robolectric.buildActivity(ScrPreviewScreen.class, shown).setup().get();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.imgCapture).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.videoRecorder).getVisibility());

        preview.findViewById(R.id.btnSave).performClick();
        // Saving hands the file's path to the media scanner, and the shadow records it.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));

        shadowOf(Looper.getMainLooper()).idle();
        preview.findViewById(R.id.btnShare).performClick();
        // Share starts a chooser, and the send intent is carried in EXTRA_INTENT.
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared through the app's own provider authority, not as a file path.
        assertEquals("com.telvovia.edgescreen.provider", shared.getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(shared)) {
            // The whole file can be read through the shared URI.
            assertEquals(file.length(), in.available());
        }

        shadowOf(Looper.getMainLooper()).idle();
        preview.findViewById(R.id.btnRemove).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(file.exists());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void declinedConsentClosesTheCaptureWithNothingSaved() {
        // With storage access already granted, the screen goes straight to asking for consent. It
        // is built with no intent.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity capture = Robolectric.buildActivity(ScreenCaptureScreen.class).setup().get();
        ShadowActivity.IntentForResult consent = RecorderTestHost.consentAsked(capture);
        // A cancelled result carries no data.
        shadowOf(capture).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(capture.isFinishing());
        // No preview screen is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
