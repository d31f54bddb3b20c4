package com.ir.iseema.ui.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base class that implements the Presenter interface and keeps a reference to the attached
 * MvpView. Subscriptions added to compositeDisposable are disposed in onDestroy.
 */
public abstract class BasePresenter<V extends MvpView> implements Presenter<V> {

    private V mvpView;

    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void detachView() {
        mvpView = null;
    }

    public V getMvpView() {
        return mvpView;
    }

    /**
     * Called by the view once it is attached and its layout is in place.
     */
    public abstract void onViewReady();

    /**
     * Disposes every subscription added to compositeDisposable and detaches the view.
     */
    public void onDestroy() {
        compositeDisposable.clear();
        detachView();
    }
}
