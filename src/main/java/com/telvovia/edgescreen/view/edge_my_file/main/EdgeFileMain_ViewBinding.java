/*
 * Connects an EdgeFileMain to its inflated views. The constructor looks up the list, the progress
 * layout and both toolbar buttons by id and stores them in the target's fields. It sends debounced
 * clicks on the buttons to goBack and onCreateNewFolder. unbind clears those fields and both click
 * listeners. It works only once: a second call throws IllegalStateException.
 */
package com.telvovia.edgescreen.view.edge_my_file.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.external.custom_views.ProgressFrameLayout;

public class EdgeFileMain_ViewBinding implements Unbinder {
    private EdgeFileMain target;

    /**
     * The button views are kept so unbind can detach their listeners after the target's fields are
     * cleared.
     */
    private View goBackView;
    private View newFolderView;

    public EdgeFileMain_ViewBinding(final EdgeFileMain target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType also checks the view's class, so a layout with a view of another
        // type fails here rather than at first use.
        target.mRvFile = Utils.findRequiredViewAsType(source, R.id.rvFile, "field 'mRvFile'", RecyclerView.class);
        target.mFileLayout = Utils.findRequiredViewAsType(source, R.id.fileLayout, "field 'mFileLayout'", ProgressFrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btnGoBack, "field 'mBtnGoBack' and method 'goBack'");
        target.mBtnGoBack = view;
        goBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNewFolder, "field 'mBtnNewFolder' and method 'onCreateNewFolder'");
        target.mBtnNewFolder = view;
        newFolderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateNewFolder();
            }
        });
    }

    @Override
    public void unbind() {
        EdgeFileMain target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvFile = null;
        target.mFileLayout = null;
        target.mBtnGoBack = null;
        target.mBtnNewFolder = null;

        goBackView.setOnClickListener(null);
        goBackView = null;
        newFolderView.setOnClickListener(null);
        newFolderView = null;
    }
}
