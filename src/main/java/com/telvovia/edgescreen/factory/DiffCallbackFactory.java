package com.telvovia.edgescreen.factory;

import com.telvovia.edgescreen.adapter.diff.AccountDiffCallback;
import com.telvovia.edgescreen.adapter.diff.AlbumDiffCallback;
import com.telvovia.edgescreen.adapter.diff.AppDiffCallback;
import com.telvovia.edgescreen.adapter.diff.BaseDiffCallback;
import com.telvovia.edgescreen.adapter.diff.CallLogDiffCallback;
import com.telvovia.edgescreen.adapter.diff.CodeDiffCallback;
import com.telvovia.edgescreen.adapter.diff.ContentDiffCallback;
import com.telvovia.edgescreen.adapter.diff.FlagDiffCallback;
import com.telvovia.edgescreen.adapter.diff.GroupDiffCallback;
import com.telvovia.edgescreen.adapter.diff.IdDiffCallback;
import com.telvovia.edgescreen.adapter.diff.LabelDiffCallback;
import com.telvovia.edgescreen.adapter.diff.NameDiffCallback;
import com.telvovia.edgescreen.adapter.diff.PriceDiffCallback;
import com.telvovia.edgescreen.adapter.diff.SettingsDiffCallback;
import com.telvovia.edgescreen.adapter.diff.SizeDiffCallback;
import com.telvovia.edgescreen.adapter.diff.StateDiffCallback;
import com.telvovia.edgescreen.adapter.diff.TagDiffCallback;
import com.telvovia.edgescreen.adapter.diff.TypeDiffCallback;
import com.telvovia.edgescreen.adapter.diff.ValueDiffCallback;

import java.util.List;

/**
 * Maps an item view type to the diff callback that compares its old and new lists. Several view
 * types share one callback: the fixed and multi-drag variants of apps, people and tools, and the
 * three edge types.
 */
public class DiffCallbackFactory {

    // View types: 1-19 fixed items, 101-106 multi-drag items, 201 single-drag edge
    public static BaseDiffCallback createDiffCallback(int itemViewType, List<Object> oldList, List<Object> newList) {
        // Unknown view types return null, so a caller must check the result before using it in a
        // diff. These cases use the same numbers as ViewHolderFactory and must stay in step with
        // it.
        switch (itemViewType) {
            case 1:
            case 101:
            case 102:
                return new ContentDiffCallback(oldList, newList);
            case 2:
            case 103:
            case 104:
                return new AccountDiffCallback(oldList, newList);
            case 3:
            case 105:
            case 106:
                return new CallLogDiffCallback(oldList, newList);

            case 4:
                return new CodeDiffCallback(oldList, newList);
            case 5:
                return new AppDiffCallback(oldList, newList);
            case 6:
                return new TypeDiffCallback(oldList, newList);
            case 7:
                return new SettingsDiffCallback(oldList, newList);
            // Types 8 and 9 have different layouts and view holders, but both compare with the
            // same callback as 201.
            case 8:
            case 9:
            case 201:
                return new PriceDiffCallback(oldList, newList);

            case 10:
                return new AlbumDiffCallback(oldList, newList);

            case 11:
                return new StateDiffCallback(oldList, newList);
            case 12:
                return new IdDiffCallback(oldList, newList);
            case 13:
                return new GroupDiffCallback(oldList, newList);
            case 14:
                return new NameDiffCallback(oldList, newList);
            case 15:
                return new TagDiffCallback(oldList, newList);
            case 16:
                return new SizeDiffCallback(oldList, newList);
            case 17:
                return new LabelDiffCallback(oldList, newList);
            case 18:
                return new FlagDiffCallback(oldList, newList);
            case 19:
                return new ValueDiffCallback(oldList, newList);
            default:
                return null;
        }
    }

}
