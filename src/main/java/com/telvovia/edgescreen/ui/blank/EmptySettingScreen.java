/*
 * A setting screen with no title and a refresh that does nothing.
 */
package com.telvovia.edgescreen.ui.blank;

import com.telvovia.edgescreen.ui.setting.BaseSettingScreen;

public class EmptySettingScreen extends BaseSettingScreen {
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void refresh() {

    }
}
