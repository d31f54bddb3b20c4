/*
 * Declares the calls a subcategory screen accepts: whole lists or single rows of subcategories,
 * placeholder rows, slides, and the end of a load.
 */
package com.ir.iseema.ui.home.sub_categories_fragment

import com.ir.iseema.data.model.responses.ListOfSubCategories
import com.ir.iseema.data.model.responses.category.CategoryByIdResponse
import com.ir.iseema.data.model.slide.AdsItem
import com.ir.iseema.ui.base.MvpView

interface SubCategoryView : MvpView {

    fun showSubCategories(response: ListOfSubCategories)
    fun addSubCategory(subCat: CategoryByIdResponse)
    fun finishLoading()
    fun showPlaceHolders(count: Int)
    fun showSlides(slideList: List<AdsItem>)


}
