/*
 * Holds at most one attached view, which subclasses read with getView; attaching again replaces
 * it.
 */
package com.telvovia.edgescreen.ui.mvp;

public class BasePresenter<V extends MvpView> implements Presenter<V> {

	private V view;

	@Override public void attachView(V view) {this.view = view;}

	public V getView() {return view;}
}
