/*
 * Fills an AppSettingView from AppListManager. Edge apps are handed over at once on the calling
 * thread, while launchable device apps are queried on a background task and delivered to the view
 * when it completes.
 */
package com.telvovia.edgescreen.ui.edge_setting_app;

import android.os.AsyncTask;

import com.telvovia.edgescreen.manager.AppListManager;
import com.telvovia.edgescreen.ui.mvp.BasePresenter;

import java.util.List;

public class AppSettingPresenterImpl<V extends AppSettingView> extends BasePresenter<V> implements AppSettingPresenter<V> {
    /**
     * Being static, the task holds only the view it was given and no reference to the presenter;
     * onPostExecute runs on the main thread, so showDeviceApps may update views.
     */
    private static class LoadAppsTask extends AsyncTask<Void, Void, List<Object>> {
        AppSettingView view;

        LoadAppsTask(AppSettingView view) {
            this.view = view;
        }

        protected List<Object> queryDeviceApps(Void... params) {
            return AppListManager.getInstance().getLaunchableApps();
        }

        protected void deliverApps(List<Object> appInfos) {
            view.showDeviceApps(appInfos);
        }

        @Override
        protected List<Object> doInBackground(Void... voids) {
            return queryDeviceApps(voids);
        }

        @Override
        protected void onPostExecute(List<Object> objects) {
            deliverApps(objects);
        }
    }

    @Override
    public void loadAppsForEdge(int edgeId) {
        getView().showApps(AppListManager.getInstance().getItems(edgeId));
    }

    @Override
    public void loadDeviceApps() {
        new LoadAppsTask(getView()).execute();
    }
}
