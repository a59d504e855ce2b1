/*
 * Loads calendar events off the main thread for the attached planner view. loadEvents starts a new
 * AsyncTask that reads the selected calendar id from preferences and fetches that calendar's
 * events with CalendarReader. The result is handed to the view captured when the task started.
 */
package com.telvovia.edgescreen.view.edge_planner.main;

import android.os.AsyncTask;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.provider.CalendarReader;
import com.telvovia.edgescreen.ui.mvp.BasePresenter;

import java.util.List;

public class PlannerMainPresenterImpl<V extends PlannerMainView> extends BasePresenter<V> implements PlannerMainPresenter<V> {
    @Override
    public void loadEvents() {
        // getView() is read once, at call time, so a view attached later does not receive this
        // result.
        new LoadEventsTask(getView()).execute();
    }

    /**
     * A static nested task holds no implicit reference to the presenter, only to the view passed
     * in.
     */
    private static class LoadEventsTask extends AsyncTask<Void, Void, List<Object>> {
        PlannerMainView view;

        LoadEventsTask(PlannerMainView view) {
            this.view = view;
        }

        @Override
        protected List<Object> doInBackground(Void... voids) {
            AppPreferences preferences = MvpApp.getInstance().getAppPreferences();
            // Falls back to calendar id 1 when no calendar has been stored.
            int id = preferences.getInt("PREF_CALENDAR_ID", 1);

            CalendarReader reader = new CalendarReader(MvpApp.getInstance());
            return reader.getEvents(id);
        }

        @Override
        protected void onPostExecute(final List<Object> events) {
            // AsyncTask runs onPostExecute on the main thread, so the view can update its widgets
            // here.
            view.showEvents(events);
        }
    }
}
