/*
 * Builds one edge's app grid and turns taps into launches or system screens. createView inflates
 * the layout once, then attachPresenter and setupRecyclerView run on every call. setupRecyclerView
 * ends with presenter.loadApps, which reads AppListManager and returns through setItems into the
 * adapter. A tap launches the app or, for an incomplete entry, opens the edge's settings screen; a
 * long press on a complete entry opens the quick-action popup. Every action goes to
 * edgeManager.dispatchToService first and runs only in that listener's onFinished callback.
 */
package com.telvovia.edgescreen.view.edge_apps.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.BasicAdapter;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.adapter.OnItemLongClickListener;
import com.telvovia.edgescreen.manager.AppListManager;
import com.telvovia.edgescreen.manager.PresenterFactory;
import com.telvovia.edgescreen.model.app.AppInfo;
import com.telvovia.edgescreen.overlay.EdgeAnimationListener;
import com.telvovia.edgescreen.ui.edge_setting_app.EdgeChangeListener;
import com.telvovia.edgescreen.ui.setting.EdgeSettingScreen;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.view.base.MainSection;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the apps assigned to one edge, chosen by edgeId. It registers with AppListManager, and
 * onAppsChanged reloads that edge. Its onItemClick method receives the chosen quick action.
 */
public class EdgeAppMain extends MainSection implements OnItemClickListener, OnItemLongClickListener, EdgeChangeListener, EdgeAppMainView, me.piruin.quickaction.QuickAction.OnActionItemClickListener {
    @BindView(R.id.rvApp)
    RecyclerView mRvApp;
    private EdgeAppMainPresenter presenter;
    private AppListManager appRepository = AppListManager.getInstance();
    private BasicAdapter adapter;
    private View rootView;
    private int edgeId;
    /**
     * Built by setupQuickActions; item taps on it come back to onItemClick(ActionItem).
     */
    private me.piruin.quickaction.QuickAction quickActionDialog;
    /**
     * Set on every long press on an AppInfo, incomplete ones included, and read by the
     * quick-action handler once its dispatch finishes.
     */
    private AppInfo selectedApp;

    public EdgeAppMain(int edgeId, Context context) {
        super(context);
        this.edgeId = edgeId;
    }

    /**
     * Starts the named activity directly; FLAG_ACTIVITY_NEW_TASK is what lets startActivity work
     * from a context that is not an Activity.
     */
    private void launchApp(AppInfo appInfo) {
        Intent i = new Intent();
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // getPackageName is used as the package and getActivityName as the class name. The same
        // getPackageName builds the package: URIs below.
        i.setComponent(new ComponentName(appInfo.getPackageName(), appInfo.getActivityName()));
        context.startActivity(i);
    }

    private void uninstallApp(AppInfo appInfo) {
        // ACTION_DELETE with a package: URI asks the system to show its uninstall prompt for that
        // package.
        Intent intent = new Intent(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + appInfo.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivityWithAnimation(context, intent);
    }

    private void openAppSettings(AppInfo appInfo) {
        // Opens the system's app details screen for the package.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + appInfo.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivityWithAnimation(context, intent);
    }


    /**
     * The ids 0, 1 and 2 must match the switch cases in onItemClick(). Changing one here means changing the
     * switch too.
     */
    private void setupQuickActions() {
        me.piruin.quickaction.ActionItem openAction = new me.piruin.quickaction.ActionItem(0, AppUtils.getString(R.string.quickaction_app_open), R.drawable.ic_quickaction_app_open);

        me.piruin.quickaction.ActionItem infoAction = new me.piruin.quickaction.ActionItem(1, AppUtils.getString(R.string.quickaction_app_info), R.drawable.ic_quickaction_app_info);

        me.piruin.quickaction.ActionItem uninstallAction = new me.piruin.quickaction.ActionItem(2, AppUtils.getString(R.string.quickaction_app_uninstall), R.drawable.ic_quickaction_app_uninstall);

        quickActionDialog = new me.piruin.quickaction.QuickAction(context, 1);
        quickActionDialog.setColorRes(R.color.quickaction_color);
        quickActionDialog.setTextColorRes(R.color.quickaction_text);
        quickActionDialog.addActionItem(openAction, infoAction, uninstallAction);
        // Taps on the three items arrive in onItemClick(ActionItem) below.
        quickActionDialog.setOnActionItemClickListener(this);
    }

    @Override
    public View createView(ViewGroup container) {
        // Inflated only once; later calls reuse rootView but still rebind views, attach a new
        // presenter and build a new adapter and popup.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.view_main_app, container, false);
        }
        ButterKnife.bind(this, rootView);
        // Must run before setupRecyclerView, which ends by calling presenter.loadApps.
        attachPresenter();
        setupRecyclerView();
        return rootView;
    }

