/*
 * Base for secondary sections that supply a title and can hold one MainSection, set through
 * setMainSection and null until that is called.
 */
package com.telvovia.edgescreen.view.base;

import android.content.Context;

public abstract class SubSection extends BaseSection {
    private MainSection mainSection;

    public abstract String getTitle();

    protected SubSection(Context context) {
        super(context);
    }

    public void setMainSection(MainSection mainSection) {
        this.mainSection = mainSection;
    }

    public MainSection getMainSection() {
        return mainSection;
    }

}
