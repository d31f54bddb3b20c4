package com.ir.iseema.ui.base;

/**
 * Presenter indicating the MvpView type that wants to be attached with.
 */
public interface Presenter<V  extends MvpView> {

    /**
     * Pairs with detachView. V limits which view type this presenter accepts.
     */
    void attachView(V mvpView);

    void detachView();
}
