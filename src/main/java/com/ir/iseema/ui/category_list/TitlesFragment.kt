/*
 * Shows a grid of titles that pages in as the user scrolls, in one of two modes fixed by its
 * arguments: a category sorted by a SortType, or the user's favourites or bookmarks for a
 * ProgramType. onCreate reads the mode, and onViewCreated injects the presenter and adapter and
 * attaches this view. The presenter then calls initialization, which wires swipe-to-refresh and
 * endless scroll. Every load goes through loadData, and results come back to showTitles, which
 * appends them to the adapter.
 */
package com.ir.iseema.ui.category_list

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ir.iseema.R
import com.ir.iseema.constants.MyMoviesType
import com.ir.iseema.constants.ProgramType
import com.ir.iseema.constants.SortType
import com.ir.iseema.data.model.MiniMetaData
import com.ir.iseema.ui.base.BaseFragment
import com.ir.iseema.util.GridEndlessScrollListener
import com.jude.easyrecyclerview.EasyRecyclerView
import javax.inject.Inject

class TitlesFragment : BaseFragment(), MediaTitleListView {


    private var mListener: OnTitleListListener? = null

    @Inject
    lateinit var presenter: MediaTitleListPresenter
    /**
     * A value of -1 selects the my-titles mode, and loadData treats any value of 0 or more as a
     * category id.
     */
    private var catId = -1
    private var sortType = SortType.LastRelease
    private var myMoviesType = MyMoviesType.Favourite
    private var programType = ProgramType.VOD
    @Inject
    lateinit var adapter: MediaTitleListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was not made by a newInstance factory, since the mode comes only
        // from its arguments.
        val bundle = arguments!!

        if (bundle.containsKey("CategoryId")) {
            catId = bundle.getInt("CategoryId")
            sortType = bundle.getSerializable("SortType") as SortType

        } else {
            myMoviesType = bundle.getSerializable("MyMoviesType") as MyMoviesType
            programType = bundle.getSerializable("ProgramType") as ProgramType
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_titles, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // presenter and adapter are lateinit and only set here, so attachView and any adapter use
        // must come after this line. A view created again gets a new presenter; the old one's
        // requests are dropped first.
        if (::presenter.isInitialized) presenter.onDestroy()
        getBaseActivity()?.activityComponent()?.let { it.inject(this) }

        presenter.attachView(this)
        presenter.onViewReady()

    }


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnTitleListListener) {
            mListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Loads the first page when the page becomes visible with an empty list. The isInitialized
     * check skips calls that arrive before injection in onViewCreated.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && ::adapter.isInitialized)
            if (adapter.items.isEmpty()) {
                loadData(0)

            }

    }


    /**
     * Runs through presenter.onViewReady, so the view and the injected adapter exist by then. A
     * swipe clears the adapter before reloading page 0 because showTitles only appends.
     */
    override fun initialization() {

        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setColorSchemeColors(ContextCompat.getColor(context!!, R.color.accent))
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setOnRefreshListener {
            adapter.clearAll()
            loadData(0)
        }

        val gridLayoutManager = GridLayoutManager(context, resources.getInteger(R.integer.title_span_count))
        view!!.findViewById<EasyRecyclerView>(R.id.listTitles)?.layoutManager = gridLayoutManager
        view!!.findViewById<EasyRecyclerView>(R.id.listTitles)?.adapter = adapter

        // Covers a fragment that is already visible when its view is built, since
        // setUserVisibleHint may have run before the adapter existed.
        if (userVisibleHint)
            loadData(0)

        view!!.findViewById<EasyRecyclerView>(R.id.listTitles)?.addOnScrollListener(object : GridEndlessScrollListener(gridLayoutManager) {
            override fun onLoadMore(nextPageNumber: Int, totalItemsCount: Int, view: RecyclerView?) {
                showLoading()

                // Pages count from 0 here, so the listener's number is shifted down by one: a
                // nextPageNumber of 2 asks for page 1.
                loadData(nextPageNumber - 1)
            }
        })


    }


    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    fun loadData(pageNo: Int) {

        // The spinner starts only for a first page with a logged-in user. Without a login it is
        // turned off, since in the my-titles mode the presenter then returns without ever calling
        // showTitles.
        if (pageNo == 0 && isLogin())
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = true
        if (!isLogin())
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false


        // The request runs 500 ms later on this thread's looper and reads catId and the other
        // fields only then, so values set by refresh in between are the ones used.
        Handler().postDelayed({
            if (catId >= 0) {
                presenter.loadTitles(catId, pageNo, sortType)
            } else presenter.loadMyTitles(myMoviesType, pageNo, programType)

        }, 500)
    }

    fun isLogin() = presenter.dataManager.isLogin()

    /**
     * A null list adds nothing, and null entries are dropped. Items are appended, so each page
     * extends the grid until a refresh or a swipe clears it.
     */
    override fun showTitles(result: List<MiniMetaData?>?) {

        result?.filterNotNull()?.let { adapter.items.addAll(it) }
        adapter.itemCount

        adapter.notifyDataSetChanged()

        // The view may be gone already, as for a page off screen in a pager.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
        hideLoading()
        view?.findViewById<EasyRecyclerView>(R.id.listTitles)?.showRecycler()


    }

    /**
     * Only the my-titles mode reads these two fields. With a category id set, loadData still loads
     * the category.
     */
    fun refresh(programType: ProgramType, myMoviesType: MyMoviesType) {
        this.programType = programType
        this.myMoviesType = myMoviesType
        adapter.clearAll()
        adapter.notifyDataSetChanged()
        loadData(0)
    }


    interface OnTitleListListener {


        fun onItemCLick(miniMetaData: MiniMetaData)
    }

    /**
     * The two factories write separate key sets, and onCreate picks the mode by whether CategoryId
     * is present, so the key names must match the ones read there.
     */
    companion object {
        fun newInstance(catId: Int, sortType: SortType): TitlesFragment {
            val fragment = TitlesFragment()
            val args = Bundle()
            args.putInt("CategoryId", catId)
            args.putSerializable("SortType", sortType)

            fragment.arguments = args
            return fragment
        }

        fun newInstance(myMoviesType: MyMoviesType, programType: ProgramType): TitlesFragment {
            val fragment = TitlesFragment()
            val args = Bundle()
            args.putSerializable("MyMoviesType", myMoviesType)
            args.putSerializable("ProgramType", programType)
            fragment.arguments = args
            return fragment
        }
    }
}
