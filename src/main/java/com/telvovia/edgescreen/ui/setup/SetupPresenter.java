package com.telvovia.edgescreen.ui.setup;

import android.os.AsyncTask;

import com.telvovia.edgescreen.permission.PermissionCallback;
import com.telvovia.edgescreen.setup.SetupTask;
import com.telvovia.edgescreen.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the setup tasks one after another and tells the view
 * when all of them are done
 */


public class SetupPresenter<V extends SetupView> extends BasePresenter<V>
    implements SetupPresenterContract<V> {
    private List<Object> pages = new ArrayList<>();
    private int currentIndex = 0;
    private PageLoadTask currentTask;

    /**
     * Load page and show to view, if page is task
     * - First show the information of the task
     * - Check condition permission, if permission is accepted run immediately
     * - If not wait for permission is required
     */
    private void loadPage(int index) {
        final Object item = pages.get(index);

        // bind task
        if (item instanceof SetupTask) {
            SetupTask task = (SetupTask) item;
            if (!task.isApplied()) {
                // load a task if it not finished, otherwise
                // request next page
                runTask(task);
            } else {

                // If it's last item, trigger onSetupFinished event
                currentIndex++;
                if (currentIndex >= pages.size()) {
                    getView().onSetupFinished();
                    return;
                }

                // go forward to next item
                loadPage(currentIndex);
            }
        }
    }

    /**
     * Run a task in background
     */
    private void runTask(SetupTask setupTask) {

        // cancel current task if possible
        if (currentTask != null && !currentTask.isCancelled()) {
            currentTask.cancel(true);
            currentTask = null;
        }

        // bind new task
        currentTask = new PageLoadTask(setupTask);
        currentTask.execute();
    }

    @Override
    public void startLoading() {
        loadPage(currentIndex);
    }

    @Override
    public void setPages(List<Object> pageList) {
        pages.clear();
        pages.addAll(pageList);
    }

    /**
     * PageLoadTask use to run task in background thread
     */
    private class PageLoadTask extends AsyncTask<Void, Void, Boolean>
        implements PermissionCallback {

        private SetupTask task;

        PageLoadTask(final SetupTask setupTask) {
            super();

            task = setupTask;

        }

        @Override
        protected void onPreExecute() {
            // Indicate the task is currently running
            getView().showSetupDesc(task);

            // checking permission here
            // if the task does not have required permission, requires them to continue
            if (!task.hasRequiredPermissions()) {
                task.requestPermissions(this);
                cancel(true);
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return runInBackground(params);
        }

        protected Boolean runInBackground(Void... params) {
            task.apply();

            // return whether the task was applied
            return task.isApplied();
        }

        @Override public void onGranted() {
            // permission granted, continue to load the current task
            loadPage(currentIndex);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            onLoadFinished(success);
        }

        protected void onLoadFinished(Boolean success) {
            // increase page index to show other item in screen
            currentIndex++;

            // if the page index is out of range, start over and finish the setup
            if (currentIndex >= pages.size()) {
                currentIndex = 0;
                getView().onSetupFinished();
                return;
            }

            // go to the next page
            loadPage(currentIndex);
        }

        @Override public void onDenied() {
            // permission denied, move to next page
            // increase page index to show other item in screen
            currentIndex++;

            // if the page index is out of range, start over and finish the setup
            if (currentIndex >= pages.size()) {
                currentIndex = 0;
                getView().onSetupFinished();
                return;
            }

            // go to the next page
            loadPage(currentIndex);
        }
    }
}
