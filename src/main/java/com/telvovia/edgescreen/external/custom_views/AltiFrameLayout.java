/*
 * Frame layout that reports each back-key press to an optional listener while still letting the
 * key event take its normal dispatch path.
 */
package com.telvovia.edgescreen.external.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public class AltiFrameLayout extends FrameLayout {
    BackKeyListener backKeyListener;

    public AltiFrameLayout(Context context) {
        super(context);
    }

    public AltiFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AltiFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AltiFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN counts, so a tap calls the listener once rather than again on release.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(backKeyListener != null) {
                backKeyListener.onBackPressed();
            }
        }

        // The event is passed on regardless, so the listener cannot consume it, and child views
        // and the window still see the back key.
        return super.dispatchKeyEvent(event);
    }

    public void setBackKeyListener(BackKeyListener listener) {
        this.backKeyListener = listener;
    }

    public interface BackKeyListener {
        void onBackPressed();
    }
}
