/*
 * Connects PeopleSettingFragment's four annotated fields to views in its layout. The constructor
 * finds each view by id in the source view and assigns it, and unbind clears the fields again.
 */
package com.telvovia.edgescreen.ui.edge_setting_people;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.external.custom_views.ProgressFrameLayout;

public class PeopleSettingFragment_ViewBinding implements Unbinder {
    private PeopleSettingFragment target;

    /**
     * Each lookup throws if the id is missing or the view has another type, so the layout must
     * contain all four views.
     */
    public PeopleSettingFragment_ViewBinding(PeopleSettingFragment target, View source) {
        this.target = target;

        target.mRvContact = Utils.findRequiredViewAsType(source, R.id.rvContact, "field 'mRvContact'", RecyclerView.class);
        target.mRvPeopleEdge = Utils.findRequiredViewAsType(source, R.id.rvPeopleEdge, "field 'mRvPeopleEdge'", RecyclerView.class);
        target.mContactLayout = Utils.findRequiredViewAsType(source, R.id.contactLayout, "field 'mContactLayout'", ProgressFrameLayout.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.peopleSearchView, "field 'mSearchView'", SearchView.class);
    }

    @Override
    public void unbind() {
        PeopleSettingFragment target = this.target;
        // Nulling the target before the fields makes a second unbind throw instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvContact = null;
        target.mRvPeopleEdge = null;
        target.mContactLayout = null;
        target.mSearchView = null;
    }
}
