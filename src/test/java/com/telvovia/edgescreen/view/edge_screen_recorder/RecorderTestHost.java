package com.telvovia.edgescreen.view.edge_screen_recorder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.projection.IMediaProjection;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.factory.EdgeScreenCache;
import com.telvovia.edgescreen.service.EdgeService;
import com.telvovia.edgescreen.ui.dummy.PermissionScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;

/**
 * What a phone gives the capture and recording jobs and Robolectric lacks: the system's capture
 * consent (a projection token), a frame composed into the capture display, and the media
 * scanner's answer. Also shows panel 6 as the overlay does and plays the user's part.
 */
public final class RecorderTestHost {
    private static final Application app = RuntimeEnvironment.getApplication();

    /** The result the system's capture consent screen returns when the user agrees. */
    public static Intent consent() {
        Binder token = new Binder();
        token.attachInterface((IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? (Object) true : type == int.class ? (Object) 0 : type.isInstance(token) ? token : null;
                }), "android.media.projection.IMediaProjection");
        Bundle extras = new Bundle();
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token);
        return new Intent().putExtras(extras);
    }

    /** The system composes one frame of the screen into the capture display the recorder made. */
    static void composeFrame(Activity capture) {
        Object recorder = ReflectionHelpers.getField(capture, "recorder");
        Surface surface = ((VirtualDisplay) ReflectionHelpers.getField(recorder, "captureDisplay")).getSurface();
        surface.unlockCanvasAndPost(surface.lockCanvas(null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The host's recorder that the service records with. */
    public static ShadowMediaRecorder mediaRecorder(ScreenRecordService service) {
        return shadowOf((MediaRecorder) ReflectionHelpers.getField(ReflectionHelpers.getField(service, "recorder"), "mediaRecorder"));
    }

    /** A frame's pixels: one RGBA plane of the reader's size. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class Frame extends ShadowImageReader.ShadowSurfaceImage {
        @RealObject
        Image image;

        @Implementation
        public Image.Plane[] getPlanes() {
            final ByteBuffer pixels = ByteBuffer.allocate(image.getWidth() * image.getHeight() * 4);
            return new Image.Plane[]{new Image.Plane() {
                @Override
                public int getRowStride() {
                    return image.getWidth() * 4;
                }

                @Override
                public int getPixelStride() {
                    return 4;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return pixels;
                }
            }};
        }
    }

    /** The media scanner answers once it has scanned each file. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner extends ShadowMediaScannerConnection {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] types,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            ShadowMediaScannerConnection.scanFile(context, paths, types, callback);
            for (String path : paths) {
                if (callback != null) callback.onScanCompleted(path, null);
            }
        }
    }

    /** Starts the edge service and shows panel 6 on the screen, as the overlay does. */
    public static View showRecorderPanel() {
        Robolectric.buildService(EdgeService.class, new Intent(app, EdgeService.class)
                .setAction(EdgeService.ACTION_START)).create().startCommand(0, 1);
        Activity window = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(window);
        window.setContentView(container);
        View panel = EdgeScreenCache.getEdgeScreen(6).createView(container);
        container.addView(panel);
        shadowOf(Looper.getMainLooper()).idle();
        return panel;
    }

    /** Taps a row of the panel and returns the screen it starts. */
    static Intent tapRow(View panel, int row) {
        ((RecyclerView) panel.findViewById(R.id.rvScreenRecorder)).findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** The user grants what the app's PermissionScreen asks for. */
    public static void grantAsked() {
        Intent ask = shadowOf(app).getNextStartedActivity();
        if (!PermissionScreen.class.getName().equals(ask.getComponent().getClassName())) {
            throw new AssertionError("no permission asked: " + ask);
        }
        shadowOf(app).grantPermissions(ask.getStringArrayExtra("intent_key_permissions"));
        Robolectric.buildActivity(PermissionScreen.class, ask).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system's consent screen that the app asked for, with its request code. */
    static ShadowActivity.IntentForResult consentAsked(Activity screen) {
        shadowOf(app).getNextStartedActivity();
        return shadowOf(screen).getNextStartedActivityForResult();
    }
}
