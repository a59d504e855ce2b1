package com.telvovia.edgescreen.adapter.helper;

/**
 * ItemTouchCallback calls onItemSelected when touch leaves idle, and onItemClear from its clearView
 * override.
 */
public interface ItemStateListener {

    void onItemSelected();
    void onItemClear();
}
