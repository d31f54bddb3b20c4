/*
 * Contract through which the presenter delivers search results.
 */
package com.ir.iseema.ui.search

import com.ir.iseema.data.model.MiniMetaData
import com.ir.iseema.ui.base.MvpView

interface SearchView : MvpView {

    fun showResult(result: List<MiniMetaData>)
}
