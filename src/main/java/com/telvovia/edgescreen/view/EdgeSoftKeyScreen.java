package com.telvovia.edgescreen.view;

import android.content.Context;

import com.telvovia.edgescreen.view.base.MainSection;
import com.telvovia.edgescreen.view.base.SubSection;
import com.telvovia.edgescreen.view.edge_softkey.main.EdgeSoftKeyMain;
import com.telvovia.edgescreen.view.edge_softkey.sub.SoftkeySubSection;

/**
 * Soft-key edge page without settings.
 */
public class EdgeSoftKeyScreen extends EdgeScreen {
    public EdgeSoftKeyScreen(final Context context) {
        super(context);
    }

    @Override
    public MainSection createMainPart() {
        return new EdgeSoftKeyMain(this.getContext());
    }

    @Override
    public SubSection createSubPart() {
        return new SoftkeySubSection(this.getContext());
    }

    /**
     * Empty. hasSettings returns false, so EdgeScreen hides the button and never calls this.
     */
    @Override
    public void openSettings() {

    }

    @Override
    protected boolean hasSettings() {
        return false;
    }
}
