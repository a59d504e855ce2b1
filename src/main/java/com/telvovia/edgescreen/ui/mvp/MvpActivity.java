/*
 * Base activity that wraps the context, first with the locale helper and then with Calligraphy. It
 * requests no title and activity transitions, and plays slide animations when activities open,
 * finish or go back. The slide direction is mirrored by the stored edge view direction.
 */
package com.telvovia.edgescreen.ui.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.manager.PresenterFactory;
import com.telvovia.edgescreen.util.LocaleHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class MvpActivity extends AppCompatActivity implements MvpView {

	protected PresenterFactory presenterFactory = MvpApp.getInstance().getPresenterFactory();
	private AppPreferences settings = MvpApp.getInstance().getAppPreferences();


	@Override
	protected void attachBaseContext(Context base) {
		// Locale wrapping goes on the inside and Calligraphy on the outside.
		super.attachBaseContext(CalligraphyContextWrapper.wrap(LocaleHelper.wrapContext(base)));
	}

	/**
	 * Empty hook that MvpFragment calls when it attaches to this activity.
	 */
	public void onAttachedToFragment() {
	}

	@Override
	public void finish() {
		// overridePendingTransition must follow finish or startActivity directly to affect that
		// transition.
		super.finish();
		animateClose();
	}

	protected void animateOpen() {
		// Direction 101 slides new screens in from the right; any other value slides them in from
		// the left. animateClose uses the opposite pair.
		if(settings.getEdgeViewDirection() == 101)
			overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
		else overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);

	}
	protected void animateClose() {
		if(settings.getEdgeViewDirection() == 101)
			overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
		else overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		animateClose();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so subclasses call
		// setContentView after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);

	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		animateOpen();
	}
}
