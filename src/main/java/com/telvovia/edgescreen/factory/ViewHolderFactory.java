/*
 * Turns a recycler view type into the pieces an adapter needs: the item layout resource to
 * inflate, and a holder object wrapped around the inflated view. Fixed types 1 to 19, multi-drag
 * types 101 to 106 and single-drag type 201 each have their own holder method. The caller has to
 * pick the method that matches the range, because each method returns null for types outside it.
 * Layout lookup covers all three ranges in one switch, and the holder methods take an already
 * inflated itemView. So the layout from getItemLayoutId has to be inflated before any holder
 * method is called.
 */
package com.telvovia.edgescreen.factory;

import android.content.Context;
import android.view.View;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.base.ActionViewHolder;
import com.telvovia.edgescreen.adapter.base.ItemViewHolder;
import com.telvovia.edgescreen.adapter.helper.ViewHolderDragStarter;
import com.telvovia.edgescreen.adapter.viewholder.FIXAlbumViewHolder;
import com.telvovia.edgescreen.adapter.viewholder.FIXAppViewHolder;
import com.telvovia.edgescreen.adapter.viewholder.FIXBackgroundViewHolder;
import com.telvovia.edgescreen.adapter.viewholder.FIXCalendarViewHolder;
import com.telvovia.edgescreen.adapter.viewholder.FIXCallLogViewHolder;
import com.telvovia.edgescreen.adapter.viewholder.FIXEdgeViewHolder;
import com.telvovia.edgescreen.adapter.viewholder.FIXEventViewHolder;
import com.telvovia.edgescreen.adapter.viewholder.FIXFileActionViewHolder;
import com.telvovia.edgescreen.adapter.viewholder.FIXFileViewHolder;
import com.telvovia.edgescreen.adapter.viewholder.FIXFolderViewHolder;
import com.telvovia.edgescreen.adapter.viewholder.FIXMarketViewHolder;
import com.telvovia.edgescreen.adapter.viewholder.FIXMediaViewHolder;
import com.telvovia.edgescreen.adapter.viewholder.FIXMenuViewHolder;
import com.telvovia.edgescreen.adapter.viewholder.FIXPeopleActionViewHolder;
import com.telvovia.edgescreen.adapter.viewholder.FIXPeopleViewHolder;
import com.telvovia.edgescreen.adapter.viewholder.FIXPurchaseEdgeViewHolder;
import com.telvovia.edgescreen.adapter.viewholder.FIXScreenRecorderViewHolder;
import com.telvovia.edgescreen.adapter.viewholder.FIXSoftKeyViewHolder;
import com.telvovia.edgescreen.adapter.viewholder.FIXToolViewHolder;
import com.telvovia.edgescreen.adapter.viewholder.MDAppViewHolder;
import com.telvovia.edgescreen.adapter.viewholder.MDContactViewHolder;
import com.telvovia.edgescreen.adapter.viewholder.MDDeviceAppViewHolder;
import com.telvovia.edgescreen.adapter.viewholder.MDPeopleViewHolder;
import com.telvovia.edgescreen.adapter.viewholder.MDToolSettingViewHolder;
import com.telvovia.edgescreen.adapter.viewholder.MDToolViewHolder;
import com.telvovia.edgescreen.adapter.viewholder.SDEdgeInfoViewHolder;

public class ViewHolderFactory {

    // View types: 1-19 fixed items, 101-106 multi-drag items, 201 single-drag edge
    public static int getItemLayoutId(int modelType) {
        // Every handled type returns a layout resource id. An unhandled type returns -1 instead of
        // throwing, and -1 is not a resource id, so the caller must check it before inflating.
        switch (modelType) {
            case 1:
                return R.layout.item_fix_app;
            case 2:
                return R.layout.item_fix_people;
            case 3:
                return R.layout.item_fix_tool;
            case 4:
                return R.layout.item_fix_menu;
            case 5:
                return R.layout.item_fix_softkey;
            case 6:
                return R.layout.item_fix_event;
            case 7:
                return R.layout.item_fix_people_action;
            // Type 8 uses the purchase-edge layout and type 9 the plain edge layout, yet both
            // share EdgeDiffCallback in DiffCallbackFactory. A change that makes their data differ
            // needs a matching change there.
            case 8:
                return R.layout.item_fix_purchase_edge;
            case 9:
                return R.layout.item_fix_edge;
            case 10:
                return R.layout.item_fix_screen_recorder;
            case 11:
                return R.layout.item_fix_market;
            case 12:
                return R.layout.item_fix_background;
            case 13:
                return R.layout.item_fix_album;
            case 14:
                return R.layout.item_fix_media;
            case 15:
                return R.layout.item_fix_folder;
            case 16:
                return R.layout.item_fix_call_log;
            case 17:
                return R.layout.item_fix_file;
            case 18:
                return R.layout.item_fix_file_action;
            case 19:
                return R.layout.item_fix_calendar;

            // The single-drag edge case sits between the fixed and multi-drag cases here; the
            // order of cases has no effect on the result.
            case 201:
                return R.layout.item_single_drag_edge;

            // Each multi-drag type has its own layout even where DiffCallbackFactory pairs it with
            // another type. So 101 and 102 inflate different files but compare items through the
            // same callback.
            case 101:
                return R.layout.item_multi_drag_app;
            case 102:
                return R.layout.item_multi_drag_device_app;
            case 103:
                return R.layout.item_multi_drag_people;
            case 104:
                return R.layout.item_multi_drag_contact;
            case 105:
                return R.layout.item_multi_drag_tool;
            case 106:
                return R.layout.item_multi_drag_tool_setting;
            default:
                // For example, type 107 or 0 lands here and returns -1.
                return -1;
        }
    }

