/*
 * Loads a directory listing off the main thread and hands it to the attached view. loadFiles
 * starts a FileLoadTask. Its background step lists the path, drops hidden entries unless the
 * stored preference allows them, and wraps each remaining file in a FileEntry. Its UI step then
 * shows the path and the list. The preferences object is fetched once in the constructor and read
 * by every task, and a view must be attached before a task finishes, since the result step calls
 * getView().
 */
package com.telvovia.edgescreen.view.edge_my_file.main;

import android.os.AsyncTask;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.model.file.FileEntry;
import com.telvovia.edgescreen.ui.mvp.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileMainPresenterImpl<V extends FileMainView> extends BasePresenter<V> implements FileMainPresenter<V> {

    private AppPreferences prefs;

    public FileMainPresenterImpl() {
        this.prefs = MvpApp.getInstance().getAppPreferences();
    }

    private void showFiles(List<Object> files) {
        getView().showFiles(files);
    }

    @Override
    public void loadFiles(String path) {
        // Each call starts a new task; execute() runs tasks one after another on AsyncTask's
        // serial executor, so rapid calls finish in call order and the last path requested is the
        // one left on screen.
        new FileLoadTask(path).execute();
    }

    private class FileLoadTask extends AsyncTask<Void, Void, List<Object>> {

        String path;

        FileLoadTask(String path) {
            this.path = path;
        }

        @Override
        protected List<Object> doInBackground(Void... voids) {
            // Read on the background thread for every load, so a changed setting applies to the
            // next listing; when the key is unset, hidden files are shown.
            boolean showHiddenFiles = prefs.getBoolean("pref_file_show_hidden", true);
            List<Object> files = new ArrayList<>();

            // Load files
            File dir = new File(path);
            File[] listFiles = dir.listFiles();
            // listFiles returns null when the path is not a directory or cannot be read; that null
            // reaches onFilesLoaded, which then leaves the path label alone but still passes null
            // to showFiles.
            if (listFiles == null) return null;

            for (File f : listFiles) {
                boolean isHidden = f.isHidden();

                // Example: with the setting off, a folder holding .cache and notes.txt yields only
                // notes.txt, since names starting with a dot count as hidden on Android's file
                // system.
                if (showHiddenFiles || !isHidden) {
                    // Entries keep the order listFiles returned; nothing sorts them here.
                    files.add(new FileEntry(f.getAbsolutePath()));
                }
            }

            return files;
        }

        @Override
        protected void onPostExecute(List<Object> files) {
            onFilesLoaded(files);
        }

        /**
         * Called from onPostExecute on the main thread, so touching the view here is allowed.
         */
        void onFilesLoaded(List<Object> files) {
            if (files != null) {
            	getView().showCurrentPath(path);
            }
			showFiles(files);
        }
    }

}
