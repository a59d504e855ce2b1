/*
 * Purchase presenter that takes all its behaviour from BasePresenter and adds none.
 */
package com.telvovia.edgescreen.ui.purchase;

import com.telvovia.edgescreen.ui.mvp.BasePresenter;

public class PurchasePresenterImpl<V extends PurchaseView>
    extends BasePresenter<V> implements PurchasePresenter<V> {
}
