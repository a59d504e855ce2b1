/*
 * Loads an edge's contacts from PeopleManager on a background thread and delivers them to the
 * attached view on the main thread.
 */
package com.telvovia.edgescreen.view.edge_people.main;

import android.os.AsyncTask;

import com.telvovia.edgescreen.manager.PeopleManager;
import com.telvovia.edgescreen.ui.mvp.BasePresenter;

import java.util.List;

public class PeopleMainPresenterImpl<V extends PeopleMainView> extends BasePresenter<V>
	implements PeopleMainPresenter<V> {

	@Override
	public void loadContacts(int edgeId) {
		// Each call starts a new task; AsyncTask's serial executor runs the tasks in call order.
		new ContactLoadTask(edgeId).execute();
	}

	private class ContactLoadTask extends AsyncTask<Void, Void, List<Object>> {

		int edgeId;

		ContactLoadTask(int edgeId) {
			this.edgeId = edgeId;
		}

		@Override
		protected List<Object> doInBackground(Void... voids) {
			// The edge id captured at construction is passed straight through; this step runs off
			// the main thread.
			return PeopleManager.getInstance().getPeople(edgeId);
		}

		@Override
		protected void onPostExecute(List<Object> contacts) {
			deliverContacts(contacts);
		}

		void deliverContacts(List<Object> contacts) {
			// Called from onPostExecute on the main thread, so a view must be attached by then.
			getView().showContacts(contacts);
		}
	}
}
