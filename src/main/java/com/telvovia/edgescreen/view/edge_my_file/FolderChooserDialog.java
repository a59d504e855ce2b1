/*
 * Popup that lets the user browse folders and pick a destination for copying or moving an entry.
 * It acts as a FileMainView for its own presenter: initViews attaches itself and starts at the
 * external storage root. Each load reports back through showFiles and showCurrentPath. Tapping a
 * folder, or the back button, asks the presenter to load that folder or the parent of currentPath.
 * Confirming passes currentPath to the listener's onCopy or onMove and then closes the popup.
 */
package com.telvovia.edgescreen.view.edge_my_file;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.BasicAdapter;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.external.custom_views.ProgressFrameLayout;
import com.telvovia.edgescreen.manager.PresenterFactory;
import com.telvovia.edgescreen.model.file.FileEntry;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.view.edge_my_file.main.FileMainPresenter;
import com.telvovia.edgescreen.view.edge_my_file.main.FileMainView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderChooserDialog extends FilePopup implements View.OnClickListener, OnItemClickListener, FileMainView {
    private View cancelButton;
    private View doneButton;
    private TextView titleView;
    private TextView pathView;
    private View goBackButton;
    private RecyclerView folderList;
    private BasicAdapter adapter;
    /**
     * The folder shown now, and the destination handed on when the user confirms. It is set at
     * start and afterwards only by showCurrentPath.
     */
    private String currentPath;
    private FileMainPresenter presenter;
    private ProgressFrameLayout folderLayout;


    public FolderChooserDialog(Context context, int layoutId, int width, int height, FileEntry fileItem, int actionType) {
        super(context, layoutId, width, height, fileItem, actionType);
    }

    private void onConfirm() {
        // Type 3 reports a copy and type 4 a move. With no path, no listener or any other type,
        // the popup only closes.
        if (currentPath != null && !currentPath.isEmpty() && listener != null) {
            if (actionType == 3) {
                listener.onCopy(currentPath);
            } else if (actionType == 4) {
                listener.onMove(currentPath);
            }
        }
        popupWindow.dismiss();
    }

    private void onCancel() {
        popupWindow.dismiss();
    }


    private void onGoBack() {
        // The parent is computed from currentPath, which changes only through showCurrentPath.
        // File.getParent returns null for a path with no parent component, such as the root.
        File file = new File(currentPath);
        presenter.loadFiles(file.getParent());
    }

    @Override
    protected void initViews() {
        presenter = PresenterFactory.getInstance().createMyFilePresenter();
        presenter.attachView(this);
        cancelButton = contentView.findViewById(R.id.btnCancel);
        doneButton = contentView.findViewById(R.id.btnDone);
        titleView = contentView.findViewById(R.id.tvTitle);
        pathView = contentView.findViewById(R.id.tvPath);
        folderList = contentView.findViewById(R.id.rvFolder);
        folderLayout = contentView.findViewById(R.id.folderLayout);
        goBackButton = contentView.findViewById(R.id.btnGoBack);
        titleView.setText(actionType == 3 ? R.string.file_action_title_copy
                : R.string.file_action_title_move);
        goBackButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        adapter = new BasicAdapter(context, new ArrayList<>(), 17);
        adapter.setOnItemClickListener(this);
        folderList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        folderList.setAdapter(adapter);
        // currentPath is set directly here, so Done has a path even before the presenter calls
        // showCurrentPath.
        currentPath = Environment.getExternalStorageDirectory().getPath();
        presenter.loadFiles(currentPath);
    }

    @Override
    public void onClick(View v) {
        if (v == goBackButton) {
            onGoBack();
        } else if (v == cancelButton) {
            onCancel();
        } else if (v == doneButton) {
            onConfirm();
        }
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder viewHolder) {
        FileEntry fileEntry = (FileEntry) adapter.getItems().get(position);
        // Plain files are ignored here; only folders can be navigated into.
        if (fileEntry.isDirectory()) {
            presenter.loadFiles(fileEntry.getPath());
        }
    }

    @Override
    public void showFiles(List<Object> fileEntries) {
        // A null list leaves the current listing and path as they are and only shows a toast.
        if (fileEntries == null) {
            Toast.makeText(context, "Can't go back anymore", Toast.LENGTH_SHORT).show();
            return;
        }
        // For an empty folder the adapter keeps its old items; only the layout switches to the
        // empty state.
        if (fileEntries.isEmpty()) {
            folderLayout.showEmpty(R.drawable.ic_extension_file, AppUtils.getString(R.string.file_empty_desc),
                    AppUtils.getString(R.string.file_empty_desc));
        } else {
            adapter.setItems(fileEntries);
            folderLayout.showContent();
        }

    }

    @Override
    public void showCurrentPath(String path) {
        this.currentPath = path;
        pathView.setText(currentPath);
    }
}
