/*
 * Side panel that totals incoming and outgoing call durations. On createView it inflates once,
 * binds, and then registers for two things: permission results under the main section's id, and
 * call lists from RecentCallManager. A permission prompt is shown while access is missing. The
 * info block stays hidden until onCallsLoaded fills it. The button opens the permission screen
 * with the main section's id, permissions and description.
 */
package com.telvovia.edgescreen.view.edge_recent_call.sub;

import android.content.Context;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.permission.PermissionHelper;
import com.telvovia.edgescreen.permission.PermissionResultListener;
import com.telvovia.edgescreen.manager.RecentCallManager;
import com.telvovia.edgescreen.manager.ListenerRegistry;
import com.telvovia.edgescreen.model.calllog.CallLogEntry;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.util.PermissionLauncher;
import com.telvovia.edgescreen.view.base.SubSection;
import com.telvovia.edgescreen.view.edge_recent_call.RecentCallListener;

import java.util.List;

public class EdgeRecentCallSub extends SubSection implements PermissionResultListener, RecentCallListener {
    //region Variables
    private View rootView;

    @BindView(R.id.permissionLayout)
    View mPermissionLayout;

    @BindView(R.id.infoLayout)
    View mInfoLayout;

    @BindView(R.id.tvOutgoingDuration)
    TextView mTvOutgoingDuration;

    @BindView(R.id.tvIncomingDuration)
    TextView mTvIncomingDuration;
    //endregion Variables

    //region Constructors
    public EdgeRecentCallSub(Context pContext) {
        super(pContext);
    }
    //endregion Constructors

    //region Public methods
    @Override
    public View createView(ViewGroup pViewGroup) {
        if (rootView == null)
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_sub_recent_call, pViewGroup, false);

        ButterKnife.bind(this, rootView);

        initViews();
        // Runs on every createView, so registration happens each time the view is created.
        updatePermissionState();

        return rootView;
    }

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.sub_title_recent_call_edge);
    }

    @OnClick(R.id.btnRequestPermission)
    public void requestPermission() {
        // Using the main section's id lets the result reach every listener registered under that
        // id, including both panels.
        PermissionLauncher.startPermissionScreen(
                context,
                getMainSection().getId(),
                getMainSection().getPermissions(),
                getMainSection().getPermissionDescription());
    }

    @Override
    public void onGranted(int pRequestCode, String[] pPermissions) {
        // Only the prompt is hidden. The totals appear once a call list arrives through
        // onCallsLoaded.
        mPermissionLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDenied(int pRequestCode, String[] pPermissions) {
        mPermissionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void release() {
        // Nothing to release
    }

    @Override
    public void onCallsLoaded(List<Object> items) {
        // Example: incoming calls of 30 and 45 seconds plus one outgoing call of 60 seconds give
        // incoming 75 and outgoing 60.
        int outgoingSeconds = 0;
        int incomingSeconds = 0;

        // Items that are not CallLogEntry are skipped, and call types other than incoming or
        // outgoing add nothing.
        for (Object item : items) {
            if (item instanceof CallLogEntry) {
                CallLogEntry entry = (CallLogEntry) item;
                int type = entry.getType();

                if (type == CallLog.Calls.INCOMING_TYPE)
                    incomingSeconds += entry.getDuration();
                else if (type == CallLog.Calls.OUTGOING_TYPE)
                    outgoingSeconds += entry.getDuration();
            }
        }

        mTvIncomingDuration.setText(AppUtils.formatSeconds(incomingSeconds));
        mTvOutgoingDuration.setText(AppUtils.formatSeconds(outgoingSeconds));

        // This is the only place the info block is made visible.
        mInfoLayout.setVisibility(View.VISIBLE);
    }

    public void initViews() {

    }

    public void updatePermissionState() {
        // Add listeners to get the result
        ListenerRegistry.getInstance().addListener(getMainSection().getId(), this);
        RecentCallManager.getInstance().addListener(this);

        // Both branches hide the info block, since totals only exist after a list has loaded.
        if (PermissionHelper.hasPermissions(getMainSection().getPermissions())) {
            mPermissionLayout.setVisibility(View.GONE);
            mInfoLayout.setVisibility(View.GONE);
        } else {
            mPermissionLayout.setVisibility(View.VISIBLE);
            mInfoLayout.setVisibility(View.GONE);
        }
    }
    //endregion Public methods
}
