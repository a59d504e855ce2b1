/*
 * Compares old and new Toggle lists position by position for a list diff. Toggles match by
 * hashCode, and a toggle's content is unchanged when its toggle ids are equal. Both lists must
 * contain only Toggle objects, or the casts throw.
 */
package com.telvovia.edgescreen.adapter.diff;

import com.telvovia.edgescreen.data.tool.Toggle;

import java.util.List;

public class ToggleDiffCallback extends BaseDiffCallback {

    public ToggleDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        final Toggle oldToggle = (Toggle) oldItems.get(oldItemPosition);
        final Toggle newToggle = (Toggle) newItems.get(newItemPosition);
        return oldToggle.hashCode() == newToggle.hashCode();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final Toggle oldToggle = (Toggle) oldItems.get(oldItemPosition);
        final Toggle newToggle = (Toggle) newItems.get(newItemPosition);

        // Only the toggle id is compared, so a toggle whose other fields change under the same id
        // is reported as unchanged.
        return oldToggle.getToggleId() == newToggle.getToggleId();
    }
}
