/*
 * Base for top-level sections, adding a numeric id plus the permissions and explanation each
 * section declares.
 */
package com.telvovia.edgescreen.view.base;

import android.content.Context;

public abstract class MainSection extends BaseSection {


    public abstract String[] getPermissions();

    public abstract String getPermissionDescription();

    protected MainSection(Context context) {
        super(context);
    }

    public abstract int getId();


}
