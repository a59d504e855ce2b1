/*
 * Lets the user reorder edge items by dragging and saves their order and active flags with the
 * toolbar's done button. The adapter and ItemTouchHelper work on the list from
 * EdgeManager.getEnabledItems, and onStartDrag connects the adapter's drag handles to the helper.
 * onComplete refuses to save when too many items are active. Otherwise it writes each item's
 * position and enabled flag and passes the list back to EdgeManager. Leaving with back resets each
 * item's active flag from its saved preference.
 */
package com.telvovia.edgescreen.ui.reorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.DraggableAdapter;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.adapter.helper.ItemTouchCallback;
import com.telvovia.edgescreen.adapter.helper.ViewHolderDragStarter;
import com.telvovia.edgescreen.manager.EdgeManager;
import com.telvovia.edgescreen.model.edge.EdgeItem;
import com.telvovia.edgescreen.ui.mvp.MvpActivity;
import com.telvovia.edgescreen.ui.setting.EdgeSettingScreen;
import com.telvovia.edgescreen.util.AppUtils;

import java.util.List;

public class EdgeManageScreen extends MvpActivity implements OnItemClickListener, ViewHolderDragStarter {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_done)
    View mToolbarDone;
    @BindView(R.id.rvEdge)
    RecyclerView mRvEdge;

    private DraggableAdapter adapter;
    private ItemTouchHelper itemTouchHelper;

    private EdgeManager edgeManager = MvpApp.getInstance().getEdgeManager();

    /**
     * Counts items whose active flag is set and returns true once the count exceeds 9. For
     * example, 10 active items return true and 9 return false. Every element must be an EdgeItem,
     * or the cast throws.
     */
    private boolean isMaxEdgesReached(List<Object> edgeList) {
        int numberEnabledEdge = 0;
        for (int i = 0; i < edgeList.size(); i++) {
            EdgeItem edgeItem = (EdgeItem) edgeList.get(i);
            if (edgeItem.isActive()) {
                numberEnabledEdge++;
            }
        }

        return numberEnabledEdge > 9;
    }

    public void initViews() {
        setSupportActionBar(mToolbar);
        AppUtils.setupToolbar(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through onBackPressed, so unsaved active flags are reset the
                // same way as with the system back key.
                onBackPressed();
            }
        });
        mToolbarDone.setVisibility(View.VISIBLE);

        // Passing this activity as the ViewHolderDragStarter lets the adapter start drags through
        // onStartDrag.
        adapter = new DraggableAdapter(this, edgeManager.getEnabledItems(), 201, this);
        adapter.setOnItemClickListener(this);

        mRvEdge.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvEdge.setAdapter(adapter);

        ItemTouchCallback callback = new ItemTouchCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        // The helper must be attached here before onStartDrag can start a drag on this list.
        itemTouchHelper.attachToRecyclerView(mRvEdge);
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder) {
        Object item = adapter.getItems().get(position);
        if (item instanceof EdgeItem) {
            EdgeItem edgeItem = (EdgeItem) item;
            // Items that are not enabled open nothing. Enabled items pass their id under
            // EDGE_ID_KEY, which EdgeSettingScreen reads.
            if (!edgeItem.isEnabled()) {
                return;
            }
            Intent intent = new Intent(this, EdgeSettingScreen.class);
            intent.putExtra("EDGE_ID_KEY", edgeItem.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    public void initData() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        List<Object> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            EdgeItem edgeItem = (EdgeItem) items.get(i);
            edgeItem.setActive(edgeItem.readEnabledPref());
        }
    }

    @OnClick(R.id.toolbar_done)
    public void onComplete() {
        List<Object> pendingAddItems = adapter.getItems();
        // The whole list is checked first, so nothing is written when too many items are active;
        // the warning text is formatted with 9.
        if (isMaxEdgesReached(pendingAddItems)) {
            String warning = getString(R.string.common_max_edge_warning, 9);
            Toast.makeText(this, warning, Toast.LENGTH_SHORT).show();
            return;
        }

        // An item's index becomes its saved position, so the dragged order is what persists; for
        // example, the third item is saved at position 2.
        for (int i = 0; i < pendingAddItems.size(); i++) {
            EdgeItem edgeItem = (EdgeItem) pendingAddItems.get(i);
            edgeManager.savePosition(edgeItem.getId(), i);
            edgeManager.saveEnabled(edgeItem.getId(), edgeItem.isActive());
        }

        // EdgeManager receives the edited list only after every preference for it has been
        // written.
        edgeManager.updateItems(pendingAddItems);
        Toast.makeText(this, AppUtils.getString(R.string.common_done), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reorder);
        ButterKnife.bind(this);
        initData();
        initViews();
    }
}
