/*
 * Gives a plain preference row a custom title and summary font. Each of the three constructors
 * stores the context and builds the typeface from the asset path in AppUtils.getFontPreference().
 * Each bind then applies that typeface through the branch that styleMode selects. For this class
 * every matched branch sets the same typeface on both title and summary, so the result does not
 * change between modes 0, 10 and 20.
 */
package com.telvovia.edgescreen.ui.setting.customize;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.telvovia.edgescreen.util.AppUtils;

public class APreferences extends Preference {
    private Typeface typeface;
    /**
     * Defaults to 0, which selects applyStyleMode0. Any value outside 0, 10 and 20 skips styling
     * entirely.
     */
    private int styleMode;
    private Context context;

    public APreferences(Context context) {
        super(context);
        this.context = context;
        loadTypeface();
    }

    public APreferences(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadTypeface();
    }

    public APreferences(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        loadTypeface();
    }

    private void loadTypeface() {
        // A missing font asset makes createFromAsset throw, so construction fails rather than
        // falling back to the default font.
        typeface = Typeface.createFromAsset(getContext().getAssets(), AppUtils.getFontPreference());
    }

    private void applyStyleMode20(View view) {
        TextView txtTitle = (TextView) view.findViewById(android.R.id.title);
        // A layout used with this preference must include a summary view. Without one, the call
        // below throws even when no summary text is set.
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

        // Runs after super.onBindViewHolder, so the views already hold their title and summary
        // text when the font changes.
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
