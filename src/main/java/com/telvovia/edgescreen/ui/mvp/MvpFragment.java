/*
 * Base fragment that keeps a reference to its host while attached, if the host is an MvpActivity,
 * and tells that host through onAttachedToFragment.
 */
package com.telvovia.edgescreen.ui.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.manager.PresenterFactory;

public abstract class MvpFragment extends Fragment implements MvpView {

	protected PresenterFactory presenterFactory = MvpApp.getInstance().getPresenterFactory();
	private MvpActivity mvpActivity;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Other hosts leave mvpActivity null and get no callback.
		if (context instanceof MvpActivity) {
			mvpActivity = (MvpActivity) context;
			mvpActivity.onAttachedToFragment();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDetach() {
		// Cleared on detach so the fragment does not keep the activity alive.
		mvpActivity = null;
		super.onDetach();

	}
}
