/*
 * Forwards each message, loading and back call, String and resource-id overloads alike, unchanged
 * to the host activity cast to BaseActivity. The fragment keeps no state, so each call needs it to
 * be attached at that moment.
 */
package com.ir.iseema.ui.base;

import android.support.v4.app.Fragment;

/**
 * Base fragment: the MvpView message and loading methods are handed to the hosting BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * getActivity() is null after detach, and the cast throws when the host is not a BaseActivity.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public void showMessageSuccess(String message) {
        getBaseActivity().showMessageSuccess(message);
    }

    public void showMessageInfo(String message) {
        getBaseActivity().showMessageInfo(message);
    }

    public void showError(String message) {
        getBaseActivity().showError(message);
    }

    public void showMessageSuccess(int message) {
        getBaseActivity().showMessageSuccess(message);
    }

    public void showMessageInfo(int message) {
        getBaseActivity().showMessageInfo(message);
    }

    public void showError(int message) {
        getBaseActivity().showError(message);
    }

    public void showLoading() {
        getBaseActivity().showLoading();
    }

    public void hideLoading() {
        getBaseActivity().hideLoading();
    }

    public void goBack() {
        getBaseActivity().goBack();
    }
}
