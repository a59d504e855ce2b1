/*
 * Callbacks through which the presenter hands the edge's people and contact results to the screen.
 */
package com.telvovia.edgescreen.ui.edge_setting_people;

import com.telvovia.edgescreen.ui.mvp.MvpView;

import java.util.List;

public interface PeopleView extends MvpView {

    void showPeopleEdges(List<Object> peoples);

    void showContacts(List<Object> contacts);
}
