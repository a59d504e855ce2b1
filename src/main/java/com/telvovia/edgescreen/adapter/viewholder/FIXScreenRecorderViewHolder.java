/*
 * Shows one action as an icon inside a round colored badge, with its label beneath. bindSecondary
 * builds a new oval GradientDrawable for each ActionItem and colors it by alternating two colors
 * on the adapter position. Clicks on the whole cell go to an OnItemClickListener. bindPrimary and
 * the long-click hook do nothing, so no tag is set on the item view.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.adapter.OnItemLongClickListener;
import com.telvovia.edgescreen.adapter.base.ItemViewHolder;
import com.telvovia.edgescreen.model.action.ActionItem;
import com.telvovia.edgescreen.util.AppUtils;

public class FIXScreenRecorderViewHolder extends ItemViewHolder {
    /**
     * These are color resource ids, not color values; they are resolved through AppUtils.getColor
     * at bind time.
     */
    private int[] colors = new int[]{
            R.color.softkey_background_1,
            R.color.softkey_background_3};

    @BindView(R.id.imgIcon)
    ImageView mImgIcon;

    @BindView(R.id.tvDesc)
    TextView mTvTitle;

    public FIXScreenRecorderViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click is dropped when no listener is set or isPositionValid() is false.
                if (listener != null && isPositionValid()) {
                    listener.onItemClick(getPosition(), FIXScreenRecorderViewHolder.this);
                }
            }
        });
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {

    }

    @Override
    public void bindSecondary(Object item) {
        if (item instanceof ActionItem) {
            ActionItem action = (ActionItem) item;
            // A new drawable per bind means holders never share one mutable background, so
            // recoloring one cell cannot change another.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            // With two colors, even positions get softkey_background_1 and odd positions get
            // softkey_background_3. For example, position 3 gives 3 % 2 = 1.
            gradientDrawable.setColor(AppUtils.getColor(colors[getPosition() % colors.length]));
            mImgIcon.setBackgroundDrawable(gradientDrawable);
            mImgIcon.setImageResource(action.getIcon());
            mTvTitle.setText(action.getLabel());
        }
    }

    /**
     * Left empty, so itemView carries no tag for this holder.
     */
    @Override
    public void bindPrimary(Object item) {

    }
}
