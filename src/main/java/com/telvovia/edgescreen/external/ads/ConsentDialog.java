/*
 * Shows a title-less consent dialog with accept, decline, ad-free and privacy controls, forwards
 * each tap to a Callback and then closes the dialog. The constructor builds the dialog at once,
 * show displays it, and onClick matches the tapped view against the four stored views to pick the
 * handler.
 */
package com.telvovia.edgescreen.external.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.telvovia.edgescreen.R;

public class ConsentDialog implements View.OnClickListener {

    /**
     * One method runs per tap, just before dismissal; with a null callback a tap only closes the
     * dialog.
     */
    public interface Callback {
        void onPrivacyClick();

        void onRemoveAds();

        void onDecline();

        void onAccept();
    }

    private Dialog dialog;
    private Callback callback;
    private TextView yesButton;
    private TextView noButton;
    private TextView adFreeButton;
    private TextView privacyUrlView;
    private Context context;

    public ConsentDialog(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        initViews();
    }

    /**
     * The window feature must be requested before setContentView, and the views can only be found
     * after the layout is set.
     */
    private void initViews() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //noinspection ConstantConditions
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_consent_dialog);
        // Outside taps do not close the dialog, but the back key can still cancel it, and that
        // path calls no callback.
        dialog.setCanceledOnTouchOutside(false);

        yesButton = dialog.findViewById(R.id.btnYes);
        noButton = dialog.findViewById(R.id.btnNo);
        adFreeButton = dialog.findViewById(R.id.btnAdFree);
        privacyUrlView = dialog.findViewById(R.id.tvPrivacyURL);

        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        adFreeButton.setOnClickListener(this);
        privacyUrlView.setOnClickListener(this);
    }

    private void onPrivacyClicked() {
        if (callback != null) {
            callback.onPrivacyClick();
        }
        dismissDialog();
    }

    private void onRemoveAdsClicked() {
        if (callback != null) {
            callback.onRemoveAds();
        }
        dismissDialog();
    }

    private void onDeclineClicked() {
        if (callback != null) {
            callback.onDecline();
        }
        dismissDialog();
    }

    private void onAcceptClicked() {
        if (callback != null) {
            callback.onAccept();
        }
        dismissDialog();
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The constructor normally sets the dialog; when it is null, show builds it and wires the
     * listeners first.
     */
    public void show() {
        if (dialog == null) {
            initViews();
        }

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference; a click from any other view is ignored.
        if (v == yesButton) {
            onAcceptClicked();
        } else if (v == noButton) {
            onDeclineClicked();
        } else if (v == adFreeButton) {
            onRemoveAdsClicked();
        } else if (v == privacyUrlView) {
            onPrivacyClicked();
        }
    }
}
