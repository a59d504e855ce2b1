/*
 * Setting screen for the soft key edge; it supplies only its title, and refresh does nothing.
 */
package com.telvovia.edgescreen.ui.softkey;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.ui.setting.BaseSettingScreen;
import com.telvovia.edgescreen.util.AppUtils;

public class SoftKeyEdgeScreen extends BaseSettingScreen implements SoftKeyEdgeView {
    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.sub_title_soft_key_edge);
    }

    @Override
    public void refresh() {

    }
}
