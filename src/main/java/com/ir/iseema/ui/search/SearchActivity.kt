/*
 * Runs the search screen: the presenter's onViewReady calls back initialization, which wires the
 * button, keyboard action, typing and pull-to-refresh into one search helper. That helper logs the
 * query, shows progress and asks SearchPresenter for results, which return through showResult into
 * a grid. The adapter, result list and refresh layout are shared across these callbacks.
 */
package com.ir.iseema.ui.search

import android.content.Context
import android.os.Bundle
import android.support.transition.TransitionManager
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.SearchEvent
import com.ir.iseema.R
import com.ir.iseema.data.model.MiniMetaData
import com.ir.iseema.ui.base.BaseActivity
import com.ir.iseema.ui.category_list.MediaTitleListAdapter
import kotlinx.android.synthetic.main.activity_search.*
import javax.inject.Inject

class SearchActivity : BaseActivity(), SearchView {

    @Inject lateinit var presenter: SearchPresenter
    @Inject lateinit var adapter : MediaTitleListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        // Injection must come before the presenter block, since both lateinit fields are read
        // there and in later callbacks.
        activityComponent().inject(this)

        presenter.apply {
            attachView(this@SearchActivity)
            // Listeners are only wired after this call, because initialization runs from the
            // presenter's onViewReady.
            onViewReady()
        }
    }

    override fun initialization() {
        with(listResult) {
            showRecycler()
        }

        swipeRefreshLayout?.setColorSchemeColors(ContextCompat.getColor(this, R.color.accent))

        TransitionManager.beginDelayedTransition(transitionsContainer)

        btnSearch.setOnClickListener { search(txtSearch) }
        swipeRefreshLayout?.setOnRefreshListener {
            // Old items are dropped before the search reruns, so a refresh with empty text leaves
            // an empty list.
            adapter.clearAll()
            search(txtSearch)
        }

        txtSearch.setOnEditorActionListener({ v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v)
                // Returning true consumes the search key; any other action is left to the default
                // handling.
                true
            } else
                false
        })

        txtSearch.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field rather than s; from two characters on, each keystroke sends a
                // request and keeps the keyboard open.
                if (txtSearch.text.length > 1)
                    search(txtSearch, false)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {

            }
        })



        btnClose.setOnClickListener {
            finish()
        }
    }

    /**
     * The query is always read from txtSearch; v only supplies the window token for hiding the
     * keyboard.
     */
    private fun search(v: TextView, closeKeyboard: Boolean = true) {
        // Empty text does nothing but stop a pull-to-refresh: no logged event, no progress and no
        // request.
        if (txtSearch.text.isNotEmpty()) {
            val searchText = txtSearch.text.toString()
            Answers.getInstance().logSearch(SearchEvent().putQuery(searchText))
            listResult.showProgress()
            presenter.search(searchText)
            if (closeKeyboard) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
        } else swipeRefreshLayout?.isRefreshing = false
    }

    override fun showResult(result: List<MiniMetaData>) {
        if (result.isEmpty()) {
            listResult.showEmpty()
        } else {
            listResult.showRecycler()
            adapter.items = result.toMutableList()

            // The layout manager and adapter are reassigned on every non-empty result, with the
            // span count taken from resources.
            listResult.layoutManager = GridLayoutManager(this, resources.getInteger(R.integer.title_span_count))
            listResult.adapter = adapter
        }

        // Stops the refresh spinner in both branches.
        swipeRefreshLayout?.isRefreshing = false
    }
}
