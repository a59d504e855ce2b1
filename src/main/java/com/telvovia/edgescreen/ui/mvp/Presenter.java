package com.telvovia.edgescreen.ui.mvp;

/**
 * Contract for a presenter bound to one MvpView type.
 */
public interface Presenter<V extends MvpView>  {
    /**
     * Set or attach the view to this presenter
     */
    void attachView(V view);

}
