/*
 * Captures the device screen through a MediaProjection, either as one JPEG still or as an MP4
 * recording, and writes files under the directory and filename pattern held in preferences. The
 * constructor reads display size and density once and creates a single MediaRecorder.
 * startProjection must run before any capture or recording, because both build a VirtualDisplay
 * from the projection. A still capture sends frames from a virtual display into an ImageReader,
 * saves the first frame, then tears down the display and the projection. A recording needs
 * prepareRecorder and then startRecording; stopping it, or the projection ending, starts a media
 * scan that opens a preview screen.
 */
package com.telvovia.edgescreen.view.edge_screen_recorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.constants.StoragePaths;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen recorder.
 */
public class ScreenRecorder implements ImageReader.OnImageAvailableListener {

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that constructs
     * this object. ImageReader callbacks, the delayed capture display and the stop teardown all
     * run on it.
     */
    private Handler handler = new Handler();
    private AppPreferences preferences = MvpApp.getInstance().getAppPreferences();

    private Context context;
    private CaptureListener listener;

    // Projection
    private MediaProjectionManager projectionManager;
    private MediaProjection mediaProjection;
    private ProjectionCallback projectionCallback;

    // Display
    private WindowManager windowManager;
    private Display display;
    private int screenWidth;
    private int screenHeight;
    private int densityDpi;
    /**
     * Maps a Surface rotation constant to an orientation hint in degrees; the static block below
     * fills it once.
     */
    private static final SparseIntArray ROTATION_MAP = new SparseIntArray();

    // Image
    private boolean imageSaved;
    /**
     * Holds at most one image (maxImages 1), sized to the screen values read in initialize; this
     * object receives its callbacks.
     */
    private ImageReader imageReader;

    // Recording
    private VirtualDisplay recordDisplay;
    private MediaRecorder mediaRecorder;

    // Capture
    private VirtualDisplay captureDisplay;
    /**
     * Set by buildOutputPath inside prepareRecorder, and read later by the media scan and the
     * preview intent once recording stops.
     */
    private String outputPath;

