/*
 * Shows the tool toggles in a two-column grid for the edge given by edgeId. createView inflates
 * the layout once, binds it, attaches a presenter and calls setupRecycler. setupRecycler registers
 * this view with ToolSetup, starts a SettingsObserver and loads the items; release undoes both
 * registrations. Whenever showItems replaces the list, the ListenerRegistry entries for the old
 * Toggle items are removed by permission request code and the new toggles are added. Taps and long
 * taps either act at once or wait for the edge manager's dispatch to finish, depending on the
 * toggle's state.
 */
package com.telvovia.edgescreen.view.edge_tool.main;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.BasicAdapter;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.adapter.OnItemLongClickListener;
import com.telvovia.edgescreen.data.tool.Toggle;
import com.telvovia.edgescreen.manager.ListenerRegistry;
import com.telvovia.edgescreen.manager.PresenterFactory;
import com.telvovia.edgescreen.manager.ToolSetup;
import com.telvovia.edgescreen.overlay.EdgeAnimationListener;
import com.telvovia.edgescreen.receiver.SettingsObserver;
import com.telvovia.edgescreen.ui.edge_setting_tool.ToolChangeListener;
import com.telvovia.edgescreen.ui.setting.EdgeSettingScreen;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.view.base.MainSection;

import java.util.ArrayList;
import java.util.List;

public class EdgeToolMain extends MainSection implements
        OnItemClickListener,
        OnItemLongClickListener,
        ToolChangeListener,
        ToolView {

    @BindView(R.id.rvTool)
    RecyclerView mRvTool;

    /**
     * Shared singleton that supplies the tools to the presenter; this view is added to it in
     * setupRecycler and removed in release.
     */
    private ToolSetup toolManager = ToolSetup.getInstance();
    private BasicAdapter adapter;
    private View rootView;
    private ToolPresenter presenter;
    /**
     * Passed to EdgeSettingScreen under EDGE_ID_KEY when an incomplete toggle is tapped.
     */
    private int edgeId;
    /**
     * Replaced by a new instance on each setupRecycler call; release unregisters only the instance
     * held at that time.
     */
    private SettingsObserver settingsObserver;

    public EdgeToolMain(Context context, int edgeId) {
        super(context);
        this.edgeId = edgeId;
    }

    /**
     * Removal goes by each Toggle's permission request code rather than by the toggle object.
     * Items that are not Toggle are skipped, and an empty list does nothing.
     */
    private void removeItemListeners() {
        List<Object> items = adapter.getItems();

        if (!items.isEmpty()) {
            for (Object item : items) {
                if (item instanceof Toggle) {
                    Toggle toggle = (Toggle) item;
                    ListenerRegistry.getInstance().removeListeners(toggle.getPermissionRequestCode());
                }
            }
        }
    }

    /**
     * Registers each Toggle as the listener for its own permission request code. It must run after
     * adapter.setItems so that it reads the new list.
     */
    private void addItemListeners() {
        List<Object> items = adapter.getItems();

        if (!items.isEmpty()) {
            for (Object item : items) {
                if (item instanceof Toggle) {
                    Toggle toggle = (Toggle) item;
                    ListenerRegistry.getInstance().addListener(toggle.getPermissionRequestCode(), toggle);
                }
            }
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        if (rootView == null)
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_main_tool, parent, false);

        ButterKnife.bind(this, rootView);

        initPresenter();
        setupRecycler();
        return rootView;
    }

    /**
     * Reloads through the presenter, which ends in showItems, so the toggle listeners are
     * registered again for the fresh list.
     */
    @Override
    public void onToolsChanged() {
        presenter.loadItems();

    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder viewHolder) {

        Object item = adapter.getItems().get(position);

        if (item instanceof Toggle) {
            Toggle toggle = (Toggle) item;

            // Three cases are checked in order. An incomplete toggle opens EdgeSettingScreen for
            // this edge after the dispatch finishes, and a persistent toggle handles the click
            // after the dispatch finishes. Any other toggle handles the click at once, and items
            // that are not Toggle are ignored.
            if (toggle.isIncomplete()) {
                edgeManager.dispatchToService(0, new EdgeAnimationListener() {
                    @Override
                    public void onFinished() {
                        Intent intent = new Intent(context, EdgeSettingScreen.class);
                        // Starting an activity from a Context that is not an Activity requires
                        // FLAG_ACTIVITY_NEW_TASK; setting it lets this work whatever context the
                        // section holds.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("EDGE_ID_KEY", edgeId);
                        AppUtils.startActivityWithAnimation(context, intent);
                    }
                });

            } else if (toggle.isPersistent()) {

                edgeManager.dispatchToService(0, new EdgeAnimationListener() {
                    @Override
                    public void onFinished() {
                        toggle.handleClick();
                    }
                });
            } else {
                toggle.handleClick();
            }

        }

    }

    @Override
    public void showItems(List<Object> items) {
        //remove the listeners of the current items
        removeItemListeners();

        // Removal reads the old list, so it must come before this swap; adding reads the list
        // after it.
        adapter.setItems(items);

        //add listeners for the new items
        addItemListeners();
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder viewHolder) {

        Object item = adapter.getItems().get(position);
        // A toggle visible in the panel handles the long click after the dispatch finishes; any
        // other toggle handles it at once, and items that are not Toggle are ignored.
        if (item instanceof Toggle) {
            Toggle toggle = (Toggle) item;

            if (toggle.isVisibleInPanel()) {
                edgeManager.dispatchToService(0, new EdgeAnimationListener() {
                    @Override
                    public void onFinished() {
                        toggle.handleLongClick();
                    }
                });
            } else {
                toggle.handleLongClick();
            }
        }
    }

    @Override
    public void release() {
        // setupRecycler registers both again when a view is created.
        toolManager.removeToolView(this);
        MvpApp.getInstance().getContentResolver().unregisterContentObserver(settingsObserver);
    }

    @Override
    public String[] getPermissions() {
        return new String[0];
    }

    @Override
    public String getPermissionDescription() {
        return null;
    }


    public void setupRecycler() {
        // Each call registers this listener again and a new SettingsObserver; release removes
        // them. new Handler() binds to the calling thread's Looper, which must exist.
        toolManager.addToolView(this);

        settingsObserver = new SettingsObserver(MvpApp.getInstance(), new Handler());
        settingsObserver.registerObservers();
        // Two columns with vertical scrolling. setHasFixedSize tells RecyclerView that changes to
        // the content do not change its own size.
        mRvTool.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        mRvTool.setHasFixedSize(true);

        // A fresh empty adapter, so the first showItems from loadItems below finds nothing to
        // remove before it adds the listeners.
        adapter = new BasicAdapter(context, new ArrayList<>(), 3);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        mRvTool.setAdapter(adapter);

        presenter.loadItems();
    }

    public void initPresenter() {
        presenter = PresenterFactory.getInstance().createToolPresenter();
        presenter.attachView(this);
    }
}
