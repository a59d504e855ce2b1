/*
 * Runs a small bar drawn over other apps that the user can drag around and tap to start screen
 * recording. onStartCommand inflates the bar, adds it to the window manager near the top-left
 * corner and installs a touch listener. That listener passes each event to a gesture detector
 * first: a recognised tap sends the start action to ScreenRecordService, and other events move the
 * window by the finger's offset. The service can also be bound through LocalBinder. When its
 * clients unbind it stops itself, and onDestroy takes the bar off the screen.
 */
package com.telvovia.edgescreen.view.edge_screen_recorder;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.util.AppUtils;

public class FloatControlService extends Service implements View.OnClickListener {

    private WindowManager windowManager;
    /**
     * The window type is chosen once per process. API 25 and older use a priority-phone window,
     * and newer releases require TYPE_APPLICATION_OVERLAY for windows drawn over other apps.
     */
    private static int overlayType;

    private LinearLayout  floatingView;
    private WindowManager.LayoutParams layoutParams;
    private GestureDetector gestureDetector;

    static {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            overlayType = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
        } else {
            overlayType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
    }

    private IBinder binder = new LocalBinder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The width follows the content and the height is fixed at 50 dp. FLAG_NOT_FOCUSABLE
        // leaves key input and the keyboard with the app underneath.
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                AppUtils.dpToPx(50),
                overlayType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        floatingView = (LinearLayout) layoutInflater.inflate(R.layout.layout_floating_control, null);
        gestureDetector = new GestureDetector(this,new TapGestureListener());

        // With TOP|START gravity, x and y are offsets from the top-left corner, so the bar starts
        // 100 px below the top edge.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.x = 0;
        layoutParams.y = 100;
        windowManager.addView(floatingView, layoutParams);

        try {
            floatingView.setOnTouchListener(new View.OnTouchListener() {
                private int initialX;
                private int initialY;
                private float initialTouchX;
                private float initialTouchY;
                // This is the same LayoutParams object the window was added with, so changing its
                // x and y and passing it to updateViewLayout moves the bar.
                private WindowManager.LayoutParams params = layoutParams;
                boolean isMoved = false;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only onSingleTapUp reports handled, so this fires when the finger lifts
                    // after a short tap that stayed within the detector's touch slop. All other
                    // events fall through to the drag handling.
                    if (gestureDetector.onTouchEvent(event)) {
                        startScreenRecord();
                        return false;
                    }
                    switch (event.getActionMasked()) {
                        // The window position and the finger's raw screen position are stored at
                        // touch start. Raw coordinates are used because the view itself moves,
                        // which would shift view-relative ones.
                        case MotionEvent.ACTION_DOWN:
                            isMoved = false;
                            initialX = params.x;
                            initialY = params.y;
                            initialTouchX = event.getRawX();
                            initialTouchY = event.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Example: window at (0, 100), touch down at (200, 300), finger now at
                            // (230, 340). That gives dx = 30 and dy = 40, so the window moves to
                            // (30, 140).
                            int dx = (int) (event.getRawX() - initialTouchX);
                            int dy = (int) (event.getRawY() - initialTouchY);
                            params.x = initialX + dx;
                            params.y = initialY + dy;
                            // a shift of more than 10 px counts as a drag
                            if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                                isMoved = true;
                            }
                            windowManager.updateViewLayout(floatingView, params);
                            break;
                        case MotionEvent.ACTION_UP:
                            break;
                    }

                    // Consuming every event keeps the MOVE and UP events of a gesture coming to
                    // this listener after DOWN.
                    return true;
                }
            });
        } catch (Exception e) {

        }

        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // This ends the service once the last bound client disconnects, and onDestroy then removes
        // the bar.
        stopSelf();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // The null check covers a service destroyed before onStartCommand ever added the bar.
        if (floatingView != null) {
            windowManager.removeView(floatingView);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        startScreenRecord();
    }

    private class TapGestureListener implements GestureDetector.OnGestureListener {


        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Returning true here is what makes the detector report a tap as handled in onTouch.
            // The other callbacks return false or do nothing.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

    private void startScreenRecord() {
        // The start action string goes to ScreenRecordService as a started-service command, and
        // each tap sends the same command again.
        Intent intent = new Intent(this, ScreenRecordService.class);
        intent.setAction(RecordAction.startAction);
        startService(intent);
    }

    class LocalBinder extends Binder {

        /**
         * Lets a client in the same process reach this service instance directly after binding.
         */
        FloatControlService getService() {
            return FloatControlService.this;
        }
    }
}
