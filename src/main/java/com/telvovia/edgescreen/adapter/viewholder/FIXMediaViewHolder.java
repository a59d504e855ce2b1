/*
 * Shows an image thumbnail for a Note, treating the note's text as a local file path that Glide
 * loads. Row taps go to the click listener. Long presses are ignored, and bindPrimary leaves the
 * view's tag untouched.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.adapter.OnItemLongClickListener;
import com.telvovia.edgescreen.adapter.base.ItemViewHolder;
import com.telvovia.edgescreen.data.gallery.Note;

import java.io.File;

public class FIXMediaViewHolder extends ItemViewHolder {
    @BindView(R.id.imgMediaThumb) public ImageView mThumbnail;

    public FIXMediaViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && FIXMediaViewHolder.this.isPositionValid()) {
                    listener.onItemClick(FIXMediaViewHolder.this.getPosition(), FIXMediaViewHolder.this);
                }
            }
        });
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
    }

    @Override
    public void bindSecondary(Object item) {
        if (item instanceof Note) {
            Note note = (Note) item;
            // A null text skips loading and leaves whatever image the view already had.
            if (note.getText() != null) {
                // The path is turned into a file Uri. thumbnail(0.5F) shows a half-resolution copy
                // first, centerCrop fills the view, and DiskCacheStrategy.ALL caches both the
                // source and the transformed image.
                Glide.with(this.context).load(Uri.fromFile(new File(note.getText()))).thumbnail(0.5F).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(this.mThumbnail);
            }
        }
    }

    @Override
    public void bindPrimary(Object item) {
    }
}
