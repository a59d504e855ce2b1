/*
 * Popup that collects a name for renaming an entry or creating a folder. initViews pre-fills the
 * text field with the entry's current name for action type 1, or with a default folder name
 * otherwise. Confirming passes the typed text to the listener's onRename or onNewFolder, according
 * to the action type, and then closes the popup.
 */
package com.telvovia.edgescreen.view.edge_my_file;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.model.file.FileEntry;
import com.telvovia.edgescreen.util.AppUtils;

public class FileNameDialog extends FilePopup implements View.OnClickListener {
    private TextView titleView;
    private EditText nameInput;
    private View cancelButton;
    private TextView doneButton;

    public FileNameDialog(Context context, int layoutId, int width, int height, FileEntry fileItem, int actionType) {
        super(context, layoutId, width, height, fileItem, actionType);
    }

    private void onConfirm() {
        String fileName = nameInput.getEditableText().toString();
        // An empty name skips the callback but still closes the popup. Any non-empty text, even
        // only spaces, is passed on unchanged.
        if (!fileName.isEmpty() && listener != null) {
            // Only types 1 and 2 trigger a callback. Any other type just closes the popup.
            if (actionType == 1) {
                listener.onRename(fileName);
            } else if (actionType == 2) {
                listener.onNewFolder(fileName);
            }
        }
        popupWindow.dismiss();
    }

    private void onCancel() {
        popupWindow.dismiss();

    }

    @Override
    protected void initViews() {
        nameInput = contentView.findViewById(R.id.edtFileName);
        cancelButton = contentView.findViewById(R.id.btnRenameCancel);
        doneButton = contentView.findViewById(R.id.btnRenameDone);
        titleView = contentView.findViewById(R.id.tvTitle);
        doneButton.setText(actionType == 1 ? R.string.file_action_rename
                : R.string.file_action_new_folder);
        titleView.setText(actionType == 1 ? R.string.file_action_title_rename
                : R.string.file_action_title_new_folder);
        // fileItem is read only for type 1, so the new-folder case never touches the entry.
        nameInput.setText(actionType == 1 ? fileItem.getName()
                : AppUtils.getString(R.string.file_action_content_new_folder));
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
