/*
 * Picks the list-diffing callback for a recycler view type and builds a new one around the old and
 * new item lists on every call. Several view types share one callback class: fixed type 1 with
 * multi-drag types 101 and 102, type 2 with 103 and 104, type 3 with 105 and 106, and edge types
 * 8, 9 and 201. Any type without a case yields null, so a caller has to check the result before
 * using it in a diff run.
 */
package com.telvovia.edgescreen.factory;

import com.telvovia.edgescreen.adapter.diff.ContactDiffCallback;
import com.telvovia.edgescreen.adapter.diff.ActionDiffCallback;
import com.telvovia.edgescreen.adapter.diff.ShortcutDiffCallback;
import com.telvovia.edgescreen.adapter.diff.BaseDiffCallback;
import com.telvovia.edgescreen.adapter.diff.ToggleDiffCallback;
import com.telvovia.edgescreen.adapter.diff.DisplayItemDiffCallback;
import com.telvovia.edgescreen.adapter.diff.AppInfoDiffCallback;
import com.telvovia.edgescreen.adapter.diff.FileActionDiffCallback;
import com.telvovia.edgescreen.adapter.diff.BucketDiffCallback;
import com.telvovia.edgescreen.adapter.diff.PositionDiffCallback;
import com.telvovia.edgescreen.adapter.diff.FileEntryDiffCallback;
import com.telvovia.edgescreen.adapter.diff.NoteDiffCallback;
import com.telvovia.edgescreen.adapter.diff.EdgeDiffCallback;
import com.telvovia.edgescreen.adapter.diff.ContactBadgeDiffCallback;
import com.telvovia.edgescreen.adapter.diff.CallLogEntryDiffCallback;
import com.telvovia.edgescreen.adapter.diff.MarketDiffCallback;
import com.telvovia.edgescreen.adapter.diff.TitleDiffCallback;
import com.telvovia.edgescreen.adapter.diff.EventDiffCallback;
import com.telvovia.edgescreen.adapter.diff.CalendarDiffCallback;

import java.util.List;

public class DiffCallbackFactory {

    // View types: 1-19 fixed items, 101-106 multi-drag items, 201 single-drag edge
    public static BaseDiffCallback createDiffCallback(int itemViewType, List<Object> oldList, List<Object> newList) {
        // Grouped cases mean items of those types are compared by the same rules. For example,
        // type 102 reaches AppInfoDiffCallback just as type 1 does, so both lists must hold
        // objects that class can compare.
        switch (itemViewType) {
            case 1:
            case 101:
            case 102:
                return new AppInfoDiffCallback(oldList, newList);
            case 2:
            case 103:
            case 104:
                return new ContactDiffCallback(oldList, newList);
            case 3:
            case 105:
            case 106:
                return new ToggleDiffCallback(oldList, newList);

            case 4:
                return new DisplayItemDiffCallback(oldList, newList);
            case 5:
                return new ShortcutDiffCallback(oldList, newList);
            case 6:
                return new EventDiffCallback(oldList, newList);
            case 7:
                return new ContactBadgeDiffCallback(oldList, newList);
            case 8:
            case 9:
            case 201:
                // Single-drag type 201 sits in this group rather than having its own callback, so
                // a change to edge item data affects the fixed edge rows and the draggable edge
                // rows together.
                return new EdgeDiffCallback(oldList, newList);

            case 10:
                return new ActionDiffCallback(oldList, newList);

            case 11:
                return new MarketDiffCallback(oldList, newList);
            case 12:
                return new PositionDiffCallback(oldList, newList);
            case 13:
                return new BucketDiffCallback(oldList, newList);
            case 14:
                return new NoteDiffCallback(oldList, newList);
            case 15:
                return new TitleDiffCallback(oldList, newList);
            case 16:
                return new CallLogEntryDiffCallback(oldList, newList);
            case 17:
                return new FileEntryDiffCallback(oldList, newList);
            case 18:
                return new FileActionDiffCallback(oldList, newList);
            case 19:
                return new CalendarDiffCallback(oldList, newList);
            default:
                // Unknown view types return null rather than a default callback. These include 0,
                // 20 to 100, 107 to 200 and anything above 201.
                return null;
        }
    }

}
