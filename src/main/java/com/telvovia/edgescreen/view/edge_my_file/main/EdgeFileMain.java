/*
 * Main file browser section. It lists a folder in a RecyclerView, navigates on taps, and offers
 * copy, move, rename, delete, share and detail actions from a long-press menu. createView builds
 * everything once and attaches a presenter, whose results come back through showFiles and
 * showCurrentPath. Loading starts only when the storage permissions are already held or are later
 * granted. A long press stores selectedItem, which the menu handlers, dialogs and background
 * FileOperationTask all act on. Dialogs report back through the FileActionListener methods, and
 * each one starts a task that ends by reloading currentDir.
 */
package com.telvovia.edgescreen.view.edge_my_file.main;

import android.Manifest;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.BasicAdapter;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.adapter.OnItemLongClickListener;
import com.telvovia.edgescreen.permission.PermissionHelper;
import com.telvovia.edgescreen.permission.PermissionResultListener;
import com.telvovia.edgescreen.external.custom_views.ProgressFrameLayout;
import com.telvovia.edgescreen.manager.FileIconManager;
import com.telvovia.edgescreen.manager.ListenerRegistry;
import com.telvovia.edgescreen.manager.PresenterFactory;
import com.telvovia.edgescreen.model.file.FileEntry;
import com.telvovia.edgescreen.overlay.EdgeAnimationListener;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.util.Logger;
import com.telvovia.edgescreen.view.base.MainSection;
import com.telvovia.edgescreen.view.edge_my_file.FileActionListener;
import com.telvovia.edgescreen.view.edge_my_file.FileDeleteDialog;
import com.telvovia.edgescreen.view.edge_my_file.FileNameDialog;
import com.telvovia.edgescreen.view.edge_my_file.FilePopup;
import com.telvovia.edgescreen.view.edge_my_file.FolderChooserDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EdgeFileMain extends MainSection implements PermissionResultListener, OnItemClickListener, OnItemLongClickListener,
        FileActionListener, FileMainView, me.piruin.quickaction.QuickAction.OnActionItemClickListener {
    private View rootView;
    @BindView(R.id.rvFile)
    RecyclerView mRvFile;
    @BindView(R.id.fileLayout)
    ProgressFrameLayout mFileLayout;
    @BindView(R.id.btnGoBack)
    View mBtnGoBack;
    @BindView(R.id.btnNewFolder)
    View mBtnNewFolder;
    private BasicAdapter fileAdapter;
    private FileMainPresenter presenter;
    private FileIconManager fileIconManager;
    /**
     * The folder being shown, used for new folders, going back, and reloads after an operation. It
     * starts at the external storage root and changes only through showCurrentPath.
     */
    private String currentDir = Environment.getExternalStorageDirectory().getPath();
    private me.piruin.quickaction.QuickAction fileMenu, folderMenu;
    /**
     * The entry chosen by the last long press; null until then.
     */
    private FileEntry selectedItem;

    public EdgeFileMain(Context context) {
        super(context);
    }

    @Override
    public View createView(ViewGroup parent) {
        // Inflation, binding and setup run only once. Binding and the presenter must come before
        // setupViews, which uses both.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_main_file, parent, false);
            ButterKnife.bind(this, rootView);
            initPresenter();
            setupViews();
        }
        return rootView;
    }

    public void setupViews() {
        // Registered as the permission result listener under this section's id.
        ListenerRegistry.getInstance().addListener(getId(), this);
        fileIconManager = FileIconManager.getInstance();
        // The menus are built before any item can be long-pressed, because onItemLongClick shows
        // them without a null check.
        setupMenus();
        fileAdapter = new BasicAdapter(context, new ArrayList<>(), 17);
        fileAdapter.setOnItemClickListener(this);
        fileAdapter.setOnItemLongClickListener(this);
        mRvFile.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRvFile.setAdapter(fileAdapter);
        // Without the permissions, the toolbar buttons stay hidden and the layout shows the
        // permission message. onGranted later performs the same steps as the first branch.
        if (getPermissions() != null && PermissionHelper.hasPermissions(getPermissions())) {
            mBtnGoBack.setVisibility(View.VISIBLE);
            mBtnNewFolder.setVisibility(View.VISIBLE);
            mFileLayout.showLoading();
            presenter.loadFiles(currentDir);
        } else {
            mBtnNewFolder.setVisibility(View.GONE);
            mBtnGoBack.setVisibility(View.GONE);
            mFileLayout.showEmpty(R.drawable.ic_permission, AppUtils.getString(R.string.permission_request_message),
                    AppUtils.getString(R.string.permission_description));
        }
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder viewHolder) {
        FileEntry fileEntry = (FileEntry) fileAdapter.getItems().get(position);
        // Only a folder becomes currentDir; a file is opened and currentDir stays on its folder.
        if (fileEntry.isDirectory()) {
            // currentDir is updated before the load, so back, new-folder and reload all use the
            // folder being opened.
            showCurrentPath(fileEntry.getPath());
            presenter.loadFiles(fileEntry.getPath());
        } else {
            openFile(fileEntry.getPath());
        }
    }


    @Override
    public void onGranted(int requestCode, String[] permissions) {
        mBtnGoBack.setVisibility(View.VISIBLE);
        mBtnNewFolder.setVisibility(View.VISIBLE);
        mFileLayout.showLoading();
        presenter.loadFiles(currentDir);
    }

    private void openFile(String path) {
        // The file is opened in the onFinished callback of dispatchToService rather than at once.
        edgeManager.dispatchToService(0, new EdgeAnimationListener() {
            @Override
            public void onFinished() {
                AppUtils.openFile(context, path);
            }
        });
    }

    @Override
    public void onDelete(FileEntry item) {
        // The item argument is the selectedItem given to the delete dialog. So the task deletes
        // selectedItem and needs no path.
        new FileOperationTask(5).execute();
    }

    @Override
    public void onCopy(String path) {
        // Example: destination /sdcard/Docs and entry a.txt give /sdcard/Docs/a.txt, the full
        // target path passed to copyTo.
        String targetPath = path + File.separator + selectedItem.getName();
        new FileOperationTask(3).execute(targetPath);
    }

    @Override
    public void onMove(String path) {
        // Builds the same kind of target path as onCopy, this time passed to moveTo.
        String targetPath = path + File.separator + selectedItem.getName();
        new FileOperationTask(4).execute(targetPath);
    }

    /**
     * Runs a file operation in the background, then reloads the current directory.
     */
    private class FileOperationTask extends AsyncTask<String, Void, Void> {
        /**
         * Operation code: 1 rename, 2 make folder, 3 copy, 4 move, 5 delete. Any other value does
         * nothing.
         */
        int operation;

        public FileOperationTask(int op) {
            operation = op;
        }

        @Override
        protected Void doInBackground(String... params) {
            // Runs on a background thread. params[0] is the target path for codes 1 to 4; delete
            // is started with no arguments and never reads it.
            return doFileOperation(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onOperationDone(aVoid);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background step, so the loading state shows while
            // the operation runs.
            mFileLayout.showLoading();
        }

        protected Void doFileOperation(String... params) {
            switch (operation) {
                case 1:
                    selectedItem.renameFile(params[0]);
                    break;
                case 2:
                    // mkdir creates only the last path element, so the parent folder must already
                    // exist.
                    new File(params[0]).mkdir();
                    break;
                case 3:
                    selectedItem.copyTo(params[0]);
                    break;
                case 4:
                    selectedItem.moveTo(params[0]);
                    break;
                case 5:
                    selectedItem.delete();
                    break;
                default:
                    break;
            }
            return null;
        }

        protected void onOperationDone(Void aVoid) {
            // Runs on the UI thread after the background step. It reloads currentDir so that
            // showFiles can replace the loading state with the updated list.
            presenter.loadFiles(currentDir);
        }
    }

    @Override
    public void showFiles(List<Object> fileEntries) {
        // A null list keeps the shown items and path and only shows a toast.
        if (fileEntries == null) {
            Toast.makeText(context, "Can't go back anymore", Toast.LENGTH_SHORT).show();
            return;
        }
        // For an empty folder the adapter keeps its previous items behind the empty state.
        if (fileEntries.isEmpty()) {
            mFileLayout.showEmpty(R.drawable.ic_extension_file, AppUtils.getString(R.string.file_empty_desc),
                    AppUtils.getString(R.string.file_empty_desc));
        } else {
            fileAdapter.setItems(fileEntries);
            mFileLayout.showContent();
        }

    }

    @Override
    public void onItemClick(me.piruin.quickaction.ActionItem quickActionItem) {
        // Action ids match the menu items built in setupMenus()
        switch (quickActionItem.getActionId()) {
            case 3:
                showCopyDialog();
                break;
            case 2:
                showDeleteDialog();
                break;
            case 4:
                showMoveDialog();
                break;
            case 0:
                edgeManager.dispatchToService(0, new EdgeAnimationListener() {
                    @Override
                    public void onFinished() {
                        AppUtils.openFile(context, selectedItem.getPath());
                    }
                });
                break;
            case 5:
                showRenameDialog();
                break;
            case 1:
                shareFile();
                break;
            case 6:
                // Detail reports the selected path to the icon manager rather than opening a
                // dialog.
                fileIconManager.notifyFileSelected(selectedItem.getPath());
                break;
            default:
                break;

        }
    }

    @Override
    public void showCurrentPath(String path) {
        // Only records the path; the list itself changes through showFiles.
        this.currentDir = path;
    }

    @Override
    public int getId() {
        // Fixed id of this section, used as its key in the permission listener registry.
        return 109;
    }

    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder viewHolder) {
        // The chosen entry is stored before the menu appears, so every later action uses it.
        selectedItem = (FileEntry) fileAdapter.getItems().get(position);
        if (selectedItem.isDirectory()) {
            // Folders get the same menu without the share item.
            folderMenu.show(viewHolder.itemView);
        } else {
            fileMenu.show(viewHolder.itemView);
        }
    }

    private void setupMenus() {
        me.piruin.quickaction.ActionItem shareFileItem = new me.piruin.quickaction.ActionItem(1,
                AppUtils.getString(R.string.file_action_share), R.drawable.ic_file_share);
        me.piruin.quickaction.ActionItem copyFileItem = new me.piruin.quickaction.ActionItem(3,
                AppUtils.getString(R.string.file_action_copy), R.drawable.ic_file_copy);
        me.piruin.quickaction.ActionItem moveFileItem = new me.piruin.quickaction.ActionItem(4,
                AppUtils.getString(R.string.file_action_move), R.drawable.ic_file_move);
        me.piruin.quickaction.ActionItem deleteFileItem = new me.piruin.quickaction.ActionItem(2,
                AppUtils.getString(R.string.file_action_delete), R.drawable.ic_file_delete);
        me.piruin.quickaction.ActionItem renameFileItem = new me.piruin.quickaction.ActionItem(5,
                AppUtils.getString(R.string.file_action_rename), R.drawable.ic_file_rename);
        me.piruin.quickaction.ActionItem detailFileItem = new me.piruin.quickaction.ActionItem(6,
                AppUtils.getString(R.string.file_action_detail), R.drawable.ic_file_detail);
        fileMenu = new me.piruin.quickaction.QuickAction(context, 1);
        fileMenu.setColorRes(R.color.quickaction_file_color);
        fileMenu.setTextColorRes(R.color.quickaction_text);
        fileMenu.setOnActionItemClickListener(this);
        folderMenu = new me.piruin.quickaction.QuickAction(context, 1);
        folderMenu.setColorRes(R.color.quickaction_file_color);
        folderMenu.setTextColorRes(R.color.quickaction_text);
        folderMenu.setOnActionItemClickListener(this);
        // The same ActionItem objects are added to both menus. Their ids, 1 to 6, are what
        // onItemClick switches on.
        fileMenu.addActionItem(copyFileItem, moveFileItem, renameFileItem, deleteFileItem, shareFileItem, detailFileItem);
        folderMenu.addActionItem(copyFileItem, moveFileItem, renameFileItem, deleteFileItem, detailFileItem);
    }

    private void shareFile() {
        // Sharing waits for the dispatch callback, like opening a file, and reads selectedItem at
        // that time.
        edgeManager.dispatchToService(0, new EdgeAnimationListener() {
            @Override
            public void onFinished() {
                AppUtils.shareFile(context, selectedItem.getPath());
            }
        });
    }

    @Override
    public void onDenied(int requestCode, String[] permissions) {
        Logger.logInfo("File Permission rejected");
        // Hides the toolbar buttons and leaves the list layout as it is.
        mBtnGoBack.setVisibility(View.GONE);
        mBtnNewFolder.setVisibility(View.GONE);
    }

    private void showDeleteDialog() {
        // The delete dialog is 300 dp wide, as tall as its content, and centered over rootView.
        FilePopup filePopup = new FileDeleteDialog(context, R.layout.layout_file_delete,
                AppUtils.dpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT,
                selectedItem, 5);
        filePopup.setListener(this);
        filePopup.show(rootView, Gravity.CENTER);
    }

    private void showMoveDialog() {
        // Full width and half the screen height, shown at the bottom. Action type 4 makes confirm
        // call onMove.
        FilePopup filePopup = new FolderChooserDialog(context, R.layout.layout_file_folder_choose,
                ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getScreenHeight(context) / 2,
                selectedItem, 4);
        filePopup.setListener(this);
        filePopup.show(rootView, Gravity.BOTTOM);
    }

    private void showCopyDialog() {
        // The same chooser with action type 3, so confirm calls onCopy.
        FilePopup filePopup = new FolderChooserDialog(context, R.layout.layout_file_folder_choose,
                ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getScreenHeight(context) / 2,
                selectedItem, 3);
        filePopup.setListener(this);
        filePopup.show(rootView, Gravity.BOTTOM);
    }

    private void showRenameDialog() {
        FilePopup filePopup;
        // Type 1 pre-fills the entry's current name and makes confirm call onRename.
        filePopup = new FileNameDialog(context, R.layout.layout_file_rename, AppUtils.dpToPx(300),
                ViewGroup.LayoutParams.WRAP_CONTENT, selectedItem, 1);
        filePopup.setListener(this);
        filePopup.show(rootView, Gravity.CENTER);
    }

    @Override
    public void release() {

    }

    @Override
    public void onRename(String path) {
        // A rename is a move within the same parent. Example: getParent /sdcard/Docs and new name
        // b.txt give /sdcard/Docs/b.txt, which is run with code 4 through moveTo.
        String targetPath = selectedItem.getParent() + File.separator + path;
        new FileOperationTask(4).execute(targetPath);
    }

    @Override
    public void onNewFolder(String path) {
        // The folder goes into currentDir, not into the selected entry's folder. Example: name New
        // and currentDir /sdcard give /sdcard/New.
        String targetPath = currentDir + File.separator + path;
        new FileOperationTask(2).execute(targetPath);
    }

    @Override
    public String[] getPermissions() {
        // Checked in setupViews and also used as the permissions for the permission screen.
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    @Override
    public String getPermissionDescription() {
        return AppUtils.getString(R.string.permission_description);
    }

    public void initPresenter() {
        presenter = PresenterFactory.getInstance().createMyFilePresenter();
        presenter.attachView(this);
    }

    @OnClick(R.id.btnGoBack)
    void goBack() {
        // currentDir is not changed here; it follows showCurrentPath. Pressing again before that
        // happens resolves to the same parent.
        File file = new File(currentDir);
        presenter.loadFiles(file.getParent());
    }

    @OnClick(R.id.btnNewFolder)
    public void onCreateNewFolder() {
        FilePopup filePopup;
        // selectedItem may still be null here, which is fine because type 2 dialogs never read the
        // entry's name.
        filePopup = new FileNameDialog(context, R.layout.layout_file_rename,
                AppUtils.dpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT, selectedItem,
                2);
        filePopup.setListener(this);
        filePopup.show(rootView, Gravity.CENTER);
    }
}
