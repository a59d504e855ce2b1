/*
 * Shows one photo album in a list. bindSecondary fills in the album name, a thumbnail loaded with
 * Glide from the album's path, and a photo count. Item clicks go to an OnItemClickListener
 * together with the adapter position. ButterKnife binds the views in the constructor, and long
 * presses and bindPrimary do nothing.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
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
import com.telvovia.edgescreen.data.gallery.BucketItem;
import com.telvovia.edgescreen.util.AppUtils;

import java.io.File;

public class FIXAlbumViewHolder extends ItemViewHolder {
    /**
     * These fields are public and are filled by FIXAlbumViewHolder_ViewBinding through
     * ButterKnife.bind. They are null before binding and again after unbind.
     */
    @BindView(R.id.imgAlbumThumb)
    public ImageView mAlbumThumb;
    @BindView(R.id.tvAlbumName)
    public TextView mAlbumName;
    @BindView(R.id.tvAlbumLength)
    public TextView mAlbumLength;

    public FIXAlbumViewHolder(Context context, View view) {
        super(context, view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped while isPositionValid() is false or no listener is set.
                if (listener != null && isPositionValid()) {
                    listener.onItemClick(getAdapterPosition(), FIXAlbumViewHolder.this);
                }
            }
        });
    }

    /**
     * No long-click listener is attached, so long presses on the item are not reported.
     */
    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {

    }

    @Override
    public void bindSecondary(Object data) {
        if (data instanceof BucketItem) {
            BucketItem bucketItem = (BucketItem) data;
            final int albumLength = bucketItem.getCount();

            String bucketPath = bucketItem.getPath();

            // Returns before any view is set, so the holder keeps whatever it showed for its
            // earlier item.
            if (bucketPath == null) { return; }

            Uri bucketUri = Uri.fromFile(new File(bucketPath));

            mAlbumName.setText(bucketItem.getName());
            // Glide first loads a half-size thumbnail (0.5f) and keeps both the source and the
            // result in its disk cache.
            Glide.with(context)
                    .load(bucketUri)
                    .thumbnail(0.5f)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mAlbumThumb);

            mAlbumLength.setText(AppUtils.getPluralString(R.plurals.photo_quantity, albumLength, albumLength));
        }
    }

    @Override
    public void bindPrimary(Object data) {

    }
}
