/*
 * Loads calendars for the planner screen on a background AsyncTask and hands them to the view on
 * the main thread. The view is captured when loadCalendars is called, so a view must already be
 * attached.
 */
package com.telvovia.edgescreen.ui.edge_setting_planner;

import android.os.AsyncTask;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.provider.CalendarReader;
import com.telvovia.edgescreen.ui.mvp.BasePresenter;

import java.util.List;

public class PlannerPresenterImpl<V extends PlannerView> extends BasePresenter<V> implements PlannerPresenter<V> {

    @Override
    public void loadCalendars() {
        // Each call starts a new task.
        new LoadCalendarsTask(getView()).execute();
    }

    private static class LoadCalendarsTask extends AsyncTask<Void, Void, List<Object>> {

        PlannerView view;

        public LoadCalendarsTask(PlannerView view) {
            this.view = view;
        }

        @Override
        protected List<Object> doInBackground(Void... voids) {
            MvpApp app = MvpApp.getInstance();
            CalendarReader reader = new CalendarReader(app);
            return reader.getCalendars();
        }

        @Override
        protected void onPostExecute(List<Object> calendars) {
            view.showCalendars(calendars);
        }
    }
}
