/*
 * Single callback that PeopleSettingFragment invokes on people listeners after saving.
 */
package com.telvovia.edgescreen.ui.edge_setting_people;

public interface Refreshable {

    void refresh();
}
