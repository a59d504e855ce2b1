package com.telvovia.edgescreen.view.edge_recent_call.main;

import android.os.AsyncTask;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.provider.CallLogReader;
import com.telvovia.edgescreen.ui.mvp.BasePresenter;

import java.util.List;

public class RecentCallMainPresenterImpl<V extends RecentCallMainView>
        extends BasePresenter<V>
        implements RecentCallMainPresenter<V> {

    //region Public methods
    @Override
    public void loadCalls() {
        // execute() runs tasks one at a time on AsyncTask's default serial executor, so repeated
        // loads do not overlap.
        new LoadCallsTask().execute();
    }
    //endregion Public methods

    private class LoadCallsTask extends AsyncTask<Void, Void, List<Object>> {
        //region Variables
        CallLogReader loader;
        //endregion Variables

        //region Constructors
        LoadCallsTask() {
            // Uses the application context, so the task holds no reference to the view's context.
            loader = new CallLogReader(MvpApp.getInstance());
        }
        //endregion Constructors

        //region AsyncTask callbacks
        @Override
        protected List<Object> doInBackground(Void... voids) {
            // Reads the call log off the main thread.
            return loader.readCallLog();
        }

        @Override
        protected void onPostExecute(List<Object> objects) {
            // onPostExecute runs on the main thread, so the view may be updated here.
            this.deliverCalls(objects);
        }
        //endregion AsyncTask callbacks

        //region Helper methods
        protected void deliverCalls(List<Object> pEntries) {
            getView().showCalls(pEntries);
        }
        //endregion Helper methods
    }
}
