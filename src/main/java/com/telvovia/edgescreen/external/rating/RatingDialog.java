/*
 * Drives a three-step rating prompt in one reusable dialog: an opening question, then either a
 * rating request or a feedback request, depending on the answer. The constructor builds the dialog
 * at once, and both buttons route through the current step to choose the next step or action. On
 * step 0, "yes" moves to step 1, whose "yes" calls AppUtils.openPlayStore(), and "no" moves to
 * step 2, whose "yes" opens an email chooser. "No" on step 1 or 2 dismisses the dialog, which
 * cannot be cancelled by back or by an outside touch.
 */
package com.telvovia.edgescreen.external.rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.util.AppUtils;

public class RatingDialog {
    private Context context;
    private Dialog dialog;
    private boolean shown = false;
    /**
     * Current stage of the prompt, 0, 1 or 2; it decides what each button press does.
     */
    private int step = 0;

    private TextView titleView;
    private TextView messageView;
    private TextView yesButton;
    private TextView noButton;

    public RatingDialog(Context context) {
        this.context = context;
        build();
    }

    /**
     * Sets texts only for steps 0 to 2; any other value is stored but leaves the current texts in
     * place.
     */
    private void setStep(int step) {
        this.step = step;

        switch (step) {
            case 0:
                this.titleView.setText(R.string.app_rating_ask_title);
                this.messageView.setText(R.string.app_rating_ask_message);
                this.yesButton.setText(R.string.app_rating_ask_yes);
                this.noButton.setText(R.string.app_rating_ask_no);
                break;
            case 1:
                this.titleView.setText(R.string.app_rating_title);
                this.messageView.setText(R.string.app_rating_msg);
                this.yesButton.setText(R.string.app_rating_five_stars);
                this.noButton.setText(R.string.app_rating_no_rate);
                break;
            case 2:
                this.titleView.setText(R.string.app_rating_feedback_title);
                this.messageView.setText(R.string.app_rating_feedback_msg);
                this.yesButton.setText(R.string.app_rating_feedback_yes);
                this.noButton.setText(R.string.app_rating_feedback_no);
                break;
        }
    }

    private void onYesClicked() {
        if (step == 0) {
            setStep(1);
        } else if (step == 1) {
            // The dialog stays open after this call; only "no" or dismiss() closes it.
            AppUtils.openPlayStore();
        } else {
            sendFeedback();
        }
    }

    private void onNoClicked() {
        if (step == 0) {
            setStep(2);
        } else {
            dismiss();
        }
    }

    /**
     * Requires the context to be an Activity, since it is cast to one before the chooser is
     * started.
     */
    private void sendFeedback() {
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_feedback_feedback_subject));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.app_email)});

        // If no app can handle the chooser, a short toast is shown instead.
        try {
            ((Activity) context).startActivity(Intent.createChooser(emailIntent, "Send feedback"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "You haven't any mail client", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates a fresh dialog on every call, replacing the previous one and starting again at step
     * 0; the views must be looked up before setStep(0) writes their texts.
     */
    public void build() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_rate_dialog);

        // The banner is loaded by Glide, center-cropped, with the transformed result cached on
        // disk.
        ImageView imgRate = (ImageView) dialog.findViewById(R.id.rate_banner);

        titleView = (TextView) dialog.findViewById(R.id.ratingTitle);
        messageView = (TextView) dialog.findViewById(R.id.ratingMessage);
        yesButton = (TextView) dialog.findViewById(R.id.rate_yes);
        noButton = (TextView) dialog.findViewById(R.id.rate_no);

        // Contents
        setStep(0);

        // Banner
        Glide.with(context).load(Integer.valueOf(R.drawable.rating_banner)).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT).into(imgRate);

        dialog.findViewById(R.id.rate_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNoClicked();
            }
        });

        dialog.findViewById(R.id.rate_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onYesClicked();
            }
        });

        // With both turned off, the only ways out are the "no" button on step 1 or 2, or
        // dismiss().
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }
    
    public void show() {
        shown = true;
        if (dialog == null) build();
        dialog.show();
    }

    public void dismiss() {
        shown = false;
        if (dialog != null) dialog.dismiss();
    }
}