    @Override
    public void onAppsChanged() {
        // Needs createView to have run first, since presenter and adapter are only set there.
        presenter.loadApps(edgeId);
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder viewHolder) {
        // Entries that are not AppInfo are ignored; appInfo is captured by the listener, so the
        // launch uses the tapped entry even though it runs later.
        Object item = adapter.getItems().get(position);
        if (item instanceof AppInfo) {
            AppInfo appInfo = (AppInfo) item;
            if (!appInfo.isIncomplete()) {
                edgeManager.dispatchToService(0, new EdgeAnimationListener() {
                    @Override
                    public void onFinished() {
                        launchApp(appInfo);
                    }
                });
            } else {
                // An incomplete entry opens the settings screen of this edge instead
                edgeManager.dispatchToService(0, new EdgeAnimationListener() {
                    @Override
                    public void onFinished() {
                        Intent i = new Intent(context, EdgeSettingScreen.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Passes edgeId under the EDGE_ID_KEY extra.
                        i.putExtra("EDGE_ID_KEY", edgeId);
                        AppUtils.startActivityWithAnimation(context, i);
                    }
                });

            }
        }
    }

    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder viewHolder) {
        Object item = adapter.getItems().get(position);
        if (item instanceof AppInfo) {
            // selectedApp is stored before the completeness check, but the popup, anchored on the
            // pressed item view, is shown only for complete entries. Example: long-pressing a
            // complete entry and choosing the item with id 1 runs openAppSettings on it.
            selectedApp = (AppInfo) item;
            if (!selectedApp.isIncomplete()) {
                quickActionDialog.show(viewHolder.itemView);
            }
        }

    }

    @Override
    public void onItemClick(final me.piruin.quickaction.ActionItem action) {
        // actionId is read now, but selectedApp is read only in onFinished, so it holds whichever
        // app was last long-pressed by then. Example: id 2 leads to uninstallApp(selectedApp), and
        // an id outside 0 to 2 does nothing.
        int actionId = action.getActionId();
        edgeManager.dispatchToService(0, new EdgeAnimationListener() {
            @Override
            public void onFinished() {
                switch (actionId) {
                    case 0:
                        launchApp(selectedApp);
                        break;
                    case 1:
                        openAppSettings(selectedApp);
                        break;
                    case 2:
                        uninstallApp(selectedApp);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public int getId() {
        return 103;
    }

    @Override
    public void release() {

    }

    @Override
    public String[] getPermissions() {
        // Returns null, whereas MainWeatherSection returns an empty array for the same call.
        return null;
    }

    @Override
    public String getPermissionDescription() {
        return null;
    }

    @Override
    public void setItems(List<Object> items) {
        // Called by the presenter from loadApps; replaces the adapter's items with the list for
        // edgeId.
        adapter.setItems(items);
    }

    public void setupRecyclerView() {
        appRepository.addChangeListener(this);
        mRvApp.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        mRvApp.setHasFixedSize(true);
        // The adapter starts empty and is filled by the loadApps call at the end.
        adapter = new BasicAdapter(context, new ArrayList<Object>(), 1);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        mRvApp.setAdapter(adapter);
        setupQuickActions();
        // Runs last because the presenter's result lands in adapter.setItems, which needs the
        // adapter built above.
        presenter.loadApps(edgeId);
    }

    public void attachPresenter() {
        presenter = PresenterFactory.getInstance().createAppsPresenter();
        // attachView(this) makes this section what the presenter's getView() returns.
        presenter.attachView(this);
    }
}
