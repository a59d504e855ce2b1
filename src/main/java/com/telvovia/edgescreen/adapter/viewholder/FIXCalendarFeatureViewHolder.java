/*
 * Shows one feature entry in a list. bind draws the item's icon on an oval background whose colour
 * cycles through four colour resources by list position, then sets the title. The two views are
 * looked up once in the constructor through ButterKnife. Clicks reach the adapter's listener
 * through setItemClickListener, while onItemEvent and unbind do nothing.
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
import com.telvovia.edgescreen.adapter.AdapterEvent;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.adapter.base.BaseViewHolder;
import com.telvovia.edgescreen.model.feature.FeatureItem;
import com.telvovia.edgescreen.util.DisplayUtils;

public class FIXCalendarFeatureViewHolder extends BaseViewHolder {

    /**
     * The colour for a row is picked by adapter position modulo this array's length, so the four
     * colours repeat down the list.
     */
    private int[] backgroundColors = new int[]{
            R.color.softkey_background_1,
            R.color.softkey_background_2,
            R.color.softkey_background_3,
            R.color.softkey_background_4
    };

    @BindView(R.id.imgIcon)
    ImageView mImgIcon;
    @BindView(R.id.tvDesc)
    TextView mTvTitle;

    public FIXCalendarFeatureViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onItemEvent(AdapterEvent event) {

    }

    @Override
    public void bind(Object obj) {
        // Objects of any other type are ignored, so a recycled row keeps whatever a previous bind
        // put into its views.
        if (obj instanceof FeatureItem){
            FeatureItem item = (FeatureItem) obj;
            //set shape background
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // Example: position 5 gives 5 % 4 = 1, the second colour, and positions 1, 5 and 9 all
            // share it.
            int posColor = getAdapterPosition() % backgroundColors.length;
            shape.setColor(DisplayUtils.getColor(backgroundColors[posColor]));
            mImgIcon.setBackgroundDrawable(shape);

            mImgIcon.setImageResource(item.getIconRes());
            mTvTitle.setText(item.getTitle());
        }
    }

    @Override
    public void unbind(Object obj) {
    }

    @Override
    public void setItemClickListener(final OnItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not captured at bind, so it
                // reflects any moves since the row was bound.
                if (listener!=null && canClick()){
                    listener.onItemClick(getAdapterPosition(), FIXCalendarFeatureViewHolder.this);
                }
            }
        });
    }
}
