/*
 * Shows the screen recorder section as a vertical list of action items from a presenter, and opens
 * the capture or recording screen when an item is tapped. createView binds views, attaches the
 * presenter and sets up the list, in that order. setupRecycler uses the presenter, and the shown
 * presenter's loadItems calls straight back into showItems, which needs the adapter. A tap first
 * dispatches to the edge service, and the chosen screen opens only when that dispatch's animation
 * finishes.
 */
package com.telvovia.edgescreen.view.edge_screen_recorder.main;

import android.content.Context;
import android.content.Intent;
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
import com.telvovia.edgescreen.model.action.ActionItem;
import com.telvovia.edgescreen.manager.EdgeManager;
import com.telvovia.edgescreen.manager.PresenterFactory;
import com.telvovia.edgescreen.overlay.EdgeAnimationListener;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.view.base.MainSection;
import com.telvovia.edgescreen.view.edge_screen_recorder.ScreenCaptureScreen;
import com.telvovia.edgescreen.view.edge_screen_recorder.ScreenRecordScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * Edge screen recorder main section.
 */
public class EdgeScreenRecorderMain extends MainSection
        implements OnItemClickListener, RecorderMainView {

    @BindView(R.id.rvScreenRecorder) RecyclerView mRvScreenRecorder;

    private View rootView;

    private RecorderMainPresenter presenter;

    private BasicAdapter adapter;

    public EdgeScreenRecorderMain(Context context) {
        super(context);
    }

    @Override
    public View createView(ViewGroup container) {
        // The view is inflated once and reused. Binding, presenter and adapter setup repeat on
        // every createView call, each replacing the previous presenter and adapter.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext())
                    .inflate(R.layout.view_main_screen_recorder, container, false);
        }

        ButterKnife.bind(this, rootView);

        bindPresenter();

        setupRecycler();

        return rootView;
    }

    @Override
    public void release() {
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public String[] getPermissions() {
        // No runtime permissions are requested, so no description is returned either.
        return new String[0];
    }

    @Override
    public String getPermissionDescription() {
        return null;
    }

    public void bindPresenter() {
        // attachView must come before loadItems, because the implementation delivers items through
        // getView().
        presenter = PresenterFactory.getInstance().createRecorderPresenter();
        presenter.attachView(this);
    }


    public void setupRecycler() {
        mRvScreenRecorder.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Starts empty; showItems replaces the items once the presenter has built them.
        adapter = new BasicAdapter(getContext(),
                new ArrayList<>(), 10);

        adapter.setOnItemClickListener(this);

        mRvScreenRecorder.setAdapter(adapter);
        // Called after setAdapter, so the synchronous showItems callback has an adapter to fill.
        presenter.loadItems();
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder) {
        // Entries that are not ActionItem are ignored.
        Object item = adapter.getItems().get(position);

        if (item instanceof ActionItem) {
            final ActionItem actionItem = (ActionItem) item;

            // The screen opens only in onFinished. Ids 2 and 1 match the recording and capture
            // items the presenter builds, and any other id does nothing.
            EdgeManager.getInstance().dispatchToService(0,
                    new EdgeAnimationListener() {
                        @Override
                        public void onFinished() {
                            switch (actionItem.getId()) {
                                case 2:
                                    openRecordScreen();
                                    break;
                                case 1:
                                    openCaptureScreen();
                                    break;
                            }
                        }
                    });
        }
    }

    private void openRecordScreen() {
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that may not be an
        // Activity.
        Intent intent = new Intent(context, ScreenRecordScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivityWithAnimation(context, intent);
    }


    private void openCaptureScreen() {
        Intent intent = new Intent(context, ScreenCaptureScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivityWithAnimation(context, intent);
    }

    @Override
    public void showItems(List<Object> items) {
        adapter.setItems(items);
    }
}
