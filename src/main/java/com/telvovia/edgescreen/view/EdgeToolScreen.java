package com.telvovia.edgescreen.view;

import android.content.Context;
import android.content.Intent;

import com.telvovia.edgescreen.ui.setting.EdgeSettingScreen;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.view.base.MainSection;
import com.telvovia.edgescreen.view.base.SubSection;
import com.telvovia.edgescreen.view.edge_tool.main.EdgeToolMain;
import com.telvovia.edgescreen.view.edge_tool.sub.ToolSubSection;

/**
 * Tool edge page whose id is fixed.
 */
public class EdgeToolScreen extends EdgeScreen {

    public EdgeToolScreen(final Context context) {
        super(context);
    }

    @Override
    public MainSection createMainPart() {
        // The main part gets 3, the same value that openSettings sends as EDGE_ID_KEY.
        return new EdgeToolMain(this.getContext(), 3);
    }

    @Override
    public SubSection createSubPart() {
        return new ToolSubSection(this.getContext());
    }

    @Override
    public void openSettings() {
        Intent intent = new Intent(context, EdgeSettingScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EDGE_ID_KEY", 3);
        AppUtils.startActivityWithAnimation(context, intent);
    }

    @Override
    protected boolean hasSettings() {
        // Always true, so the settings button is shown.
        return true;
    }
}
