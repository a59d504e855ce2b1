/*
 * Marker view interface for the soft key edge, adding no methods to MvpView.
 */
package com.telvovia.edgescreen.ui.softkey;

import com.telvovia.edgescreen.ui.mvp.MvpView;

public interface SoftKeyEdgeView extends MvpView {
}
