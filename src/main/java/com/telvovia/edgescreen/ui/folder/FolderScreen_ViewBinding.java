/*
 * Wires FolderScreen's annotated fields and click handlers to the activity layout. Five views are
 * looked up by id and must exist. The done, go-back and reset buttons get debounced listeners that
 * call save, goBack and resetDefault. The button views are kept so that unbind can detach their
 * listeners and drop every reference, and a second unbind throws.
 */
package com.telvovia.edgescreen.ui.folder;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.external.custom_views.ProgressFrameLayout;

public class FolderScreen_ViewBinding implements Unbinder {
    private FolderScreen target;

    private View doneView;
    private View goBackView;
    private View resetView;

    public FolderScreen_ViewBinding(final FolderScreen target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The done view serves both as the mToolbarDone field and as the save trigger, so one
        // lookup fills both.
        doneView = target.mToolbarDone = Utils.findRequiredView(source, R.id.toolbar_done, "field 'mToolbarDone' and method 'save'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap on done does not save and finish twice.
        doneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClickAfterUnbinder) {
                target.save();
            }
        });

        target.mRvFolder = Utils.findRequiredViewAsType(source, R.id.rvFolder, "field 'mRvFolder'", RecyclerView.class);
        target.mTxtSavePath = Utils.findRequiredViewAsType(source, R.id.txtSavePath, "field 'mTxtSavePath'", TextView.class);
        target.mFolderLayout = Utils.findRequiredViewAsType(source, R.id.folderLayout, "field 'mFolderLayout'", ProgressFrameLayout.class);

        // The go-back and reset buttons are not stored on the activity; only this binding keeps
        // them, so that unbind can reach them.
        goBackView = Utils.findRequiredView(source, R.id.btnGoBack, "method 'goBack'");
        goBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClickAfterUnbinder) {
                target.goBack();
            }
        });
        resetView = Utils.findRequiredView(source, R.id.btnReset, "method 'resetDefault'");
        resetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClickAfterUnbinder) {
                target.resetDefault();
            }
        });
    }

    @Override
    public void unbind() {
        FolderScreen target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind fail at the check above.
        this.target = null;

        target.mToolbar = null;
        target.mToolbarDone = null;

        target.mRvFolder = null;
        target.mTxtSavePath = null;
        target.mFolderLayout = null;

        // Each anonymous listener holds the activity through target, so removing the listeners
        // lets the views stop referencing it.
        doneView.setOnClickListener(null);
        doneView = null;
        goBackView.setOnClickListener(null);
        goBackView = null;
        resetView.setOnClickListener(null);
        resetView = null;
    }
}
