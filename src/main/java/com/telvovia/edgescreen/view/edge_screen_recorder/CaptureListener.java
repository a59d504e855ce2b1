/*
 * Callback that receives the path of a finished capture; ScreenCaptureScreen implements it to open
 * the preview.
 */
package com.telvovia.edgescreen.view.edge_screen_recorder;

public interface CaptureListener {

    void onCaptureDone(String path);
}
