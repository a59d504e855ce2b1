/*
 * Shows one background choice as a thumbnail. bindSecondary hands a Position's index to Glide,
 * which decodes it as an ARGB_8888 bitmap. Taps on the thumbnail go to the item click listener
 * with the adapter position, and bindPrimary tags the item view with its data.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.adapter.OnItemLongClickListener;
import com.telvovia.edgescreen.adapter.base.ItemViewHolder;
import com.telvovia.edgescreen.model.position.Position;
import com.telvovia.edgescreen.util.Logger;

public class FIXBackgroundViewHolder extends ItemViewHolder {
    @BindView(R.id.imgThumb)
    ImageView mImgThumb;

    public FIXBackgroundViewHolder(Context context, View view) {
        super(context, view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        // The listener sits on mImgThumb rather than on itemView, so only taps on the image are
        // reported, and only while isPositionValid() holds.
        mImgThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && isPositionValid()) {
                    listener.onItemClick(getAdapterPosition(), FIXBackgroundViewHolder.this);
                }
            }
        });
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {

    }

    @Override
    public void bindSecondary(Object data) {
        if (data instanceof Position) {
            // This is logged on every bind of a Position, including rebinds of recycled holders.
            Logger.logInfo("Fetch background");
            Position position = (Position) data;

            // ARGB_8888 keeps full colour and alpha at four bytes per pixel, and
            // DiskCacheStrategy.ALL keeps both the source and the decoded result on disk.
            Glide.with(context)
                    .load(position.getIndex())
                    .asBitmap()
                    .format(DecodeFormat.ALWAYS_ARGB_8888)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mImgThumb);
        }
    }

    @Override
    public void bindPrimary(Object data) {
        // Unlike the app holder, the tag goes on itemView rather than on a dragableView child.
        itemView.setTag(data);
    }
}
