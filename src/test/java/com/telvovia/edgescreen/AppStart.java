/*
 * Drives the app inside Robolectric as a loop of rounds. Each round idles the main looper, answers
 * one pending permission request and starts the next intent the app sent, and only when neither
 * happens does it tap the next queued view id. The lists live and screens collect the activities
 * started and their decor views, so the final pass can pick out the windows the app added itself,
 * such as overlays. show numbers every screen with the shared counter shown, which also orders the
 * PNG file names.
 */
package com.telvovia.edgescreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * The start: runs the app in Robolectric, its host, as a phone would. Robolectric creates MvpApp
 * from the manifest; this starts the manifest's launcher activity (or -Dstart.activity=class), then
 * each activity and service that the app starts, in turn. For each screen it writes a PNG of its
 * window under target/screens/ and prints the screen's class and texts. The host's part only: it
 * answers permission requests (-Dstart.permissions=grant|deny, grant by default; the overlay
 * permission too), taps, on a screen that waits, the views named in -Dstart.taps (the tutorial's
 * Next button by default), and at the end taps the edge's handle, if one shows, to open the panel.
 * Not a test: surefire runs it only when named, `mvn test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The -Dstart.out property overrides the folder.
     */
    private final File folder = new File(System.getProperty("start.out", "target/screens"));
    /**
     * Activities in launch order. top() searches it from the end.
     */
    private final List<Activity> live = new ArrayList<>();
    /**
     * Decor views of launched activities, so the last pass over the window manager skips windows
     * already shown.
     */
    private final List<View> screens = new ArrayList<>();
    /**
     * getLastRequestedPermission keeps returning the same request, so without this set each round
     * would answer it again. The set compares by identity, so a later request for the same
     * permissions still counts as new.
     */
    private final Set<Object> answered = java.util.Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * Any value other than "deny", including an unset property, grants.
     */
    private final boolean grant = !"deny".equals(System.getProperty("start.permissions"));
    /**
     * Counts screens shown so far, including those with no picture.
     */
    private int shown;

    @Test
    public void start() throws Exception {
        folder.mkdirs();
        // An unset or empty property falls back to the manifest's launcher intent. A class name is
        // taken within the app's own package.
        String name = System.getProperty("start.activity");
        Intent intent = name == null || name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        // Each id name is used at most once, in order, and only on a screen where a round changed
        // nothing.
        Deque<String> taps = new ArrayDeque<>(Arrays.asList(
                System.getProperty("start.taps", "btn_next,btn_next,btn_next").split(",")));
        launch(intent);
        // At most 60 rounds, so an app that keeps starting things still ends.
        for (int step = 0; step < 60; step++) {
            boolean acted = false;
            // Background work (AsyncTask) runs on real threads: give it some time to post back.
            for (int wait = 0; wait < 10 && !acted; wait++) {
                idle();
                // The non-short-circuit | runs both checks in every pass, so a permission answer
                // and a start in the same pass both happen.
                acted = answerPermissions() | startNext();
            }
            // Something happened, so a new round begins without using a tap.
            if (acted) {
                continue;
            }
            // The loop ends when no activity is left unfinished or the taps run out. An id that
            // matches no view still uses up its tap.
            Activity top = top();
            if (top != null && !taps.isEmpty()) {
                tap(top, taps.poll());
            } else {
                break;
            }
        }
        // Windows not in screens were added by the app itself, for instance by a started service.
        // The list is copied because tapping the handle adds windows.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Application.WINDOW_SERVICE));
        for (View window : new ArrayList<>(windows.getViews())) {
            if (!screens.contains(window)) {
                show("window", window);
                tapIfEdgeHandle(window);
            }
        }
        System.out.println("== the start showed " + shown + " screens, pictures in " + folder);
    }

    /**
     * Loads the intent's component class by name. Services are created and sent one start command
     * with flags 0 and start id 1. Activities are brought to a resumed, visible state by setup.
     */
    private void launch(Intent intent) {
        try {
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            if (Service.class.isAssignableFrom(type)) {
                Service service = Robolectric.buildService(type.asSubclass(Service.class), intent).create().get();
                service.onStartCommand(intent, 0, 1);
                System.out.println("== service " + type.getName() + " started");
                return;
            }
            Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
            live.add(activity);
            // Recorded before show, so the last pass does not picture this window twice.
            screens.add(activity.getWindow().getDecorView());
            // Idles first, so posted work and layout finish before the picture.
            idle();
            show(activity.getClass().getName(), activity.getWindow().getDecorView());
        } catch (ClassNotFoundException e) {
            // An unknown class fails the whole run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Activities are taken before services, one intent per call, so several pending intents take
     * several passes.
     */
    private boolean startNext() {
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(app).getNextStartedService();
        }
        if (next == null) {
            return false;
        }
        // An intent with no component or for another package is never launched.
        if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
            System.out.println("== outside the app: " + next);
            Activity top = top();
            // The system's overlay settings screen: the user allows it and comes back.
            if (grant && Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(next.getAction()) && top != null) {
                // Only in grant mode. In deny mode the overlay request gets no result, yet the
                // call still reports that it acted.
                ShadowSettings.setCanDrawOverlays(true);
                shadowOf(top).receiveResult(next, Activity.RESULT_OK, null);
            }
            return true;
        }
        launch(next);
        return true;
    }

    private boolean answerPermissions() {
        for (Activity activity : new ArrayList<>(live)) {
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request == null || activity.isFinishing() || !answered.add(request)) {
                continue;
            }
            // The array starts zero-filled, and 0 is PackageManager.PERMISSION_GRANTED. Refusal
            // fills it with -1, PERMISSION_DENIED. Granting also records the permissions on the
            // app's shadow, so later permission checks pass.
            int[] results = new int[request.requestedPermissions.length];
            if (grant) {
                shadowOf(app).grantPermissions(request.requestedPermissions);
            } else {
                Arrays.fill(results, -1);
            }
            System.out.println("== permissions " + (grant ? "granted: " : "refused: ")
                    + Arrays.toString(request.requestedPermissions));
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            // One request per call, so the loop idles before answering the next.
            return true;
        }
        return false;
    }

    /** The edge's handle is the overlay window that takes no focus: a tap on it opens the panel. */
    private void tapIfEdgeHandle(View window) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        // Any window that is not a non-focusable application overlay is left alone.
        if (params.type != WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                || (params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
            return;
        }
        System.out.println("== tap the edge's handle");
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Application.WINDOW_SERVICE));
        // A snapshot taken before the tap, so the windows that the tap opens can be found.
        List<View> before = new ArrayList<>(windows.getViews());
        long now = SystemClock.uptimeMillis();
        // The tap lands at the window's centre. Down and up come 50 ms apart, well under the
        // long-press timeout.
        float x = window.getWidth() / 2f;
        float y = window.getHeight() / 2f;
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        for (View opened : windows.getViews()) {
            if (!before.contains(opened)) {
                show("EdgePanel", opened);
            }
        }
    }

    /**
     * Returns null when nothing was launched, for example when the start was a service, or when
     * every activity is finishing.
     */
    private Activity top() {
        for (int i = live.size() - 1; i >= 0; i--) {
            if (!live.get(i).isFinishing()) {
                return live.get(i);
            }
        }
        return null;
    }

    private void tap(Activity activity, String idName) {
        // getIdentifier returns 0 for an unknown name. Then nothing is tapped or printed.
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        if (view != null) {
            System.out.println("== tap " + idName + " on " + activity.getClass().getSimpleName());
            view.performClick();
            idle();
            show(activity.getClass().getName(), activity.getWindow().getDecorView());
        }
    }

    /**
     * 20 passes of 500 ms advance the looper by 10 s, while the 10 ms sleeps give real background
     * threads about 200 ms to post back.
     */
    private void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void show(String title, View root) {
        // Incremented even when no picture follows, so file numbers can skip.
        shown++;
        System.out.println("== screen " + shown + ": " + title);
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println("   " + text);
        }
        // An unlaid-out view has zero size, and Bitmap.createBitmap rejects zero dimensions, so
        // only the texts are printed.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Keeps the text after the last dot. For example, "com.x.SplashScreen" as the 3rd
            // screen gives "03-SplashScreen.png", and "window" stays "window".
            String simple = title.substring(title.lastIndexOf('.') + 1);
            try (FileOutputStream out = new FileOutputStream(new File(folder, String.format("%02d-%s.png", shown, simple)))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Depth-first and in child order. A view that is INVISIBLE or GONE hides its whole subtree,
     * and empty texts are dropped. Buttons count, being TextViews.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
