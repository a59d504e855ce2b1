/*
 * Shows EdgeManager's enabled items as a horizontal list and opens EdgeSettingScreen for the
 * tapped item. The fragment registers as a list listener in initViews and unregisters in
 * onDestroyView. While the view exists, each notification from EdgeManager makes onListUpdated
 * replace the adapter's items with a fresh enabled list. onCreateView inflates the layout once and
 * reuses it when the view is recreated.
 */
package com.telvovia.edgescreen.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.telvovia.edgescreen.callback.ListUpdateListener;
import com.telvovia.edgescreen.manager.EdgeManager;
import com.telvovia.edgescreen.model.edge.EdgeItem;
import com.telvovia.edgescreen.ui.mvp.MvpFragment;
import com.telvovia.edgescreen.util.Logger;

public class EdgeStateListFragment extends MvpFragment implements OnItemClickListener, ListUpdateListener {

    @BindView(R.id.rvEdgeList)
    RecyclerView mRvEdgeList;

    private View rootView;

    private EdgeManager edgeManager = MvpApp.getInstance().getEdgeManager();

    private BasicAdapter adapter;

    public void initViews() {
        edgeManager.addListUpdateListener(this);
        adapter = new BasicAdapter(getActivity(), edgeManager.getEnabledItems(), 9);
        adapter.setOnItemClickListener(this);

        mRvEdgeList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRvEdgeList.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder) {
        Object item = adapter.getItems().get(position);
        if (item instanceof EdgeItem) {
            EdgeItem edgeItem = (EdgeItem) item;
            // Every EdgeItem opens its settings here; its id travels under EDGE_ID_KEY.
            Intent intent = new Intent(getActivity(), EdgeSettingScreen.class);
            intent.putExtra("EDGE_ID_KEY", edgeItem.getId());
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onListUpdated() {
        // The list is fetched again rather than edited in place, so after each notification the
        // adapter shows EdgeManager's current enabled items.
        adapter.setItems(edgeManager.getEnabledItems());
    }

    public void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view survives across onCreateView calls, so binding and initViews run again on
        // the same view and build a new adapter each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edge_list, container, false);
        }
        ButterKnife.bind(this, rootView);
        initData();
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // initViews registers this again when the view is recreated.
        edgeManager.removeListUpdateListener(this);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        Logger.logInfo("EdgeStateListFragment: onPause");
        super.onPause();
    }
}
