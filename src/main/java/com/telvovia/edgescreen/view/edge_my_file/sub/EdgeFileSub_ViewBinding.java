/*
 * Wires EdgeFileSub's annotated fields and its permission-button click to views found in an
 * inflated layout. The constructor looks up each id in source and assigns the matching field,
 * casting to ProgressFrameLayout or TextView where a type is given; a missing id makes the lookup
 * fail. unbind only drops the reference to the target.
 */
package com.telvovia.edgescreen.view.edge_my_file.sub;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.external.custom_views.ProgressFrameLayout;

public class EdgeFileSub_ViewBinding implements Unbinder {
	private EdgeFileSub target;
	private View requestPermissionView;

	public EdgeFileSub_ViewBinding(EdgeFileSub target, View source) {
		this.target = target;

		// The quoted field or method name is used in the error message raised when the id is
		// absent from the layout.
		target.mPermissionLayout = Utils.findRequiredView(source, R.id.permissionLayout, "field 'mPermissionLayout'");
		target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'mInfoLayout'", ProgressFrameLayout.class);
		target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'mTvFileName'", TextView.class);
		target.mTvFileSize = Utils.findRequiredViewAsType(source, R.id.tvFileSize, "field 'mTvFileSize'", TextView.class);
		target.mTvFileModified = Utils.findRequiredViewAsType(source, R.id.tvFileModified, "field 'mTvFileModified'", TextView.class);
		target.mTvFilePath = Utils.findRequiredViewAsType(source, R.id.tvFilePath, "field 'mTvFilePath'", TextView.class);

		requestPermissionView = Utils.findRequiredView(source, R.id.btnRequestPermission, "method 'requestPermission'");
		// DebouncingOnClickListener ignores a repeat click that arrives before the previous one
		// has been handled, so a quick double tap opens the permission screen once.
		requestPermissionView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.requestPermission();
			}
		});
	}

	@Override
	public void unbind() {
		EdgeFileSub target = this.target;
		// A second unbind throws, so each binding can be cleared only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
	}
}
