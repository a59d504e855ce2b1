/*
 * Shows a MarketItem with its icon, name and description. Only taps on the install button go to
 * the click listener, with the holder's position. bindPrimary stores the item in the view's tag
 * and bindSecondary fills the views. Long presses are ignored.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.adapter.OnItemLongClickListener;
import com.telvovia.edgescreen.adapter.base.ItemViewHolder;
import com.telvovia.edgescreen.model.market.MarketItem;

public class FIXMarketViewHolder extends ItemViewHolder {
    @BindView(R.id.imgAppIcon) public ImageView mAppIcon;
    @BindView(R.id.tvAppName) public TextView mAppName;
    @BindView(R.id.txtAppDesc) public TextView mAppDesc;
    @BindView(R.id.btnInstall) public Button mBtnInstall;

    public FIXMarketViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        // Taps elsewhere on the row reach no listener from this holder.
        this.mBtnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && FIXMarketViewHolder.this.isPositionValid()) {
                    listener.onItemClick(FIXMarketViewHolder.this.getPosition(), FIXMarketViewHolder.this);
                }
            }
        });
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
    }

    @Override
    public void bindSecondary(Object item) {
        if (item instanceof MarketItem) {
            MarketItem marketItem = (MarketItem) item;
            this.mAppDesc.setText(marketItem.getDescription());
            this.mAppName.setText(marketItem.getName());
            // Glide loads the icon resource id into mAppIcon and uses the same id as the
            // placeholder, so the icon shows while the load runs. centerCrop fills the view, and
            // the RESULT disk strategy caches the transformed image rather than the source.
            Glide.with(this.context).load(marketItem.getIconResId()).placeholder(marketItem.getIconResId()).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT).into(this.mAppIcon);
        }
    }

    @Override
    public void bindPrimary(Object item) {
        this.itemView.setTag(item);
    }
}
