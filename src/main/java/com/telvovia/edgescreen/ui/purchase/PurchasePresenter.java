/*
 * Presenter contract for the purchase screen; it adds no methods of its own.
 */
package com.telvovia.edgescreen.ui.purchase;

import com.telvovia.edgescreen.ui.mvp.Presenter;

public interface PurchasePresenter<V extends PurchaseView> extends Presenter<V> {
}
