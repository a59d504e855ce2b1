/*
 * Shows a folder row whose label is the last path segment of a Title value. A checkbox marks
 * whether that path equals the path stored under pref_scr_savepath, or
 * StoragePaths.downloadDirectory when nothing is stored. Taps on the row go to the click listener.
 * Long presses are ignored, and bindPrimary stores nothing.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.adapter.OnItemLongClickListener;
import com.telvovia.edgescreen.adapter.base.ItemViewHolder;
import com.telvovia.edgescreen.constants.StoragePaths;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.data.folder.Title;

import java.io.File;

public class FIXFolderViewHolder extends ItemViewHolder {
    @BindView(R.id.tvDirName) TextView mFolderName;
    @BindView(R.id.cboChoose) CheckBox mCboChoose;
    private AppPreferences prefs = MvpApp.getInstance().getAppPreferences();

    public FIXFolderViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && FIXFolderViewHolder.this.isPositionValid()) {
                    listener.onItemClick(FIXFolderViewHolder.this.getPosition(), FIXFolderViewHolder.this);
                }
            }
        });
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
    }

    @Override
    public void bindSecondary(Object item) {
        if (item instanceof Title) {
            String value = ((Title) item).getValue();
            // Only the text after the last separator is shown: /storage/emulated/0/Download gives
            // Download. A value with no separator, where lastIndexOf returns -1, is shown whole. A
            // trailing separator leaves an empty label.
            this.mFolderName.setText(value.substring(value.lastIndexOf(File.separator) + 1, value.length()));
            // This is an exact string match, so the same folder written with a trailing separator
            // would not be checked.
            if (value.equals(this.prefs.getString("pref_scr_savepath", StoragePaths.downloadDirectory))) {
                this.mCboChoose.setChecked(true);
            } else {
                this.mCboChoose.setChecked(false);
            }
        }
    }

    @Override
    public void bindPrimary(Object item) {
    }
}
