/*
 * Sub panel for the file edge that shows either a permission prompt or details of a selected file.
 * createView inflates and binds the layout once. initData then registers the panel with the
 * listener registry under the main section's id and with FileIconManager, and sets the prompt from
 * the current permission state. Permission callbacks show or hide the prompt, and the request
 * button opens the permission screen for the main section. On a file selection, FileInfoTask shows
 * a loading state, computes the size text in the background, then fills the four text fields.
 */
package com.telvovia.edgescreen.view.edge_my_file.sub;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.external.custom_views.ProgressFrameLayout;
import com.telvovia.edgescreen.permission.PermissionHelper;
import com.telvovia.edgescreen.permission.PermissionResultListener;
import com.telvovia.edgescreen.manager.FileIconManager;
import com.telvovia.edgescreen.manager.ListenerRegistry;
import com.telvovia.edgescreen.model.file.FileEntry;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.util.PermissionLauncher;
import com.telvovia.edgescreen.view.base.SubSection;
import com.telvovia.edgescreen.view.edge_my_file.FileSelectedListener;

public class EdgeFileSub extends SubSection
	implements PermissionResultListener, FileSelectedListener {

	private View rootView;

	@BindView(R.id.permissionLayout)
	View mPermissionLayout;

	@BindView(R.id.infoLayout)
	ProgressFrameLayout mInfoLayout;

	@BindView(R.id.tvFileName)
	TextView mTvFileName;

	@BindView(R.id.tvFileSize)
	TextView mTvFileSize;

	@BindView(R.id.tvFileModified)
	TextView mTvFileModified;

	@BindView(R.id.tvFilePath)
	TextView mTvFilePath;

	public EdgeFileSub(Context context) {
		super(context);
	}

	@Override
	public View createView(ViewGroup parent) {
		// The view is built and bound only on the first call; later calls return the same view, so
		// the registrations in initData happen once per instance.
		if (rootView == null) {
			rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_sub_file, parent, false);
			ButterKnife.bind(this, rootView);
			initViews();
			initData();
		}
		return rootView;
	}

	@Override
	public String getTitle() {
		return AppUtils.getString(R.string.sub_title_file_edge);
	}

	@Override
	public void onGranted(int requestCode, String[] permissions) {
		mPermissionLayout.setVisibility(View.GONE);
	}

	@Override
	public void onDenied(int requestCode, String[] permissions) {
		mPermissionLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void release() {

	}

	public void initViews() {

	}

	public void initData() {
		// Registered under the same id that requestPermission passes to the permission screen.
		ListenerRegistry.getInstance().addListener(getMainSection().getId(), this);
		FileIconManager.getInstance().addListener(this);

		// The prompt stays visible until every permission from the main section's list is held.
		if (PermissionHelper.hasPermissions(getMainSection().getPermissions())) {
			mPermissionLayout.setVisibility(View.GONE);
		} else {
			mPermissionLayout.setVisibility(View.VISIBLE);
		}
	}

	@OnClick(R.id.btnRequestPermission)
	public void requestPermission() {
		// Passes the main section's id, permission list and description, so the request covers the
		// same list that initData checks.
		PermissionLauncher.startPermissionScreen(context, getMainSection().getId(), getMainSection().getPermissions(), getMainSection().getPermissionDescription());
	}

	@Override
	public void onFileSelected(FileEntry file) {
		// Each selection starts a separate task; AsyncTask's serial executor runs them one at a
		// time, so the details of the last selection end up displayed.
		new FileInfoTask(file).execute();
	}

	private class FileInfoTask extends AsyncTask<Void, Void, String> {

		FileEntry file;

		public FileInfoTask(FileEntry file) {
			this.file = file;
		}

		@Override
		protected void onPreExecute() {
			// Runs on the main thread before the background step; once shown, the info panel stays
			// visible, since nothing here hides it again.
			mInfoLayout.setVisibility(View.VISIBLE);
			mInfoLayout.showLoading();
		}

		@Override
		protected String doInBackground(Void... voids) {
			// Only the size text is produced off the main thread; name, date and path are read
			// later in bindFileInfo on the main thread.
			return loadFileSize();
		}

		@Override
		protected void onPostExecute(String size) {
			bindFileInfo(size);
		}

		String loadFileSize() {
			return file.getSizeText();
		}

		void bindFileInfo(String fileSize) {
			mTvFileName.setText(file.getName());
			mTvFileSize.setText(fileSize);
			mTvFileModified.setText(file.getModifiedDate());
			mTvFilePath.setText(file.getPath());
			// Switches the panel from the loading state to the filled fields after all four have
			// been set.
			mInfoLayout.showContent();
		}
	}
}
