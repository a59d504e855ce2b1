/*
 * Presenter contract for the people panel: load the contacts for a given edge id and report them
 * to the view.
 */
package com.telvovia.edgescreen.view.edge_people.main;

import com.telvovia.edgescreen.ui.mvp.Presenter;

public interface PeopleMainPresenter<V extends PeopleMainView> extends Presenter<V> {

	void loadContacts(int edgeId);
}
