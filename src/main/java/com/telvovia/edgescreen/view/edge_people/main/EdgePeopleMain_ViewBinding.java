/*
 * Assigns EdgePeopleMain's progress layout field from the inflated source view, failing if the
 * peopleLayout id is missing or not a ProgressFrameLayout. unbind drops the target and throws if
 * called a second time.
 */
package com.telvovia.edgescreen.view.edge_people.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.external.custom_views.ProgressFrameLayout;

public class EdgePeopleMain_ViewBinding implements Unbinder {
	private EdgePeopleMain target;

	public EdgePeopleMain_ViewBinding(EdgePeopleMain target, View source) {
		this.target = target;

		target.mPeopleLayout = Utils.findRequiredViewAsType(source, R.id.peopleLayout, "field 'mPeopleLayout'", ProgressFrameLayout.class);
	}

	@Override
	public void unbind() {
		EdgePeopleMain target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
	}
}
