/*
 * Builds the app edge page for an id chosen by the caller. EdgeScreen asks it for an EdgeAppMain
 * and a SubAppSection and shows its settings button. A settings click launches EdgeSettingScreen
 * with the same id. The id is fixed at construction and feeds both the main section and the
 * settings intent.
 */
package com.telvovia.edgescreen.view;

import android.content.Context;
import android.content.Intent;

import com.telvovia.edgescreen.ui.setting.EdgeSettingScreen;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.util.Logger;
import com.telvovia.edgescreen.view.base.MainSection;
import com.telvovia.edgescreen.view.base.SubSection;
import com.telvovia.edgescreen.view.edge_apps.main.EdgeAppMain;
import com.telvovia.edgescreen.view.edge_apps.sub.SubAppSection;

public class EdgeAppScreen extends EdgeScreen {

    private int edgeId;

    public EdgeAppScreen(final int edgeId, final Context context) {
        super(context);
        this.edgeId = edgeId;
        Logger.logInfo("Create App Screen with id: " + this.edgeId);
    }

    @Override
    public MainSection createMainPart() {
        return new EdgeAppMain(edgeId, this.getContext());
    }

    @Override
    public SubSection createSubPart() {
        return new SubAppSection(this.getContext());
    }

    @Override
    public void openSettings() {
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a context that is not an Activity.
        // EDGE_ID_KEY carries the same edgeId that was given to EdgeAppMain, so both sides see one
        // value.
        Intent intent = new Intent(context, EdgeSettingScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EDGE_ID_KEY", edgeId);
        AppUtils.startActivityWithAnimation(context, intent);
    }

    @Override
    protected boolean hasSettings() {
        return true;
    }
}
