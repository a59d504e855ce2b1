/*
 * Shows a per-second countdown in a TextView through the Handler created with the controller.
 * start() queues one tick now and one per elapsed second. Each tick writes the remaining count and
 * fades it, and the tick after zero hides the view and notifies the listener.
 */
package com.telvovia.edgescreen.external.custom_views;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

public class CountdownController {
    private TextView textView;
    private Handler handler = new Handler();
    private int remaining;
    private int seconds;
    private CountdownListener listener;
    private Animation animation;

    private final Runnable tickRunnable = new Runnable() {
        public void run() {
            if (remaining > 0) {
                textView.setText(remaining + "");
                textView.startAnimation(animation);
                remaining--;
            } else {
                textView.setVisibility(View.GONE);

                if (listener != null) {
                    listener.onFinished(CountdownController.this);
                }
            }
        }
    };

    public CountdownController(TextView timeTv, int seconds) {
        this.textView = timeTv;
        this.seconds = seconds;

        // Default one-second fade from full to zero opacity, matching the tick spacing.
        animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(1000);
    }

    public void start() {
        // Clears ticks left from an earlier start so a restart does not run two countdowns at
        // once.
        handler.removeCallbacks(tickRunnable);

        textView.setText(seconds + "");
        textView.setVisibility(View.VISIBLE);

        remaining = seconds;
        handler.post(tickRunnable);

        // For seconds = 3 there are four ticks, at 0, 1, 2 and 3 s: they show 3, 2 and 1, then
        // hide the view and call onFinished.
        for (int second = 1; second <= seconds; second++) {
            handler.postDelayed(tickRunnable, second * 1000);
        }
    }

    public void setSeconds(int s) {
        this.seconds = s;
    }

    public void setAnimation(Animation a) {
        this.animation = a;

        if (animation.getDuration() == 0) {
            animation.setDuration(1000);
        }
    }

    public void setListener(CountdownListener l) {
        this.listener = l;
    }

    public interface CountdownListener {
        void onFinished(CountdownController controller);
    }
}
