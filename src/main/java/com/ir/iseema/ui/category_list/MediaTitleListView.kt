/*
 * Lets the presenter hand a page of titles, which may be null, to the screen.
 */
package com.ir.iseema.ui.category_list

import com.ir.iseema.data.model.MiniMetaData
import com.ir.iseema.ui.base.MvpView

interface MediaTitleListView : MvpView {

    fun showTitles(result: List<MiniMetaData?>?)
}
