/*
 * Renders a FileEntry as a name with either a folder icon or an icon picked by file extension.
 * Both taps and long presses on the row go to their listeners with the holder's position, each
 * guarded by the position check. bindPrimary stores the entry in the view's tag.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.adapter.OnItemLongClickListener;
import com.telvovia.edgescreen.adapter.base.ItemViewHolder;
import com.telvovia.edgescreen.manager.FileIconManager;
import com.telvovia.edgescreen.model.file.FileEntry;

public class FIXFileViewHolder extends ItemViewHolder {
    @BindView(R.id.tvFileName) TextView mTvFileName;
    @BindView(R.id.imgFileThumb) ImageView mImgFileThumb;

    public FIXFileViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && FIXFileViewHolder.this.isPositionValid()) {
                    listener.onItemClick(FIXFileViewHolder.this.getPosition(), FIXFileViewHolder.this);
                }
            }
        });
    }

    @Override
    public void setOnItemLongClickListener(final OnItemLongClickListener listener) {
        this.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A null listener or an invalid position skips the call, but the long press is
                // still reported as handled.
                if (listener != null && FIXFileViewHolder.this.isPositionValid()) {
                    listener.onItemLongClick(FIXFileViewHolder.this.getPosition(), FIXFileViewHolder.this);
                }
                // Consumed, so no click follows on release.
                return true;
            }
        });
    }

    @Override
    public void bindSecondary(Object item) {
        // Entries of other types leave the name and icon as they were.
        if (item instanceof FileEntry) {
            FileEntry fileEntry = (FileEntry) item;
            this.mTvFileName.setText(fileEntry.getName());
            // Directories always get the folder icon and never consult FileIconManager. Other
            // entries use the icon that FileIconManager maps from the extension.
            if (fileEntry.isDirectory()) {
                this.mImgFileThumb.setImageResource(R.drawable.ic_file_folder);
            } else {
                // getIconForExtension must return a drawable id, because the result goes directly
                // to setImageResource.
                this.mImgFileThumb.setImageResource(FileIconManager.getInstance().getIconForExtension(fileEntry.getExtension()));
            }
        }
    }

    @Override
    public void bindPrimary(Object item) {
        this.itemView.setTag(item);
    }
}
