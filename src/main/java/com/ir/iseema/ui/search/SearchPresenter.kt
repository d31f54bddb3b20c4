/*
 * Handles searches for SearchView: it shows loading, queries DataManager and hides loading on both
 * success and error. An error's message goes to showError.
 */
package com.ir.iseema.ui.search

import com.ir.iseema.data.DataManager
import com.ir.iseema.data.remote.ResponseHelper
import com.ir.iseema.ui.base.BasePresenter
import javax.inject.Inject

class SearchPresenter @Inject constructor(val dataManager: DataManager) : BasePresenter<SearchView>() {

    override fun onViewReady() {
        getMvpView().initialization()
    }

    fun search(text: String) {
        getMvpView().showLoading()

        dataManager.search(text)
                .subscribe({ response ->
                    getMvpView().hideLoading()

                    // Results reach the view only when ResponseHelper.checkResponse accepts the
                    // response.
                    if (ResponseHelper.checkResponse(response, mvpView))
                        getMvpView().showResult(response.metaDataList)
                }, { error ->
                    getMvpView().hideLoading()
                    getMvpView().showError(error.message)
                })
    }
}
