package com.telvovia.edgescreen.factory;

import com.telvovia.edgescreen.adapter.diff.AlbumDiffCallback;
import com.telvovia.edgescreen.adapter.diff.AppDiffCallback;
import com.telvovia.edgescreen.adapter.diff.BackgroundDiffCallback;
import com.telvovia.edgescreen.adapter.diff.BaseDiffCallback;
import com.telvovia.edgescreen.adapter.diff.CalendarDiffCallback;
import com.telvovia.edgescreen.adapter.diff.CallLogDiffCallback;
import com.telvovia.edgescreen.adapter.diff.EdgeDiffCallback;
import com.telvovia.edgescreen.adapter.diff.EventDiffCallback;
import com.telvovia.edgescreen.adapter.diff.FileActionDiffCallback;
import com.telvovia.edgescreen.adapter.diff.FileDiffCallback;
import com.telvovia.edgescreen.adapter.diff.FolderDiffCallback;
import com.telvovia.edgescreen.adapter.diff.MarketDiffCallback;
import com.telvovia.edgescreen.adapter.diff.MediaDiffCallback;
import com.telvovia.edgescreen.adapter.diff.MenuDiffCallback;
import com.telvovia.edgescreen.adapter.diff.PeopleActionDiffCallback;
import com.telvovia.edgescreen.adapter.diff.PeopleDiffCallback;
import com.telvovia.edgescreen.adapter.diff.ScreenRecorderDiffCallback;
import com.telvovia.edgescreen.adapter.diff.SoftKeyDiffCallback;
import com.telvovia.edgescreen.adapter.diff.ToolDiffCallback;

import java.util.List;

/**
 * Maps an item view type to the diff callback that compares its old and new lists. Several view
 * types share one callback: the fixed and multi-drag variants of apps, people and tools, and the
 * three edge types.
 */
public class DragItemFactory {

    // View types: 1-19 fixed items, 101-106 multi-drag items, 201 single-drag edge
    public static BaseDiffCallback createDragItem(int itemViewType, List<Object> oldList, List<Object> newList) {
        // Unknown view types return null, so a caller must check the result before using it in a
        // diff. These cases use the same numbers as ViewHolderFactory and must stay in step with
        // it.
        switch (itemViewType) {
            case 1:
            case 101:
            case 102:
                return new AppDiffCallback(oldList, newList);
            case 2:
            case 103:
            case 104:
                return new PeopleDiffCallback(oldList, newList);
            case 3:
            case 105:
            case 106:
                return new ToolDiffCallback(oldList, newList);

            case 4:
                return new MenuDiffCallback(oldList, newList);
            case 5:
                return new SoftKeyDiffCallback(oldList, newList);
            case 6:
                return new EventDiffCallback(oldList, newList);
            case 7:
                return new PeopleActionDiffCallback(oldList, newList);
            // Types 8 and 9 have different layouts and view holders, but both compare with the
            // same callback as 201.
            case 8:
            case 9:
            case 201:
                return new EdgeDiffCallback(oldList, newList);

            case 10:
                return new ScreenRecorderDiffCallback(oldList, newList);

            case 11:
                return new MarketDiffCallback(oldList, newList);
            case 12:
                return new BackgroundDiffCallback(oldList, newList);
            case 13:
                return new AlbumDiffCallback(oldList, newList);
            case 14:
                return new MediaDiffCallback(oldList, newList);
            case 15:
                return new FolderDiffCallback(oldList, newList);
            case 16:
                return new CallLogDiffCallback(oldList, newList);
            case 17:
                return new FileDiffCallback(oldList, newList);
            case 18:
                return new FileActionDiffCallback(oldList, newList);
            case 19:
                return new CalendarDiffCallback(oldList, newList);
            default:
                return null;
        }
    }

}
