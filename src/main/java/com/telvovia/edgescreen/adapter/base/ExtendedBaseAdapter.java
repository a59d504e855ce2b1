/*
 * Empty subclass of the raw BaseListAdapter; BasicAdapter extends it.
 */
package com.telvovia.edgescreen.adapter.base;

public abstract class ExtendedBaseAdapter extends BaseListAdapter {
}
