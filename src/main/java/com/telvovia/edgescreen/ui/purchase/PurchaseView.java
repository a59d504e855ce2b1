/*
 * View contract for the purchase screen; it declares nothing beyond MvpView.
 */
package com.telvovia.edgescreen.ui.purchase;

import com.telvovia.edgescreen.ui.mvp.MvpView;

public interface PurchaseView extends MvpView {
}
