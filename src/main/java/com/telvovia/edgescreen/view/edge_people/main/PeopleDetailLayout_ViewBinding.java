/*
 * Fills PeopleDetailLayout's icon and action list fields by id from source, typed as ImageView and
 * RecyclerView; a missing id or a wrong view type makes construction fail.
 */
package com.telvovia.edgescreen.view.edge_people.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class PeopleDetailLayout_ViewBinding implements Unbinder {
	private PeopleDetailLayout target;

	public PeopleDetailLayout_ViewBinding(PeopleDetailLayout target, View source) {
		this.target = target;

		target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImgIcon'", ImageView.class);
		target.mRvAction = Utils.findRequiredViewAsType(source, R.id.rvAction, "field 'mRvAction'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		PeopleDetailLayout target = this.target;
		// Clears only the target reference; a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
	}
}
