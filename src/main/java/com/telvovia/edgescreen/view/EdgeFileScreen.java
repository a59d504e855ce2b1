/*
 * Supplies the file edge page to EdgeScreen: an EdgeFileMain over an EdgeFileSub, with the
 * settings button shown. It has no id field, so every settings launch sends the fixed value 9
 * under EDGE_ID_KEY.
 */
package com.telvovia.edgescreen.view;

import android.content.Context;
import android.content.Intent;

import com.telvovia.edgescreen.ui.setting.EdgeSettingScreen;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.view.base.MainSection;
import com.telvovia.edgescreen.view.base.SubSection;
import com.telvovia.edgescreen.view.edge_my_file.main.EdgeFileMain;
import com.telvovia.edgescreen.view.edge_my_file.sub.EdgeFileSub;

public class EdgeFileScreen extends EdgeScreen {
    public EdgeFileScreen(final Context context) {
        super(context);
    }

    @Override
    public MainSection createMainPart() {
        return new EdgeFileMain(this.getContext());
    }

    @Override
    public SubSection createSubPart() {
        return new EdgeFileSub(this.getContext());
    }

    @Override
    public void openSettings() {
        Intent intent = new Intent(context, EdgeSettingScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The constant 9 is written here rather than passed in, so changing it means editing this
        // line alone.
        intent.putExtra("EDGE_ID_KEY", 9);
        AppUtils.startActivityWithAnimation(context, intent);
    }

    @Override
    protected boolean hasSettings() {
        return true;
    }
}
