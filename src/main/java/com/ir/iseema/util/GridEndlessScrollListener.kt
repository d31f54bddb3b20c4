/*
 * Paging scroll listener for a grid that asks for the next page when the last visible item comes
 * within five items per span of the end.
 */
package com.ir.iseema.util

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView

abstract class GridEndlessScrollListener(gridLayoutManager: GridLayoutManager) :
    RecyclerView.OnScrollListener() {
    private var minItemsBeforeNextLoad = 5
    private val startingPage = 1
    private var isLoading = true
    private var latestTotalItemCount = 0
    private var currentPage = startingPage
    var layoutManager: GridLayoutManager? = null

    init {
        // With 3 spans the threshold becomes 15 items.
        this.minItemsBeforeNextLoad *= gridLayoutManager.spanCount
        this.layoutManager = gridLayoutManager
    }

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition()
        val totalItemsCount = layoutManager?.itemCount
        totalItemsCount?.let { count ->
            if (count < latestTotalItemCount) {
                currentPage = startingPage
                latestTotalItemCount = count
            }

            if (isLoading && count > latestTotalItemCount) {
                isLoading = false
                latestTotalItemCount = count
            }
            // With 40 items and a threshold of 15, a load fires once the last visible position
            // reaches 26.
            if (lastVisibleItemPosition != null &&
                !isLoading && lastVisibleItemPosition + minItemsBeforeNextLoad > count
            ) {
                currentPage++
                onLoadMore(currentPage, count, recyclerView)
                isLoading = true
            }
        }
    }
}
