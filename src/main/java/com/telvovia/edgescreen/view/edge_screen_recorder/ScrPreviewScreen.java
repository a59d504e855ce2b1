/*
 * Shows one captured image or one recorded video, and offers save, delete and share actions on
 * that file. Which one is shown depends on the path extra in the starting intent. setup reads that
 * extra after ButterKnife binding, stores it in capturePath or recorderPath, and makes only the
 * matching view visible. Each button handler uses capturePath first, then recorderPath, and does
 * nothing when neither is set. For videos, the instance-state callbacks carry the playback
 * position across recreation, and the prepared listener uses it to choose between autoplay and
 * staying paused.
 */
package com.telvovia.edgescreen.view.edge_screen_recorder;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.ui.mvp.MvpActivity;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.util.DialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScrPreviewScreen extends MvpActivity {

    private String capturePath;
    private String recorderPath;
    private int playbackPosition = 0;
    private MediaController mediaController;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.imgCapture)
    ImageView mImgCapture;
    @BindView(R.id.videoRecorder)
    VideoView mVideoRecorder;

    /**
     * Hands the single path to MediaScannerConnection with no MIME types and no completion
     * callback, so the file is indexed by the media store without waiting for the result.
     */
    private void scanFile(String path) {
        List<String> paths = new ArrayList<>();
        paths.add(path);
        String[] pathArray = paths.toArray(new String[paths.size()]);
        MediaScannerConnection.scanFile(this, pathArray, null, null);
    }

    /**
     * Loads the image from a file Uri, center-cropped, and lets Glide's disk cache keep the
     * transformed result rather than the source.
     */
    private void showCapture() {
        Glide.with(this).load(Uri.fromFile(new File(capturePath)))
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT).into(mImgCapture);
    }

    /**
     * The MediaController is created once and reused if this runs again. The prepared listener
     * reads playbackPosition when preparation finishes, not when it is registered, so a position
     * set in the meantime is still applied.
     */
    private void playRecording() {
        if (mediaController == null) {
            mediaController = new MediaController(this);
        }
        mVideoRecorder.setMediaController(mediaController);
        mVideoRecorder.setVideoPath(recorderPath);
        mVideoRecorder.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Autoplay only on a fresh start; a restored position stays paused.
                mVideoRecorder.seekTo(playbackPosition);
                if (playbackPosition == 0) mVideoRecorder.start();
                else mVideoRecorder.pause();
            }
        });
    }

    public void setup() {
        setSupportActionBar(mToolbar);
        AppUtils.setupToolbar(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Intent intent = getIntent();
        // Capture wins when both extras are present, because the recorder branch is only an else;
        // with neither extra, both fields stay null and the buttons do nothing.
        if (intent != null) {
            if (intent.hasExtra("SCR_CAPTURE_PATH")) {
                capturePath = intent.getStringExtra("SCR_CAPTURE_PATH");
                mImgCapture.setVisibility(View.VISIBLE);
                mVideoRecorder.setVisibility(View.GONE);
                showCapture();
            } else if (intent.hasExtra("SCR_RECORDER_PATH")) {
                recorderPath = intent.getStringExtra("SCR_RECORDER_PATH");
                mImgCapture.setVisibility(View.GONE);
                mVideoRecorder.setVisibility(View.VISIBLE);
                playRecording();
            }
        }
    }

    public void prepareLayout() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scr_preview);
        ButterKnife.bind(this);
        prepareLayout();
        setup();
    }

    @OnClick(R.id.btnSave)
    public void onSave() {
        // Save only asks the media scanner to index the existing file; nothing is copied or moved.
        String filePath = capturePath == null ? recorderPath : capturePath;
        if (filePath == null) return;
        scanFile(filePath);
        Toast.makeText(this, "Done.", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btnRemove)
    public void onRemove() {
        String filePath = capturePath == null ? recorderPath : capturePath;
        if (filePath == null) return;
        // The file is deleted only in the confirm dialog's positive callback; the activity then
        // closes, since its file is gone.
        DialogUtils.showConfirmDialog(this, "Are you sure to delete this file?",
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        AppUtils.deleteFile(filePath);
                        finish();
                    }
                }, null);
    }

    @OnClick(R.id.btnShare)
    public void onShare() {
        String filePath = capturePath == null ? recorderPath : capturePath;
        if (filePath == null) return;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        // The authority must match a FileProvider declared as the package name plus ".provider";
        // getUriForFile throws if the file lies outside that provider's configured paths.
        Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(filePath));

        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String ext = MimeTypeMap.getFileExtensionFromUrl(photoURI.toString());
        String type = mime.hasExtension(ext) ? mime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl
                (photoURI.toString())) : "*/*";

        shareIntent.setType(type);
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        startActivity(Intent.createChooser(shareIntent, "Share to"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a video has a position to keep; the player is paused after the position is read, so
        // the saved value matches where playback stops.
        if (recorderPath != null) {
            outState.putInt("Position", mVideoRecorder.getCurrentPosition());
            mVideoRecorder.pause();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // recorderPath is already set here because setup ran in onCreate; a missing key reads as
        // 0, which the prepared listener treats as a fresh start and autoplays.
        if (recorderPath != null) {
            playbackPosition = savedInstanceState.getInt("Position");
            mVideoRecorder.seekTo(playbackPosition);
        }
    }
}
