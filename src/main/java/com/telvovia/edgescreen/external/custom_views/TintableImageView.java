/*
 * Image view that tints its drawable from a color state list. The list is read from the
 * TintableImageView tint attribute or passed in. The color is picked again whenever the drawable
 * state changes, so pressed or selected states can show other colors.
 */
package com.telvovia.edgescreen.external.custom_views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.telvovia.edgescreen.R;

public class TintableImageView extends AppCompatImageView {
    private ColorStateList tintColors;

    /**
     * Built without attributes, no tint is loaded until setColorFilter(ColorStateList) is called.
     */
    public TintableImageView(Context context) {
        super(context);

    }

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadAttributes(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        loadAttributes(context, attrs, defStyleAttr);
    }

    private void applyTint() {
        // A state with no matching entry falls back to color 0.
        setColorFilter(tintColors.getColorForState(getDrawableState(), 0));
    }

    private void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TintableImageView, defStyleAttr, 0);
        tintColors = attributes.getColorStateList(R.styleable.TintableImageView_tint);
        attributes.recycle();
        // Applied at once, since drawableStateChanged re-tints only a stateful list.
        if (tintColors != null) {
            applyTint();
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        if (tintColors != null && tintColors.isStateful()) {
            applyTint();
        }
    }

    /**
     * Public overload that replaces the stored list and applies it at once; the argument must be
     * non-null, since getColorForState is called on it.
     */
    public void setColorFilter(ColorStateList tint) {
        tintColors = tint;
        super.setColorFilter(tintColors.getColorForState(getDrawableState(), 0));
    }
}
