/*
 * Supplies the music edge page to EdgeScreen by pairing EdgeMusicMain with EdgeMusicSub.
 * hasSettings returns false, so the base class hides the settings button.
 */
package com.telvovia.edgescreen.view;

import android.content.Context;

import com.telvovia.edgescreen.view.base.MainSection;
import com.telvovia.edgescreen.view.base.SubSection;
import com.telvovia.edgescreen.view.edge_music.main.EdgeMusicMain;
import com.telvovia.edgescreen.view.edge_music.sub.EdgeMusicSub;

public class EdgeMusicScreen extends EdgeScreen {
    public EdgeMusicScreen(final Context context) {
        super(context);
    }

    @Override
    public MainSection createMainPart() {
        return new EdgeMusicMain(this.getContext());
    }

    @Override
    public SubSection createSubPart() {
        return new EdgeMusicSub(this.getContext());
    }

    /**
     * Left empty: EdgeScreen.onEdgeSettingClicked calls openSettings only when hasSettings is
     * true, which this class never returns.
     */
    @Override
    public void openSettings() {

    }

    @Override
    protected boolean hasSettings() {
        return false;
    }
}
