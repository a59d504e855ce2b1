/*
 * Settings page for editing the apps placed on one edge, shown as a two-column grid above a second
 * grid of launchable device apps. onCreateView binds the views, creates the presenter, then builds
 * both grids and asks the presenter to fill them. Edge apps arrive at once through showApps;
 * device apps arrive later through showDeviceApps, which also ends the loading state. Tapping an
 * edge app clears that slot to an empty entry, and refresh stores every slot's key by position and
 * then notifies the registered change listeners.
 */
package com.telvovia.edgescreen.ui.edge_setting_app;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.ActionAdapter;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.external.custom_views.ProgressFrameLayout;
import com.telvovia.edgescreen.manager.AppListManager;
import com.telvovia.edgescreen.model.app.AppInfo;
import com.telvovia.edgescreen.ui.setting.BaseSettingScreen;
import com.telvovia.edgescreen.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AppSettingFragment extends BaseSettingScreen implements OnItemClickListener, AppSettingView {
    @BindView(R.id.rootView)
    View mRootLayout;
    @BindView(R.id.rvApp)
    RecyclerView mRvApp;

    @BindView(R.id.deviceAppLayout)
    ProgressFrameLayout mDeviceAppLayout;

    @BindView(R.id.rvAppList)
    RecyclerView mRvDeviceApp;
    /**
     * Kept across view recreations so the layout is inflated only once per fragment instance.
     */
    View rootView;
    AppSettingPresenter presenter;

    private ActionAdapter appAdapter;
    private ActionAdapter deviceAppAdapter;
    private AppListManager appListManager = AppListManager.getInstance();
    /**
     * Set from the arguments in setupRecyclerViews; stays 0 when no edge id argument was supplied.
     */
    private int edgeId;

    public AppSettingFragment() {
    }

    /**
     * The edge id goes into the arguments bundle, which the fragment keeps and reads back when its
     * view is built.
     */
    public static AppSettingFragment newInstance(int edgeId) {
        AppSettingFragment fragment = new AppSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_edge_id", edgeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void saveAndNotify() {
        AppPreferences preferences = MvpApp.getInstance().getAppPreferences();
        List<Object> appInfos = appAdapter.getItems();
        // Slots are saved by index, so the item at position i of edge e is stored under the key
        // AppListManager builds from i and e; slots cleared to an empty entry are written too.
        for (int i = 0; i < appInfos.size(); i++) {
            AppInfo info = (AppInfo) appInfos.get(i);
            preferences.setString(AppListManager.getPositionKey(i, edgeId), info.getKey());
        }
        // Listeners are told only after all positions are stored, and null entries in the list are
        // skipped.
        List<EdgeChangeListener> edgeChangeListeners = appListManager.getChangeListeners();
        for (EdgeChangeListener listener : edgeChangeListeners) {
            if (listener != null)
                listener.onAppsChanged();
        }
    }

    public void setupRecyclerViews() {

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("key_edge_id")) {
            edgeId = bundle.getInt("key_edge_id", 1);
        }
        mRvApp.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        mRvDeviceApp.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        // Only the edge-app grid gets this fragment as its click listener; taps on device apps are
        // not handled here.
        appAdapter = new ActionAdapter(getActivity(), new ArrayList<>(), 101);
        deviceAppAdapter = new ActionAdapter(getActivity(), new ArrayList<>(), 102);

        mRvApp.setAdapter(appAdapter);
        mRvDeviceApp.setAdapter(deviceAppAdapter);
        appAdapter.setOnItemClickListener(this);
        // The loading state stays visible until showDeviceApps delivers the result of the
        // background query.
        mDeviceAppLayout.showLoading();
        presenter.loadAppsForEdge(edgeId);
        presenter.loadDeviceApps();
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder) {
        // A copy is edited and handed back, so the adapter gets a new list instead of its own list
        // changed in place; tapping position 1 of [A, B, C] yields [A, empty, C].
        List<Object> objects = new ArrayList<>();
        objects.addAll(appAdapter.getItems());
        objects.set(position, AppInfo.empty());
        appAdapter.setItems(objects);
    }

    @Override
    public void showApps(List<Object> appInfos) {
        appAdapter.setItems(appInfos);
    }

    public void bindPresenter() {
        presenter = presenterFactory.createAppSettingPresenter();
        presenter.attachView(this);
    }

    @Override
    public void showDeviceApps(List<Object> appInfos) {
        deviceAppAdapter.setItems(appInfos);
        mDeviceAppLayout.showContent();
    }

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.sub_title_app_edge);
    }

    @Override
    public void refresh() {
        saveAndNotify();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_app_setting, container, false);
        }
        ButterKnife.bind(this, rootView);
        // The presenter has to exist before setupRecyclerViews, which calls it to load both lists.
        bindPresenter();
        setupRecyclerViews();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
