/*
 * Folder picker that lets the user browse the file system and store the chosen directory as the
 * save path preference. It starts one level above the saved path and lists only subdirectories.
 * Each tap moves into a folder and marks it as the selection, and the back button climbs to the
 * parent. currentPath tracks what is shown and changes only when a listing succeeds. selectedPath
 * is what the done button writes before finishing with RESULT_OK.
 */
package com.telvovia.edgescreen.ui.folder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.BasicAdapter;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.data.folder.Title;
import com.telvovia.edgescreen.external.custom_views.ProgressFrameLayout;
import com.telvovia.edgescreen.constants.StoragePaths;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.ui.mvp.MvpActivity;
import com.telvovia.edgescreen.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderScreen extends MvpActivity implements OnItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_done)
    View mToolbarDone;

    @BindView(R.id.rvFolder)
    RecyclerView mRvFolder;
    @BindView(R.id.txtSavePath)
    TextView mTxtSavePath;
    @BindView(R.id.folderLayout)
    ProgressFrameLayout mFolderLayout;

    BasicAdapter folderAdapter;

    private String currentPath;
    private String selectedPath;

    private AppPreferences preferences = MvpApp.getInstance().getAppPreferences();


    @OnClick(R.id.btnGoBack)
    public void goBack() {
        // At the top of the tree getParentPath yields null, and showFolder turns that into the
        // "Can not go back anymore" toast without moving.
        showFolder(getParentPath(currentPath));
    }

    /**
     * Reads the saved path, falling back to downloadDirectory, and shows its parent. selectedPath
     * is left unchanged.
     */
    @OnClick(R.id.btnReset)
    public void resetDefault() {
        String path = preferences.getString("pref_scr_savepath", StoragePaths.downloadDirectory);
        showFolder(getParentPath(path));
    }

    @OnClick(R.id.toolbar_done)
    public void save() {
        // Writes selectedPath: the last tapped folder, or the path read in setupViews if none was
        // tapped. Going back or resetting does not change it.
        preferences.setString("pref_scr_savepath", selectedPath);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * listFolders has three outcomes. Null means the folder can't be listed, so a toast shows and
     * nothing else changes. An empty list shows the empty state, and any other list is shown as
     * content. In the last two cases the path becomes current and is displayed.
     */
    private void showFolder(String path) {
        List<Title> folders = listFolders(path);
        if (folders == null) {
            Toast.makeText(this, "Can not go back anymore", Toast.LENGTH_SHORT).show();
            return;
        } else if (folders.size() <= 0) {
            mFolderLayout.setBackgroundResource(R.color.colorPrimary);
            mFolderLayout.showEmpty(R.drawable.ic_empty, AppUtils.getString(R.string.common_empty), AppUtils.getString(R.string.permission_description));
        } else {
            mFolderLayout.setBackgroundResource(R.color.white);
            folderAdapter.setItems(folders);
            mFolderLayout.showContent();
        }
        currentPath = path;
        mTxtSavePath.setText(path);
    }

    /**
     * Returns null for a null path or when listFiles fails, as for a plain file or an unreadable
     * folder. Returns an empty list for a path that does not exist. Otherwise it returns one Title
     * per subdirectory holding its absolute path, and skips plain files.
     */
    private List<Title> listFolders(String path) {
        if (path == null) return null;
        List<Title> folders = new ArrayList<>();
        File folder = new File(path);
        if (!folder.exists()) return folders;

        File[] items = folder.listFiles();
        if (items == null) return null;

        for (File item : items) {
            if (item.isDirectory()) {
                folders.add(new Title(item.getAbsolutePath()));
            }
        }
        return folders;
    }

    /**
     * For /a/b this returns /a if that exists, and null for a root path or a missing parent.
     */
    public String getParentPath(String path) {
        File file = new File(path);
        file = file.getParentFile();
        if (file != null && file.exists()) {
            return file.getAbsolutePath();
        } else {
            return null;
        }
    }

    public void setupViews() {
        setSupportActionBar(mToolbar);
        mToolbarDone.setVisibility(View.VISIBLE);
        AppUtils.setupToolbar(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Both start at the saved path, falling back to the download directory, so pressing done
        // without a tap writes the same value back.
        selectedPath = currentPath = preferences.getString("pref_scr_savepath", StoragePaths.downloadDirectory);
        // This label is replaced by showFolder below whenever the parent lists successfully.
        mTxtSavePath.setText(currentPath);

        folderAdapter = new BasicAdapter(this, new ArrayList<>(), 15);

        folderAdapter.setOnItemClickListener(this);

        mRvFolder.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRvFolder.setAdapter(folderAdapter);

        // The list opens on the parent, so the saved folder appears among its siblings.
        showFolder(getParentPath(currentPath));
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder) {
        // Items are Titles holding absolute paths, so the tapped folder becomes both the selection
        // and the new listing; the selection changes even if that folder then can't be listed.
        Title folder = (Title) folderAdapter.getItems().get(position);
        selectedPath = folder.getValue();
        showFolder(selectedPath);
    }

    public void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder);
        // Binding must come before setupViews, which uses the bound toolbar, list and label.
        ButterKnife.bind(this);
        initPresenter();
        setupViews();
    }

}
