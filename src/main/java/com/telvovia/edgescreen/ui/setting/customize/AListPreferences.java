/*
 * Renders a list preference's title and summary in a font loaded from assets. Each constructor
 * creates the typeface once from the asset path that AppUtils.getFontPreference() returns. Each
 * bind applies it through one of three style branches chosen by styleMode; all three branches do
 * the same thing.
 */
package com.telvovia.edgescreen.ui.setting.customize;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.telvovia.edgescreen.util.AppUtils;

public class AListPreferences extends ListPreference {
    private Typeface typeface;
    /**
     * Starts at 0 by Java default, which selects applyStyleMode0. A value other than 0, 10 or 20
     * matches no case and leaves the bound views in their default font.
     */
    private int styleMode;

    public AListPreferences(Context context) {
        super(context);
        loadTypeface();
    }

    public AListPreferences(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadTypeface();
    }

    private void loadTypeface() {
        // Runs after super because getContext() only works once the base preference holds the
        // context. If the asset path does not resolve, createFromAsset throws, so the preference
        // cannot be constructed.
        typeface = Typeface.createFromAsset(getContext().getAssets(), AppUtils.getFontPreference());
    }

    private void applyStyleMode20(View view) {
        TextView txtTitle = (TextView) view.findViewById(android.R.id.title);
        // The row layout must contain both android.R.id.title and android.R.id.summary, or the
        // setTypeface calls below throw a NullPointerException.
        TextView txtSummary = (TextView) view.findViewById(android.R.id.summary);

        txtTitle.setTypeface(typeface);
        txtSummary.setTypeface(typeface);
    }

    private void applyStyleMode10(View view) {
        TextView txtTitle = (TextView) view.findViewById(android.R.id.title);
        TextView txtSummary = (TextView) view.findViewById(android.R.id.summary);

        txtTitle.setTypeface(typeface);
        txtSummary.setTypeface(typeface);
    }

    private void applyStyleMode0(View view) {
        TextView txtTitle = (TextView) view.findViewById(android.R.id.title);
        TextView txtSummary = (TextView) view.findViewById(android.R.id.summary);

        txtTitle.setTypeface(typeface);
        txtSummary.setTypeface(typeface);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // Styling runs after super has filled in the text. It is repeated on every bind because
        // the list can hand this preference a recycled row view.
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
