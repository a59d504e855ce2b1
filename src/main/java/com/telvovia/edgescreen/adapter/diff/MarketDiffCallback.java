/*
 * Compares MarketItem lists for DiffUtil. Hash codes decide identity, and ids compared with ==
 * decide whether a matched pair changed.
 */
package com.telvovia.edgescreen.adapter.diff;

import com.telvovia.edgescreen.model.market.MarketItem;

import java.util.List;

public class MarketDiffCallback extends BaseDiffCallback {

    public MarketDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        MarketItem firstObject = (MarketItem) oldItems.get(oldItemPosition);
        MarketItem secondObject = (MarketItem) newItems.get(newItemPosition);
        return firstObject.hashCode() == secondObject.hashCode();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        MarketItem firstObject = (MarketItem) oldItems.get(oldItemPosition);
        MarketItem secondObject = (MarketItem) newItems.get(newItemPosition);
        // Only the id is checked, so changes in any other field leave the row without a rebind.
        return firstObject.getId() == secondObject.getId();
    }
}
