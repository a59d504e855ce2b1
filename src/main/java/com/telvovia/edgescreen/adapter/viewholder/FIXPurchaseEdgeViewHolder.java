/*
 * Shows one purchasable edge with its thumbnail, its label, and either a price button or a done
 * mark. bindSecondary loads the icon through Glide and reads the price from SkuPriceStore by
 * package name. isPackageAvailable() then picks which of the two buttons is visible. Only the
 * price button forwards clicks, with the current position, so tapping elsewhere on the row reaches
 * no listener.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.content.Context;
import android.view.View;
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
import com.telvovia.edgescreen.external.billing.SkuPriceStore;
import com.telvovia.edgescreen.model.edge.EdgeItem;

public class FIXPurchaseEdgeViewHolder extends ItemViewHolder {
    @BindView(R.id.imgThumb)
    ImageView mImgThumb;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.btnBuy)
    TextView mBtnPrice;

    @BindView(R.id.btnBuyDone)
    View mBtnDone;

    public FIXPurchaseEdgeViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        // The listener is set on the price button, not on itemView. That button is GONE once the
        // package is available, so an owned edge gives no click.
        mBtnPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && isPositionValid()) {
                    listener.onItemClick(getPosition(), FIXPurchaseEdgeViewHolder.this);
                }
            }
        });
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {

    }

    @Override
    public void bindSecondary(Object item) {
        if (item instanceof EdgeItem) {
            EdgeItem edge = (EdgeItem) item;
            // DiskCacheStrategy.RESULT caches the center-cropped result rather than the source, so
            // later binds can reuse the transformed thumbnail.
            Glide.with(context)
                    .load(edge.getIconRes())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(mImgThumb);

            mTvTitle.setText(edge.getLabel());
            // The price is only looked up when a package name exists; otherwise the button text is
            // left as it is.
            if (edge.getPackageName() != null) {
                mBtnPrice.setText(SkuPriceStore.getPrice(edge.getPackageName()));
            }
            // Both branches set both views, so exactly one of the price button and the done view
            // is visible after every bind of an EdgeItem.
            if (edge.isPackageAvailable()) {
                mBtnPrice.setVisibility(View.GONE);
                mBtnDone.setVisibility(View.VISIBLE);
            } else {
                mBtnPrice.setVisibility(View.VISIBLE);
                mBtnDone.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bindPrimary(Object item) {
        itemView.setTag(item);
    }
}
