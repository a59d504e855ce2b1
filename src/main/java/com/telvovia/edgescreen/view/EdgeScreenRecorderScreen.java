package com.telvovia.edgescreen.view;

import android.content.Context;
import android.content.Intent;

import com.telvovia.edgescreen.ui.setting.EdgeSettingScreen;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.view.base.MainSection;
import com.telvovia.edgescreen.view.base.SubSection;
import com.telvovia.edgescreen.view.edge_screen_recorder.main.EdgeScreenRecorderMain;
import com.telvovia.edgescreen.view.edge_screen_recorder.sub.RecorderSubView;

/**
 * Screen-recorder edge page whose settings id is fixed.
 */
public class EdgeScreenRecorderScreen extends EdgeScreen {
    public EdgeScreenRecorderScreen(final Context context) {
        super(context);
    }

    @Override
    public MainSection createMainPart() {
        return new EdgeScreenRecorderMain(this.getContext());
    }

    @Override
    public SubSection createSubPart() {
        return new RecorderSubView(this.getContext());
    }

    @Override
    public void openSettings() {
        Intent intent = new Intent(context, EdgeSettingScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id is the constant 6, not a constructor argument.
        intent.putExtra("EDGE_ID_KEY", 6);
        AppUtils.startActivityWithAnimation(context, intent);
    }

    @Override
    protected boolean hasSettings() {
        // Always true, so the settings button is shown.
        return true;
    }
}
