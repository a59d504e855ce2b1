/*
 * Settings screen with two grids of tools: the current tool slots, and every available tool. It
 * writes the slot order to preferences. On view creation it binds the views, builds a presenter
 * and attaches itself, then creates both adapters and asks the presenter to load both lists. The
 * lists come back through showTools and showAllTools. Tapping a slot replaces that entry in place,
 * and refresh saves the order by toggle id and then notifies each ToolChangeListener that
 * ToolSetup holds.
 */
package com.telvovia.edgescreen.ui.edge_setting_tool;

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
import com.telvovia.edgescreen.data.tool.Toggle;
import com.telvovia.edgescreen.external.custom_views.ProgressFrameLayout;
import com.telvovia.edgescreen.factory.ToolItemFactory;
import com.telvovia.edgescreen.manager.ToolSetup;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.ui.setting.BaseSettingScreen;
import com.telvovia.edgescreen.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ToolSettingFragment extends BaseSettingScreen implements OnItemClickListener, ToolSettingView {
    @BindView(R.id.rvTool)
    RecyclerView mRvTool;
    @BindView(R.id.allToolLayout)
    ProgressFrameLayout mAllToolLayout;
    @BindView(R.id.rvAllTool)
    RecyclerView mRvAllTool;
    private ActionAdapter toolAdapter;
    private ActionAdapter allToolAdapter;

    private ToolSettingPresenter presenter;
    View rootView;

    /**
     * Supplies the listeners that are notified after the order is saved.
     */
    private ToolSetup toolRepository = ToolSetup.getInstance();


    /**
     * Stores each slot's toggle id under a 1-based key, so a three-item list writes tool_pos_key1
     * to tool_pos_key3, then tells every non-null listener to reload. Every adapter item must be a
     * Toggle or the cast throws, and keys past the current list size keep their old values.
     */
    private void saveToolOrder() {
        AppPreferences appPreferences = MvpApp.getInstance().getAppPreferences();
        List<Object> tools = toolAdapter.getItems();
        for (int i = 0; i < tools.size(); i++) {
            Toggle item = (Toggle) tools.get(i);
            appPreferences.setInt("tool_pos_key" + (i + 1), item.getToggleId());
        }
        for (ToolChangeListener mListener : toolRepository.getToolViews()) {
            if (mListener != null) {
                mListener.onToolsChanged();
            }
        }
    }

    public void setupViews() {
        // Both grids use two columns; the adapters start empty and are filled by the presenter
        // callbacks.
        mRvTool.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
        mRvAllTool.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
        // the last argument selects the kind of items the adapter shows
        toolAdapter = new ActionAdapter(getActivity(), new ArrayList<>(), 105);
        allToolAdapter = new ActionAdapter(getActivity(), new ArrayList<>(), 106);
        mRvTool.setAdapter(toolAdapter);
        mRvAllTool.setAdapter(allToolAdapter);

        // Only the slot grid reacts to taps; the all-tools grid gets no listener here.
        toolAdapter.setOnItemClickListener(this);

        // The loading state stays until showAllTools calls showContent.
        mAllToolLayout.showLoading();
        // The presenter must already be attached and both adapters created, because these calls
        // reach showTools and showAllTools through getView.
        presenter.loadTools();
        presenter.loadAllTools();
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder) {
        // Copies the current items into a new list, swaps the tapped position for the item
        // ToolItemFactory builds from -1, and hands the new list to the adapter; nothing is saved
        // until refresh runs.
        List<Object> items = new ArrayList<>();
        items.addAll(toolAdapter.getItems());
        items.set(position, ToolItemFactory.createToolItem(-1));
        toolAdapter.setItems(items);
    }

    @Override
    public void showTools(List<Object> data) {
        toolAdapter.setItems(data);
    }

    public void initPresenter() {
        // presenterFactory is inherited from MvpFragment
        presenter = presenterFactory.createToolSettingPresenter();
        presenter.attachView(this);
    }

    @Override
    public void showAllTools(List<Object> data) {
        allToolAdapter.setItems(data);
        mAllToolLayout.showContent();
    }

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.sub_title_tool_edge);
    }

    @Override
    public void refresh() {
        // Saving happens here, so preferences and listeners see changes only when the host calls
        // refresh, not on each tap.
        saveToolOrder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept across view recreations, but binding, presenter creation and
        // view setup still run every time, so the adapters and presenter are rebuilt.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_tool_setting, container, false);
        }
        ButterKnife.bind(this, rootView);
        initPresenter();
        setupViews();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
