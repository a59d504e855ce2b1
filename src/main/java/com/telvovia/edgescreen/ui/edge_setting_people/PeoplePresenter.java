/*
 * Presenter contract for the people screen: load an edge's saved people and search contacts.
 */
package com.telvovia.edgescreen.ui.edge_setting_people;

import com.telvovia.edgescreen.ui.mvp.Presenter;

public interface PeoplePresenter<V extends PeopleView> extends Presenter<V> {
    void loadEdgePeople(int edgeId);
    void searchContacts(String query);
}
