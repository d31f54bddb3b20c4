/*
 * Fetches slides and subcategory rows from DataManager and passes each result to the attached
 * SubCategoryView. Subcategories arrive as a stream of single CategoryByIdResponse items, each
 * handed to addSubCategory, and on completion finishLoading tells the view to redraw; errors go to
 * showError.
 */
package com.ir.iseema.ui.home.sub_categories_fragment

import com.ir.iseema.data.DataManager
import com.ir.iseema.data.remote.ResponseHelper
import com.ir.iseema.ui.base.BasePresenter
import javax.inject.Inject

class SubCategoryPresenter @Inject constructor(val dataManager: DataManager) :
    BasePresenter<SubCategoryView>() {


    override fun onViewReady() {
        mvpView.initialization()
    }

    fun loadSlides() {

        dataManager.loadSlides().subscribe({
            // Slides reach the view only when ResponseHelper accepts the response; null ads are
            // dropped and a null list shows nothing.
            if (ResponseHelper.checkResponse(it, mvpView)) {
                it.ads?.filterNotNull()?.let { ads -> mvpView.showSlides(ads) }
            }
        }, {
            mvpView.showError(it.localizedMessage)
        })
    }

    fun loadSubCategories(categoryId: Int, page: Int = 1) {

        // -1 selects the paged special list, the only branch that calls showLoading and skips
        // items whose categoryId is null.
        if (categoryId == -1) {
            mvpView.showLoading()
            dataManager.loadSpecialSubCategories(page)?.subscribe(
                    {
                        if (it.categoryId != null) {
                            mvpView.addSubCategory(it)
                        }
                    },
                    {
                        mvpView.showError(it.message)
                    },
                    {
                        mvpView.finishLoading()
                    }
            )
        } else {

            dataManager.loadSubCategories(categoryId)
                    .subscribe(
                            { subCategoryResponse ->
                                mvpView.addSubCategory(subCategoryResponse)
                            },
                            {
                                mvpView.showError(it.message)
                            },
                            {
                                mvpView.finishLoading()

                            })

        }

    }


}
