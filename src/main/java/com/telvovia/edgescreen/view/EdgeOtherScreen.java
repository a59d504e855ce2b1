/*
 * Supplies a page built from the weather sections to EdgeScreen: MainWeatherSection above
 * SubWeatherSection. hasSettings returns false, so the settings button is hidden.
 */
package com.telvovia.edgescreen.view;

import android.content.Context;

import com.telvovia.edgescreen.view.base.MainSection;
import com.telvovia.edgescreen.view.base.SubSection;
import com.telvovia.edgescreen.view.widget.main.MainWeatherSection;
import com.telvovia.edgescreen.view.widget.sub.SubWeatherSection;

public class EdgeOtherScreen extends EdgeScreen {

    public EdgeOtherScreen(final Context context) {
        super(context);
    }

    @Override
    public MainSection createMainPart() {
        return new MainWeatherSection(this.getContext());
    }

    @Override
    public SubSection createSubPart() {
        return new SubWeatherSection(this.getContext());
    }

    /**
     * Empty because the only caller in EdgeScreen checks hasSettings first, and here that is
     * false.
     */
    @Override
    public void openSettings() {

    }

    @Override
    protected boolean hasSettings() {
        return false;
    }
}
