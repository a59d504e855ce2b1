/*
 * Supplies the people screen with its data. The edge's saved people are read synchronously from
 * the PeopleManager singleton and pushed straight to the view. Contact searches run on a
 * background AsyncTask, and the result reaches the view on the main thread. Both methods use
 * getView(), so attachView must have run before either is called.
 */
package com.telvovia.edgescreen.ui.edge_setting_people;

import android.os.AsyncTask;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.manager.PeopleManager;
import com.telvovia.edgescreen.provider.ContactsReader;
import com.telvovia.edgescreen.ui.mvp.BasePresenter;

import java.util.List;

public class PeoplePresenterImpl<V extends PeopleView> extends BasePresenter<V> implements PeoplePresenter<V> {

    @Override
    public void loadEdgePeople(int edgeId) {
        PeopleManager repository = PeopleManager.getInstance();
        getView().showPeopleEdges(repository.getPeople(edgeId));
    }

    @Override
    public void searchContacts(String query) {
        // Each call starts a new task that holds the view attached at this moment, and a null
        // query is passed on unchanged.
        new LoadPeopleTask(getView()).execute(query);
    }

    private static class LoadPeopleTask extends AsyncTask<String, Void, List<Object>> {

        private PeopleView view;

        LoadPeopleTask(PeopleView view) {
            this.view = view;
        }

        @Override
        protected List<Object> doInBackground(String... query) {
            MvpApp app = MvpApp.getInstance();
            String queryString = query[0];
            ContactsReader contactReader = new ContactsReader(app);
            return contactReader.searchContacts(queryString);
        }

        @Override
        protected void onPostExecute(List<Object> contacts) {
            view.showContacts(contacts);
        }
    }
}