    /**
     * Multi-drag holders for types 101-106. Pairs 101/102, 103/104 and 105/106 match the groups
     * that DiffCallbackFactory joins with fixed types 1, 2 and 3. Other types return null.
     */
    public static ActionViewHolder createMultiDragViewHolder(int modelType, Context context, View itemView) {
        // Each call creates a new holder that receives the context and the inflated view. These
        // holders are returned as ActionViewHolder, while the fixed holders are returned as
        // ItemViewHolder.
        switch (modelType) {
            case 101:
                return new MDAppViewHolder(context, itemView);
            case 102:
                return new MDDeviceAppViewHolder(context, itemView);
            case 103:
                return new MDPeopleViewHolder(context, itemView);
            case 104:
                return new MDContactViewHolder(context, itemView);
            case 105:
                return new MDToolViewHolder(context, itemView);
            case 106:
                return new MDToolSettingViewHolder(context, itemView);
            default:
                return null;
        }
    }

    /**
     * Only type 201 is handled, and the drag starter is passed straight to the
     * SDEdgeInfoViewHolder constructor. Every other type, fixed and multi-drag included, returns
     * null.
     */
    public static ActionViewHolder createSingleDragViewHolder(int modelType, Context context, View itemView, ViewHolderDragStarter viewHolderDragStarter) {
        switch (modelType) {
            case 201:
                return new SDEdgeInfoViewHolder(context, itemView, viewHolderDragStarter);
            default:
                return null;
        }
    }

    /**
     * Fixed holders for types 1-19, one class per type; anything outside that range returns null.
     * Adding a fixed type needs matching cases here, in getItemLayoutId and in DiffCallbackFactory.
     */
    public static ItemViewHolder createFixViewHolder(int modelType, Context context, View itemView) {
        // Holder classes follow the same numbering as getItemLayoutId. So for type 12 the caller
        // inflates item_fix_background and gets a FIXBackgroundViewHolder around it.
        switch (modelType) {
            case 1:
                return new FIXAppViewHolder(context, itemView);
            case 2:
                return new FIXPeopleViewHolder(context, itemView);
            case 3:
                return new FIXToolViewHolder(context, itemView);
            case 4:
                return new FIXMenuViewHolder(context, itemView);
            case 5:
                return new FIXSoftKeyViewHolder(context, itemView);
            case 6:
                return new FIXEventViewHolder(context, itemView);
            case 7:
                return new FIXPeopleActionViewHolder(context, itemView);
            case 8:
                return new FIXPurchaseEdgeViewHolder(context, itemView);
            case 9:
                return new FIXEdgeViewHolder(context, itemView);
            case 10:
                return new FIXScreenRecorderViewHolder(context, itemView);
            case 11:
                return new FIXMarketViewHolder(context, itemView);
            case 12:
                return new FIXBackgroundViewHolder(context, itemView);
            case 13:
                return new FIXAlbumViewHolder(context, itemView);
            case 14:
                return new FIXMediaViewHolder(context, itemView);
            case 15:
                return new FIXFolderViewHolder(context, itemView);
            case 16:
                return new FIXCallLogViewHolder(context, itemView);
            case 17:
                return new FIXFileViewHolder(context, itemView);
            case 18:
                return new FIXFileActionViewHolder(context, itemView);
            case 19:
                return new FIXCalendarViewHolder(context, itemView);
            default:
                // Types 101 to 106 and 201 also return null here, because the drag-specific
                // methods build their holders.
                return null;
        }
    }

}
