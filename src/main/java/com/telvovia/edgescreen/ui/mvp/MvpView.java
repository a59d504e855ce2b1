/*
 * Marker interface with no members that bounds the view type a Presenter can attach.
 */
package com.telvovia.edgescreen.ui.mvp;

public interface MvpView {

}