    /**
     * Bound to the main looper, so the preview activity starts on the main thread whatever thread
     * delivers the scan callback. Any message triggers it, and it passes the current outputPath
     * under the SCR_RECORDER_PATH extra.
     */
    Handler previewHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent(context, ScrPreviewScreen.class);
            intent.putExtra("SCR_RECORDER_PATH", outputPath);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    };


    static {
        ROTATION_MAP.append(Surface.ROTATION_0, 90);
        ROTATION_MAP.append(Surface.ROTATION_90, 0);
        ROTATION_MAP.append(Surface.ROTATION_180, 270);
        ROTATION_MAP.append(Surface.ROTATION_270, 180);
    }

    /**
     * Runs initialize at once, so the context must already give access to the window and media
     * projection services.
     */
    ScreenRecorder(Context context) {
        super();
        this.context = context;
        initialize();
    }

    /**
     * Build an output file path.
     *
     * @param type output file type
     * @return result path
     */
    private String buildOutputPath(String type) {
        // Formats the current time with the preference pattern and appends a dot and the type. Two
        // calls in the same second with the same type therefore return the same path. The
        // directory is created if it is absent.
        AppPreferences preferences = MvpApp.getInstance().getAppPreferences();
        String outDir = preferences.getString(
                "pref_scr_savepath", StoragePaths.downloadDirectory);
        String fileFormat = preferences.getString(
                "pref_scr_filename", "yyMMdd_HHmmss");
        SimpleDateFormat dateFormat = new SimpleDateFormat(fileFormat);
        String fileName = dateFormat.format(new Date()) + "." + type;
        File dir = new File(outDir);
        if (!dir.exists()) dir.mkdir();
        return outDir + File.separator + fileName;
    }

    /**
     * Create recording virtual display
     *
     * @return result display
     */
    private VirtualDisplay createRecordDisplay() {
        // Renders into the recorder's input surface, so prepareRecorder must already have
        // succeeded. The size and density are the values read in initialize.
        return mediaProjection.createVirtualDisplay(
                "VIRTUAL_SCREEN_RECORDER", screenWidth, screenHeight, densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mediaRecorder.getSurface(), null, null);
    }

    /**
     * Setup ImageReader.
     */
    private void setupImageReader() {
        imageReader = ImageReader.newInstance(
                screenWidth, screenHeight, PixelFormat.RGBA_8888, 1);
        // Callbacks arrive on handler, so onImageAvailable runs on the constructing thread's
        // looper.
        imageReader.setOnImageAvailableListener(this, handler);
    }

    /**
     * Create capturing virtual display
     *
     * @return result display
     */
    private VirtualDisplay createCaptureDisplay() {
        // setupImageReader must run first, because this display renders into imageReader's
        // surface.
        return mediaProjection.createVirtualDisplay(
                "VIRTUAL_SCREEN_CAPTURE", screenWidth, screenHeight, densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC
                        | DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY,
                imageReader.getSurface(), null, handler);
    }

    /**
     * Stop scanning image.
     */
    private void stopCapture() {
        // Posted rather than run inline, so teardown happens after the current onImageAvailable
        // call has returned and closed its image. Removing the listener stops further frames, and
        // the projection is released last.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (captureDisplay != null)
                    captureDisplay.release();
                if (imageReader != null)
                    imageReader.setOnImageAvailableListener(null, null);
                releaseProjection();
            }
        });
    }

    /**
     * Release MediaProjection.
     */
    private void releaseProjection() {
        // The callback is unregistered before stop, so ProjectionCallback.onStop is not invoked
        // for this stop. Setting the field to null makes later calls do nothing.
        if (mediaProjection != null) {
            mediaProjection.unregisterCallback(projectionCallback);
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    /**
     * Scan recorded file.
     */
    private void scanRecording() {
        // Scans only the current outputPath. When the scan completes, a message to previewHandler
        // opens the preview.
        List<String> nameList = new ArrayList<>();
        nameList.add(outputPath);
        String[] paths = nameList.toArray(new String[nameList.size()]);
        MediaScannerConnection.scanFile(context, paths, null, new MediaScannerConnection.OnScanCompletedListener() {

            public void onScanCompleted(String path, Uri uri) {
                previewHandler.obtainMessage().sendToTarget();

            }
        });
    }

    /**
     * Initialize values.
     */
    public void initialize() {
        // Gather display values
        DisplayMetrics metrics = new DisplayMetrics();
        // Size and density are read once, at construction, so a later rotation does not change the
        // virtual display or ImageReader size.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        display.getMetrics(metrics);
        densityDpi = metrics.densityDpi;
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        Logger.logInfo("Resolution: " + screenWidth + "x" + screenHeight);

        // Init MediaRecorder
        mediaRecorder = new MediaRecorder();

        // Init MediaProjection
        projectionManager = (MediaProjectionManager)
                context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    /**
     * Start screen projection.
     *
     * @param code   activity result code for onActivityResult
     * @param intent activity result intent for onActivityResult
     */
    void startProjection(int code, Intent intent) {
        // A new callback is made on each call. Registering it with a null handler delivers its
        // calls on the calling thread's looper.
        projectionCallback = new ProjectionCallback();
        // code and intent are the result of the system screen-capture permission request; every
        // virtual display here depends on the projection built from them.
        mediaProjection = projectionManager.getMediaProjection(code, intent);
        mediaProjection.registerCallback(projectionCallback, null);
    }

    /**
     * Start Image scan.
     */
    void startCapture(CaptureListener listener) {
        this.listener = listener;
        // Reset so that onImageAvailable saves one frame for this capture.
        imageSaved = false;
        setupImageReader();
        // The capture display is created one second later on handler, so the first frame, and
        // onCaptureDone, come no sooner than that.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                captureDisplay = createCaptureDisplay();
            }
        }, 1000);
    }

    /**
     * Release resources.
     */
    void release() {
        // Releases the displays, the recorder and the projection. The projection callback is
        // unregistered before stop, so this does not also run onStop.
        if (recordDisplay != null)
            recordDisplay.release();
        if (mediaRecorder != null)
            mediaRecorder.release();
        if (captureDisplay != null)
            captureDisplay.release();
        releaseProjection();
    }

    /**
     * Prepare for recording.
     */
    boolean prepareRecorder() {
        try {

            // Audio defaults to on. When it is off, neither an audio source nor an audio encoder
            // is set.
            boolean audio = preferences.getBoolean("pref_scr_audio", true);

            if (audio) {
                // MediaRecorder needs its sources before setOutputFormat, and encoders, size and
                // rates after it, with prepare last. Reordering these calls makes MediaRecorder
                // throw IllegalStateException.
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            }
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            outputPath = buildOutputPath("mp4");
            mediaRecorder.setOutputFile(outputPath);

            mediaRecorder.setVideoSize(720, 1280);

            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            if (audio) {
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            }
            // The bit rate is 2,000,000 bits per second, at 30 frames per second.
            mediaRecorder.setVideoEncodingBitRate(2000000);
            mediaRecorder.setVideoFrameRate(30);

            int rotation = windowManager.getDefaultDisplay().getRotation();
            int orientation = ROTATION_MAP.get(rotation + 90);
            mediaRecorder.setOrientationHint(orientation);
            // An IOException is caught below and returned as false. startRecording depends on a
            // true result here, since it uses the prepared recorder's surface.
            mediaRecorder.prepare();

            return true;
        } catch (IOException e) {
            e.printStackTrace();
            Logger.logDebug("Error: " + e.getMessage());
        }

        return false;
    }

    /**
     * Start recording.
     */
    void startRecording() {
        // Creates the mirroring display on the recorder's surface first, then starts encoding.
        recordDisplay = createRecordDisplay();
        mediaRecorder.start();
    }

    /**
     * Stop recording.
     */
    void stopRecording() {
        // A null recordDisplay means startRecording never ran, so there is nothing to stop or
        // scan. This also covers onStop for capture-only sessions.
        if (recordDisplay == null)
            return;
        if (mediaRecorder != null)
            mediaRecorder.stop();
        scanRecording();
    }

    /**
     * On 24 and above, pause recording
     */
    void pauseRecording() {
        // MediaRecorder.pause and resume exist only from API 24. On older versions both calls do
        // nothing and recording continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mediaRecorder.pause();
        }
    }

    /**
     * On 24 and above, resume recording
     */
    void resumeRecording() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mediaRecorder.resume();
        }
    }

    /**
     * Called when receiving captured image.
     *
     * @param reader ImageReader object contains image
     */
    @Override
    public void onImageAvailable(ImageReader reader) {
        // Save only the first available image
        if (imageSaved) return;

        // The JPEG goes into the same preference directory and name pattern as recordings.
        String path = buildOutputPath("jpeg");
        Image image = null;
        FileOutputStream outputStream = null;
        Bitmap cropBmp = null;
        try {
            image = reader.acquireLatestImage();
            if (image == null) {
                Logger.logInfo("Can't acquire image.");
                return;
            }
            // The image has the reader's size, taken at construction, whatever the rotation now.
            Image.Plane[] planes = image.getPlanes();
            ByteBuffer buffer = planes[0].getBuffer();
            int pxStride = planes[0].getPixelStride();
            int rowStride = planes[0].getRowStride();
            // rowStride can include padding beyond the visible width. Example: width 1080,
            // pxStride 4, rowStride 4352 gives rowPadding 32 bytes, a 1088-pixel-wide temporary
            // bitmap, then a crop back to 1080.
            int rowPadding = rowStride - image.getWidth() * pxStride;
            Bitmap tmpBmp = Bitmap.createBitmap(
                    image.getWidth() + rowPadding / pxStride,
                    image.getHeight(), Bitmap.Config.ARGB_8888);
            tmpBmp.copyPixelsFromBuffer(buffer);

            cropBmp = Bitmap.createBitmap(tmpBmp,
                    0, 0, image.getWidth(), tmpBmp.getHeight());
            tmpBmp.recycle();

            outputStream = new FileOutputStream(path);
            cropBmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            Logger.logInfo("captured image: " + path);

            // Set before stopCapture, so frames already queued on handler return at the guard
            // above instead of writing more files.
            imageSaved = true;
            stopCapture();
            if (listener != null)
                listener.onCaptureDone(path);
        } catch (Exception e) {
            // Any failure leaves imageSaved false, so the next delivered frame is tried again.
            e.printStackTrace();
        } finally {
            // The stream, bitmap and image are released on every path, including the early return
            // for a null image.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (cropBmp != null) cropBmp.recycle();
            if (image != null) image.close();
        }
    }

    /**
     * Callback for MediaProjection.
     */
    private class ProjectionCallback extends MediaProjection.Callback {

        /**
         * Ends both modes when the projection stops. stopRecording does nothing unless a recording
         * display exists.
         */
        @Override
        public void onStop() {
            stopRecording();
            stopCapture();
        }
    }
}
