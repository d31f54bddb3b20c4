package com.ir.iseema.ui.base;

/**
 * Base interface that any class that wants to act as a View in the MVP (Model View Presenter)
 * pattern must implement. Generally this interface will be extended by a more specific interface
 * that then usually will be implemented by an Activity or Fragment.
 */
public interface MvpView {

    void showMessageSuccess(String message);

    void showMessageInfo(String message);

    /**
     * The int overloads take string resource ids.
     */
    void showError(String message);

    void showMessageSuccess(int message);

    void showMessageInfo(int message);

    void showError(int message);

    /**
     * showLoading and hideLoading are expected in pairs.
     */
    void showLoading();

    void hideLoading();

    void goBack();

    void initialization();

}
