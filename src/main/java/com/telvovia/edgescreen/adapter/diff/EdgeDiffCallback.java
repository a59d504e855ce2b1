/*
 * Compares EdgeItem lists for DiffUtil. Equal hash codes make two entries the same item. A matched
 * pair is unchanged only when both the id and the package availability agree.
 */
package com.telvovia.edgescreen.adapter.diff;

import com.telvovia.edgescreen.model.edge.EdgeItem;

import java.util.List;

public class EdgeDiffCallback extends BaseDiffCallback {

    public EdgeDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        EdgeItem firstObject = (EdgeItem) oldItems.get(oldItemPosition);
        EdgeItem secondObject = (EdgeItem) newItems.get(newItemPosition);
        return firstObject.hashCode() == secondObject.hashCode();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        EdgeItem firstObject = (EdgeItem) oldItems.get(oldItemPosition);
        EdgeItem secondObject = (EdgeItem) newItems.get(newItemPosition);
        int first = firstObject.getId();
        int second = secondObject.getId();
        boolean firstEnabled = firstObject.isPackageAvailable();
        boolean secondEnabled = secondObject.isPackageAvailable();
        // Both must match. For example, ids 5 and 5 with availability going from true to false
        // count as a change, so that row is rebound.
        return first == second && firstEnabled == secondEnabled;
    }
}
