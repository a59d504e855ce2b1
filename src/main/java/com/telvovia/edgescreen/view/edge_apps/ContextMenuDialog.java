/*
 * Dialog that lists menu entries in a RecyclerView and reacts to a tap on one of them; mRvMenu is
 * filled by ContextMenuDialog_ViewBinding.
 */
package com.telvovia.edgescreen.view.edge_apps;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.BasicAdapter;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.model.app.AppInfo;
import com.telvovia.edgescreen.model.display.DisplayItem;

public class ContextMenuDialog extends Dialog implements OnItemClickListener {
    @BindView(R.id.rvMenu)
    RecyclerView mRvMenu;
    private BasicAdapter adapter;

    protected ContextMenuDialog(Context context) {
        super(context);
    }

    private void handleItem(DisplayItem item, AppInfo appInfo) {

    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder viewHolder) {
        // The tapped entry is looked up by position in the adapter's list, and only a DisplayItem
        // whose tag is an AppInfo reaches handleItem; any other entry is ignored.
        Object item = adapter.getItems().get(position);
        if (item instanceof DisplayItem) {
            Object tag = ((DisplayItem) item).getTag();
            if (tag instanceof AppInfo) {
                handleItem((DisplayItem) item, (AppInfo) tag);
            }
        }
        // The dialog is cancelled after every tap, whether or not the entry was handled.
        cancel();
    }


}
