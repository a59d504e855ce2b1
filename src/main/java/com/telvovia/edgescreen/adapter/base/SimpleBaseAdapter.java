/*
 * Empty subclass of the raw BaseListAdapter, extended by ActionAdapter and DraggableAdapter.
 */
package com.telvovia.edgescreen.adapter.base;

public abstract class SimpleBaseAdapter extends BaseListAdapter {
}
