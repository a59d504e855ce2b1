/*
 * View side of the people panel, given the loaded contact list to display.
 */
package com.telvovia.edgescreen.view.edge_people.main;

import com.telvovia.edgescreen.ui.mvp.MvpView;

import java.util.List;

public interface PeopleMainView extends MvpView {

	void showContacts(List<Object> contacts);
}
