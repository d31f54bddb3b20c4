/*
 * Turns data-manager requests for a category's titles, or for the user's favourites and bookmarks,
 * into calls on MediaTitleListView. Each request is an Rx subscription added to
 * compositeDisposable from BasePresenter. Each response is passed through
 * ResponseHelper.checkResponse together with the view before its list reaches showTitles.
 * onViewReady only asks the view to set itself up, and the view then calls the load methods with a
 * page number.
 */
package com.ir.iseema.ui.category_list

import com.ir.iseema.R
import com.ir.iseema.constants.MyMoviesType
import com.ir.iseema.constants.ProgramType
import com.ir.iseema.constants.SortType
import com.ir.iseema.data.DataManager
import com.ir.iseema.data.model.MiniMetaData
import com.ir.iseema.data.remote.ResponseHelper
import com.ir.iseema.ui.base.BasePresenter
import javax.inject.Inject

class MediaTitleListPresenter @Inject constructor(val dataManager: DataManager) : BasePresenter<MediaTitleListView>() {

    override fun onViewReady() {
        mvpView.initialization()
    }

    /**
     * A rejected response shows the loading error and calls goBack. A thrown error only shows its
     * message, and the screen stays open.
     */
    fun loadTitles(categoryId: Int, page: Int, sortType: SortType) {

        compositeDisposable.add(dataManager.loadTitles(categoryId, page, sortType)
                .subscribe({
                    if (ResponseHelper.checkResponse(it, mvpView)) {
                        mvpView.showTitles(it.metadataList)
                    } else {
                        mvpView.showError(R.string.loading_error_message)
                        mvpView.goBack()
                    }


                }, {
                    mvpView.showError(it.message)
                })
        )
    }

    /**
     * Without a login this returns before subscribing, so the view gets neither titles nor an
     * error.
     */
    fun loadMyTitles(myMoviesType: MyMoviesType, page: Int, programType: ProgramType) {

        if (!dataManager.isLogin())
            return
        // Favourite loads favourites, and every other MyMoviesType loads bookmarks. In both
        // branches a thrown error is only printed to standard error and the view is not told.
        when (myMoviesType) {
            MyMoviesType.Favourite -> compositeDisposable.add(
                    dataManager.loadFavourites(page, programType)
                            .subscribe({
                                if (ResponseHelper.checkResponse(it, mvpView)) {

                                    mvpView.showTitles(it.metadataList)
                                } else {
                                    mvpView.showError(R.string.loading_error_message)
                                }

                            }, { System.err.println(it.stackTraceToString()) })
            )
            else -> compositeDisposable.add(
                    dataManager.loadBookmarks(page, programType)
                            .subscribe({
                                if (ResponseHelper.checkResponse(it, mvpView)) {

                                    // A missing bookmark entry becomes an empty item
                                    mvpView.showTitles(it.bookMarkList?.map { it?.let { MiniMetaData(it.mediaType, it.contentId, it.name, it.episodeName, it.thumbnailUrl) } ?: MiniMetaData() })
                                } else {
                                    mvpView.showError(R.string.loading_error_message)
                                }

                            }, { System.err.println(it.stackTraceToString()) })
            )
        }
    }

}
