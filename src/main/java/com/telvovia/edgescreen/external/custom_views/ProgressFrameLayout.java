package com.telvovia.edgescreen.external.custom_views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvovia.edgescreen.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Frame that shows either its own children (the content), a loading spinner, or a message with an
 * icon, a title, a text and, for errors, a button. The spinner and the message are built in code
 * and added when first shown, so they come back after a scene transition clears the children.
 */
public class ProgressFrameLayout extends FrameLayout {
    private ProgressBar loadingView;
    private LinearLayout messageView;
    private ImageView messageIcon;
    private TextView messageTitle;
    private TextView messageText;
    private Button messageButton;

    // Content children that a state view hid; showContent makes them visible again.
    private List<View> hiddenContent = new ArrayList<>();
    private OnVisibleChangeListener visibleChangeListener;

    public ProgressFrameLayout(Context context) {
        super(context);
        initViews(context);
    }

    public ProgressFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProgressFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        loadingView = new ProgressBar(context);
        loadingView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        int padding = AppUtils.dpToPx(16);
        messageView = new LinearLayout(context);
        messageView.setOrientation(LinearLayout.VERTICAL);
        messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        messageIcon = new ImageView(context);
        messageView.addView(messageIcon, new LinearLayout.LayoutParams(AppUtils.dpToPx(64), AppUtils.dpToPx(64)));

        messageTitle = new TextView(context);
        messageTitle.setGravity(Gravity.CENTER);
        messageTitle.setTypeface(Typeface.DEFAULT_BOLD);
        messageTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageTitle.setPadding(0, padding / 2, 0, 0);
        messageView.addView(messageTitle);

        messageText = new TextView(context);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.addView(messageText);

        messageButton = new Button(context);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = padding;
        messageView.addView(messageButton, buttonParams);
    }

    public void showContent() {
        switchState(null);
    }

    public void showLoading() {
        switchState(loadingView);
    }

    /**
     * A null title or text hides that line.
     */
    public void showEmpty(int iconRes, String title, String text) {
        setMessage(iconRes, title, text);
        messageButton.setVisibility(View.GONE);
        messageButton.setOnClickListener(null);
        switchState(messageView);
    }

    public void showError(int iconRes, String title, String text, String buttonText, View.OnClickListener listener) {
        setMessage(iconRes, title, text);
        messageButton.setText(buttonText);
        messageButton.setOnClickListener(listener);
        messageButton.setVisibility(View.VISIBLE);
        switchState(messageView);
    }

    public void setOnVisibleChangeListener(OnVisibleChangeListener listener) {
        this.visibleChangeListener = listener;
    }

    private void setMessage(int iconRes, String title, String text) {
        messageIcon.setImageResource(iconRes);
        messageTitle.setText(title);
        messageTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
        messageText.setText(text);
        messageText.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    /**
     * A null stateView shows the content. Otherwise every visible content child is hidden and
     * remembered, and only stateView of the two state views is shown.
     */
    private void switchState(View stateView) {
        if (stateView != null && stateView.getParent() == null) {
            addView(stateView);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == loadingView || child == messageView) {
                child.setVisibility(child == stateView ? View.VISIBLE : View.GONE);
            } else if (stateView != null && child.getVisibility() == View.VISIBLE) {
                child.setVisibility(View.GONE);
                hiddenContent.add(child);
            }
        }
        if (stateView == null) {
            for (View child : hiddenContent) {
                child.setVisibility(View.VISIBLE);
            }
            hiddenContent.clear();
        }
    }

    /**
     * Called when this frame or one of its parents changes visibility; the listener gets the new
     * visibility of the view that changed.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibleChangeListener != null) {
            visibleChangeListener.onVisibleChange(visibility);
        }
    }

    public interface OnVisibleChangeListener {
        void onVisibleChange(int visibility);
    }
}
