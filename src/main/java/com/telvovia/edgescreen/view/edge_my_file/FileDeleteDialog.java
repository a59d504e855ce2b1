/*
 * Confirmation popup for deleting a file entry. initViews wires the two buttons and picks the
 * label texts by actionType. Confirming reports the entry to the listener and then closes the
 * popup.
 */
package com.telvovia.edgescreen.view.edge_my_file;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.model.file.FileEntry;

public class FileDeleteDialog extends FilePopup implements View.OnClickListener {
    private View cancelButton;
    private TextView doneButton;
    private TextView titleView;

    public FileDeleteDialog(Context context, int layoutId, int width, int height, FileEntry fileItem, int actionType) {
        super(context, layoutId, width, height, fileItem, actionType);
    }

    /**
     * The listener is attached after construction through setListener, so it may still be null
     * here. The popup closes either way.
     */
    private void onConfirm() {
        if (listener != null) {
            listener.onDelete(fileItem);
        }
        popupWindow.dismiss();
    }

    private void onCancel() {
        popupWindow.dismiss();
    }

    @Override
    protected void initViews() {
        cancelButton = contentView.findViewById(R.id.btnRenameCancel);
        doneButton = contentView.findViewById(R.id.btnRenameDone);
        titleView = contentView.findViewById(R.id.tvTitle);
        // Action type 5 gives the delete texts. Any other value falls back to the new-folder
        // texts.
        doneButton.setText(actionType == 5 ? R.string.file_action_delete
                : R.string.file_action_new_folder);
        titleView.setText(actionType == 5 ? R.string.file_action_title_delete
                : R.string.file_action_title_new_folder);
        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            onCancel();
        } else if (v == doneButton) {
            onConfirm();
        }
    }
}
