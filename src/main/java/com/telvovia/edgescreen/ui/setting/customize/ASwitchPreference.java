/*
 * Shows a switch preference whose title uses a font loaded from assets. Each constructor creates
 * the typeface, and each bind applies it to the title through the branch that styleMode selects.
 * Modes 0, 10 and 20 all do the same thing, and any other value leaves the title unstyled.
 */
package com.telvovia.edgescreen.ui.setting.customize;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.preference.PreferenceViewHolder;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.telvovia.edgescreen.util.AppUtils;

public class ASwitchPreference extends SwitchPreferenceCompat {
    private Typeface typeface;
    /**
     * Defaults to 0, so the title is styled unless this is changed to a value other than 0, 10 or
     * 20.
     */
    private int styleMode;

    public ASwitchPreference(Context context) {
        super(context);
        loadTypeface();
    }

    public ASwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadTypeface();
    }

    public ASwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadTypeface();
    }

    private void applyStyleMode20(View view) {
        // Only the title gets the typeface; the summary keeps the layout's font. The generic
        // findViewById returns a TextView directly, so no cast is written.
        TextView txtTitle = view.findViewById(android.R.id.title);
        txtTitle.setTypeface(typeface);
    }

    private void applyStyleMode10(View view) {
        TextView txtTitle = view.findViewById(android.R.id.title);
        txtTitle.setTypeface(typeface);
    }

    private void loadTypeface() {
        typeface = Typeface.createFromAsset(getContext().getAssets(), AppUtils.getFontPreference());
    }

    private void applyStyleMode0(View view) {
        TextView txtTitle = view.findViewById(android.R.id.title);
        txtTitle.setTypeface(typeface);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // Styling runs after the base class binds the title text and switch state, so the font
        // goes onto views that are already filled.
        super.onBindViewHolder(holder);

        switch (styleMode) {
            case 0:
                applyStyleMode0(holder.itemView);
                break;
            case 10:
                applyStyleMode10(holder.itemView);
                break;
            case 20:
                applyStyleMode20(holder.itemView);
                break;
        }
    }
}
