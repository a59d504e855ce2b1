/*
 * Shows the soft-key shortcuts as a vertical list inside the edge panel. createView inflates the
 * layout once and binds the RecyclerView. It then creates a presenter from PresenterFactory,
 * attaches this view and calls setupRecycler. setupRecycler installs an empty BasicAdapter and
 * asks the presenter to load items, which come back through showItems. A tap looks up the Shortcut
 * at that position and runs it only after the edge manager's dispatch reports onFinished.
 * initPresenter must run before setupRecycler because setupRecycler calls the presenter.
 */
package com.telvovia.edgescreen.view.edge_softkey.main;

import android.content.Context;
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
import com.telvovia.edgescreen.shortcuts.Shortcut;
import com.telvovia.edgescreen.manager.PresenterFactory;
import com.telvovia.edgescreen.overlay.EdgeAnimationListener;
import com.telvovia.edgescreen.view.base.MainSection;

import java.util.ArrayList;
import java.util.List;

public class EdgeSoftKeyMain extends MainSection
        implements OnItemClickListener, SoftkeyView {

    @BindView(R.id.rvSoftKey)
    RecyclerView mRvSoftKey;

    private SoftkeyPresenter presenter;
    private View rootView;
    private BasicAdapter adapter;

    public EdgeSoftKeyMain(Context context) {
        super(context);
    }

    @Override
    public View createView(ViewGroup parent) {

        // The inflated root is cached, so a later createView reuses it, but the bind, the
        // presenter and the adapter are all created again on every call.
        if (rootView == null)
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_main_softkey, parent, false);

        ButterKnife.bind(this, rootView);

        initPresenter();
        setupRecycler();
        return rootView;
    }

    public void setupRecycler() {
        mRvSoftKey.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts empty and is filled when the presenter calls showItems; the value 5
        // is passed to BasicAdapter as given.
        adapter = new BasicAdapter(getContext(), new ArrayList<>(), 5);
        adapter.setOnItemClickListener(this);
        mRvSoftKey.setAdapter(adapter);

        presenter.loadItems();
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder viewHolder) {

        // The cast assumes every item in this adapter is a Shortcut; showItems accepts any
        // List<Object>, so an item of another type would throw ClassCastException here.
        Shortcut shortcut = (Shortcut) adapter.getItems().get(position);
        // The shortcut runs in onFinished, after the dispatch with code 0 completes, not at the
        // moment of the tap.
        edgeManager.dispatchToService(0, new EdgeAnimationListener() {
            @Override
            public void onFinished() {
                shortcut.run();

            }
        });

    }

    @Override
    public String[] getPermissions() {
        return new String[0];
    }

    @Override
    public void showItems(List<Object> items) {
        adapter.setItems(items);
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public String getPermissionDescription() {
        return null;
    }

    @Override
    public void release() {

    }

    public void initPresenter() {
        presenter = PresenterFactory.getInstance().createSoftkeyPresenter();
        presenter.attachView(this);
    }

}
