/*
 * Builds the main recent-call panel. createView inflates the layout once, binds the views, makes a
 * presenter and then runs loadContent. loadContent wires the list and the quick-action popup, and
 * starts a load only when the call-log permission is held. The presenter answers through
 * showCalls. showCalls fills the adapter and passes a non-empty list on to RecentCallManager's
 * listeners. Tapping a row remembers that entry and opens the popup. Picking an action waits for
 * the edge service's dispatch to finish, then opens the dialer or the SMS app for the remembered
 * number.
 */
package com.telvovia.edgescreen.view.edge_recent_call.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.BasicAdapter;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.permission.PermissionHelper;
import com.telvovia.edgescreen.permission.PermissionResultListener;
import com.telvovia.edgescreen.manager.ListenerRegistry;
import com.telvovia.edgescreen.manager.PresenterFactory;
import com.telvovia.edgescreen.manager.RecentCallManager;
import com.telvovia.edgescreen.model.calllog.CallLogEntry;
import com.telvovia.edgescreen.overlay.EdgeAnimationListener;
import com.telvovia.edgescreen.external.custom_views.ProgressFrameLayout;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.view.base.MainSection;

import java.util.ArrayList;
import java.util.List;

import me.piruin.quickaction.QuickAction;

public class EdgeRecentCallMain extends MainSection implements PermissionResultListener, OnItemClickListener,
        ProgressFrameLayout.OnVisibleChangeListener, RecentCallMainView, QuickAction.OnActionItemClickListener {
    //region Variables
    private RecentCallMainPresenter presenter;

    @BindView(R.id.recentCallLayout)
    ProgressFrameLayout mRecentCallLayout;

    @BindView(R.id.rvRecentCall)
    RecyclerView mRvRecentCall;

    /**
     * A new adapter is created on every loadContent call, so items shown before are dropped until
     * the next showCalls.
     */
    private BasicAdapter recentCallAdapter;
    private View rootView;

    private me.piruin.quickaction.QuickAction quickAction;

    /**
     * Set in onItemClick just before the popup opens, and read later when an action finishes, so
     * it always refers to the most recently tapped row.
     */
    private CallLogEntry selectedCall;
    //endregion Variables

    //region Constructors
    public EdgeRecentCallMain(Context pContext) {
        super(pContext);
    }
    //endregion Constructors

    //region Public method

    @Override
    public View createView(ViewGroup pViewGroup) {
        // Only the first call inflates the layout. Later calls reuse rootView but still rebind,
        // create a new presenter and reload.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_main_recent_call, pViewGroup, false);
        }
        // Binding has to happen first because loadContent uses mRecentCallLayout and mRvRecentCall
        // straight away.
        ButterKnife.bind(this, rootView);
        // The presenter must exist before loadContent, which may call presenter.loadCalls.
        initPresenter();
        loadContent();

        return rootView;
    }

    public void loadContent() {
        // Register listener to send permission results
        ListenerRegistry.getInstance().addListener(getId(), this);

        mRecentCallLayout.setOnVisibleChangeListener(this);

        // The list starts empty; showCalls replaces its items once the background read returns.
        recentCallAdapter = new BasicAdapter(context, new ArrayList<Object>(), 16);
        recentCallAdapter.setOnItemClickListener(this);

        mRvRecentCall.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRvRecentCall.setAdapter(recentCallAdapter);

        setupQuickActions();

        // Shows the loading state while the presenter reads the log. The result comes back through
        // showCalls.
        if (getPermissions() != null && PermissionHelper.hasPermissions(getPermissions())) {
            mRecentCallLayout.showLoading();
            presenter.loadCalls();
        } else {
            // Without the permission, no load is started and a permission prompt fills the panel
            // instead.
            mRecentCallLayout.showEmpty(
                    R.drawable.ic_permission,
                    AppUtils.getString(R.string.permission_request_message),
                    AppUtils.getString(R.string.permission_description));
        }

    }

    @Override
    public void onVisibleChange(int pVisibility) {
        try {
            // Load calls when layout become visible
            if (pVisibility == View.VISIBLE && getPermissions() != null && PermissionHelper.hasPermissions(getPermissions()))
                presenter.loadCalls();
        } catch (Exception pE) {
        }
    }

    /*
        Show detail bubble
     */
    @Override
    public void onItemClick(int pPos, RecyclerView.ViewHolder pVh) {
        // pPos indexes the adapter's current items, and the cast requires every item to be a
        // CallLogEntry.
        selectedCall = (CallLogEntry) recentCallAdapter.getItems().get(pPos);
        quickAction.show(pVh.itemView);
    }

    /**
     * Any grant reloads the list, whatever the request code.
     */
    @Override
    public void onGranted(int pRequestCode, String[] pPermissions) {
        // Permission is granted, refresh the recent call list
        presenter.loadCalls();
    }

    @Override
    public void onDenied(int pRequestCode, String[] pPermissions) {

    }

    /**
     * An empty list shows the empty state but leaves the adapter's items and the listeners
     * untouched. A non-empty list replaces the items, shows the content and then notifies the
     * listeners.
     */
    @Override
    public void showCalls(List<Object> pItemList) {
        // Show list or empty layout
        if (pItemList.isEmpty())
            mRecentCallLayout.showEmpty(
                    R.drawable.ic_calllog_empty,
                    AppUtils.getString(R.string.calllog_empty_desc),
                    AppUtils.getString(R.string.calllog_empty_desc));
        else {
            recentCallAdapter.setItems(pItemList);
            mRecentCallLayout.showContent();
            // Listeners such as the sub panel only see non-empty lists, so they keep earlier
            // totals when the log comes back empty.
            RecentCallManager.getInstance().notifyListeners(pItemList);
        }
    }

    @Override
    public void onItemClick(me.piruin.quickaction.ActionItem pAction) {
        // Copied into a final local so the anonymous callback below can read it after this method
        // returns.
        final int actionId = pAction.getActionId();

        // The chosen action runs only in onFinished, after the service dispatch completes.
        edgeManager.dispatchToService(0, new EdgeAnimationListener() {
            @Override
            public void onFinished() {
                // Ids 0 and 1 come from setupQuickActions; any other id does nothing. selectedCall
                // is read at finish time, not at the moment of the click.
                switch (actionId) {
                    case 0:
                        dialNumber(selectedCall);
                        break;
                    case 1:
                        sendSms(selectedCall);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    @Override
    public int getId() {
        // This id is the key used for ListenerRegistry and for the permission screen started from
        // the sub panel.
        return 108;
    }

    @Override
    public void release() {
        // Nothing to release
    }

    @Override
    public String[] getPermissions() {
        // The only permission required is READ_CALL_LOG; a fresh array is returned on each call.
        return new String[]{Manifest.permission.READ_CALL_LOG};
    }

    @Override
    public String getPermissionDescription() {
        // No subtitle
        return null;
    }

    public void initPresenter() {
        // Each call replaces the presenter with a new one attached to this view.
        presenter = PresenterFactory.getInstance().createRecentCallPresenter();
        presenter.attachView(this);
    }
    //endregion Public method

    //region Private method
    private void sendSms(CallLogEntry pEntry) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + pEntry.getNumber()));
        // The NEW_TASK flag lets the activity start from a context that is not an Activity.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivityWithAnimation(getContext(), sendIntent);
    }

    private void dialNumber(CallLogEntry pEntry) {
        // Uri.fromParts encodes the number as the scheme-specific part of a tel: URI.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", pEntry.getNumber(), null));
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivityWithAnimation(getContext(), dialIntent);
    }

    private void setupQuickActions() {
        // Keep the ids 0 and 1 in step with the switch in onItemClick().
        me.piruin.quickaction.ActionItem actCall = new me.piruin.quickaction.ActionItem(
                0,
                AppUtils.getString(R.string.quickaction_people_call),
                R.drawable.ic_quickaction_people_call);

        me.piruin.quickaction.ActionItem actMessage = new me.piruin.quickaction.ActionItem(
                1,
                AppUtils.getString(R.string.quickaction_people_message),
                R.drawable.ic_quickaction_people_message);

        quickAction = new me.piruin.quickaction.QuickAction(context, 1);
        quickAction.setColorRes(R.color.quickaction_call_log_background);
        quickAction.setTextColorRes(R.color.quickaction_call_log_text);

        // Taps on the popup reach onItemClick(ActionItem), not the row click handler.
        quickAction.setOnActionItemClickListener(this);
        quickAction.addActionItem(actCall);
        quickAction.addActionItem(actMessage);
    }
    //endregion Private method
}
