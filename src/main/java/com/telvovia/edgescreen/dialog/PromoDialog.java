/*
 * Shows a borderless promotional dialog with a fixed image, a title, a description and up to two
 * text buttons. The constructor builds the Android Dialog and its views at once, hiding any button
 * whose text is null or empty. A tap on either button calls the matching listener method first,
 * then dismisses the dialog. show() rebuilds the views only if no Dialog exists yet.
 */
package com.telvovia.edgescreen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvovia.edgescreen.R;

public class PromoDialog implements View.OnClickListener {

    private String title;
    private String positiveText;
    private PromoDialogListener listener;
    private String negativeText;
    private String description;
    private Context context;
    /**
     * Created in the constructor and kept for the object's lifetime, so show() and dismiss() act
     * on the same window.
     */
    private Dialog dialog;

    // UI
    private TextView titleView, descriptionView;
    private TextView positiveButton;
    private TextView negativeButton;
    private ImageView thumbnailView;

    public PromoDialog(Context context, String title, String description, String negativeText, String positiveText, PromoDialogListener listener) {
        this.context = context;
        this.title = title;
        this.description = description;
        this.negativeText = negativeText;
        this.positiveText = positiveText;
        this.listener = listener;
        setupViews();
    }

    private void setupViews() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_dialog);

        titleView = (TextView) dialog.findViewById(R.id.tvTitle);
        descriptionView = (TextView) dialog.findViewById(R.id.tvDesc);
        negativeButton = (TextView) dialog.findViewById(R.id.btnNegative);
        positiveButton = (TextView) dialog.findViewById(R.id.btnPositive);
        thumbnailView = (ImageView) dialog.findViewById(R.id.imgThumbnail);

        // Glide scales the promo drawable to fill the image view and caches the transformed result
        // on disk rather than the source.
        Glide.with(context).load(Integer.valueOf(R.drawable.promo))
                .centerCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                .into(thumbnailView);

        titleView.setText(title);
        descriptionView.setText(description);

        // An empty or null label hides the button, so a single-button dialog is made by passing an
        // empty negativeText or positiveText.
        if (negativeText == null || TextUtils.isEmpty(negativeText))
            negativeButton.setVisibility(View.GONE);

        if (positiveText == null || TextUtils.isEmpty(positiveText))
            positiveButton.setVisibility(View.GONE);

        negativeButton.setText(negativeText);
        positiveButton.setText(positiveText);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }

    /**
     * The listener runs before dismissal, so it sees the dialog still showing and may query it.
     */
    private void onPositiveClicked() {
        if (listener != null)
            listener.onPositiveClicked(this);

        dismiss();
    }

    private void onNegativeClicked() {
        if (listener != null)
            listener.onNegativeClicked(this);

        dismiss();
    }

    /**
     * Reuses the Dialog built by the constructor; setupViews runs again only when none exists.
     */
    public void show() {
        if (dialog == null) {
            setupViews();
        }

        dialog.show();
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view identity, so clicks from any other view are ignored.
        if (v == negativeButton)
            onNegativeClicked();
        else if (v == positiveButton)
            onPositiveClicked();
    }
}
