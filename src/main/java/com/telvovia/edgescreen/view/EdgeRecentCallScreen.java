/*
 * Supplies the recent-call edge page to EdgeScreen, pairing EdgeRecentCallMain with
 * EdgeRecentCallSub. hasSettings returns false, so the settings button stays hidden.
 */
package com.telvovia.edgescreen.view;

import android.content.Context;

import com.telvovia.edgescreen.view.base.MainSection;
import com.telvovia.edgescreen.view.base.SubSection;
import com.telvovia.edgescreen.view.edge_recent_call.main.EdgeRecentCallMain;
import com.telvovia.edgescreen.view.edge_recent_call.sub.EdgeRecentCallSub;

public class EdgeRecentCallScreen extends EdgeScreen {
    public EdgeRecentCallScreen(final Context context) {
        super(context);
    }

    @Override
    public MainSection createMainPart() {
        return new EdgeRecentCallMain(this.getContext());
    }

    @Override
    public SubSection createSubPart() {
        return new EdgeRecentCallSub(this.getContext());
    }

    /**
     * Left empty since EdgeScreen invokes openSettings only behind a hasSettings check that is
     * false here.
     */
    @Override
    public void openSettings() {

    }

    @Override
    protected boolean hasSettings() {
        return false;
    }
}
