/*
 * Styles a preference category header's title according to styleMode. Branch 0 sets a typeface
 * loaded from the category font asset, and branch 10 sets the title size to 17sp. Each constructor
 * loads the typeface, so it is ready before the first bind. The style is applied again on every
 * bind, after the base class has set the title text.
 */
package com.telvovia.edgescreen.ui.setting.customize;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.telvovia.edgescreen.util.AppUtils;

public class APreferenceCategory extends PreferenceCategory {
    /**
     * Defaults to 0, so headers get the category typeface and keep the size from their layout.
     */
    private int styleMode;
    private Typeface typeface;

    public APreferenceCategory(Context context) {
        super(context);
        loadTypeface();
    }

    public APreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadTypeface();
    }

    public APreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadTypeface();
    }

    public APreferenceCategory(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        loadTypeface();
    }

    private void applyStyleMode20(View view) {
        TextView txtTitle = (TextView) view.findViewById(android.R.id.title);
    }

    private void applyStyleMode10(View view) {
        TextView txtTitle = (TextView) view.findViewById(android.R.id.title);
        // COMPLEX_UNIT_SP follows the user's font-size setting, so 17 means 17 scaled pixels, not
        // raw pixels.
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
    }

    private void applyStyleMode0(View view) {
        TextView txtTitle = (TextView) view.findViewById(android.R.id.title);
        // Only the title is styled; a category header binds no summary view here.
        txtTitle.setTypeface(typeface);
    }

    private void loadTypeface() {
        // Uses the category font path from AppUtils, which is separate from the path used by the
        // other preference rows.
        typeface = Typeface.createFromAsset(getContext().getAssets(), AppUtils.getFontPreferenceCategory());
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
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
