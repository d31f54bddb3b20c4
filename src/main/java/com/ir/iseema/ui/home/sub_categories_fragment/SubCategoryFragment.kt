/*
 * Shows the subcategories of one category id as a vertical list, optionally topped by an
 * auto-cycling image slider whose slides open FilmDetailsActivity. Once the view exists, the
 * fragment is injected, attached to the presenter and handed control through onViewReady. The
 * presenter then drives the screen by calling back the SubCategoryView methods implemented here:
 * initialization, showPlaceHolders, showSubCategories or addSubCategory, showSlides and
 * finishLoading. The adapter is the shared state between these callbacks. The first list callback
 * that finds it null builds it, later calls append to it, and swipe-to-refresh clears it and asks
 * for a reload.
 */
package com.ir.iseema.ui.home.sub_categories_fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.transition.TransitionManager
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.glide.slider.library.Animations.DescriptionAnimation
import com.glide.slider.library.SliderLayout
import com.glide.slider.library.SliderTypes.BaseSliderView
import com.glide.slider.library.SliderTypes.DefaultSliderView
import com.ir.iseema.R
import com.ir.iseema.data.model.MiniMetaData
import com.ir.iseema.data.model.responses.ListOfSubCategories
import com.ir.iseema.data.model.responses.category.CategoryByIdResponse
import com.ir.iseema.data.model.slide.AdsItem
import com.ir.iseema.data.remote.UrlRouter
import com.ir.iseema.ui.base.BaseActivity
import com.ir.iseema.ui.base.BaseFragment
import com.ir.iseema.ui.details.FilmDetailsActivity
import kotlinx.android.synthetic.main.fragment_subcategory.*

import javax.inject.Inject

class SubCategoryFragment : BaseFragment(), BaseSliderView.OnSliderClickListener, SubCategoryView {
    @Inject
    lateinit var presenter: SubCategoryPresenter
    /**
     * Stays null until showSubCategories, addSubCategory or showPlaceHolders builds it, and
     * refresh only clears it, so the instance is reused after a reload.
     */
    var adapter: SubCategoryItemRecyclerViewAdapter? = null
    var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Keeps -1 when the fragment has no arguments, and showPlaceHolders checks for that value.
     */
    private var mCategoryId = -1
    private var mListener: OnListFragmentInteractionListener? = null
    private fun setRecyclerViewScrollListener() {
    }

    /**
     * Defaults to true so that a fragment created without arguments still shows the slider.
     */
    private var mShowSlider = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read in onCreate, and the framework keeps the arguments bundle when the
        // fragment is recreated.
        if (arguments != null) {
            mCategoryId = arguments!!.getInt(ARG_CATEGORY_ID)
            mShowSlider = arguments!!.getBoolean(ARG_SHOW_SLIDER)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_subcategory, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent()
            .inject(this)
        // The view is attached before onViewReady so that callbacks triggered by it can reach this
        // fragment.
        presenter.attachView(this)
        presenter.onViewReady()
    }

    override fun initialization() {
        if (mShowSlider) {
            // Slides are requested and the app bar revealed only when the slider is enabled.
            presenter.loadSlides()
            appBar.visibility = View.VISIBLE
        }
        swipeRefreshLayout?.setColorSchemeColors(
                ContextCompat.getColor(
                        context!!, R.color.accent
                )
        )
        // Refresh empties the existing adapter instead of dropping it, so the reloaded rows are
        // appended to the same instance.
        swipeRefreshLayout.setOnRefreshListener {
            adapter?.clearAll()
            setRecyclerViewScrollListener()
            presenter.loadSubCategories(mCategoryId)
        }

        // The spinner is shown for the first load and is turned off again in finishLoading.
        swipeRefreshLayout?.isRefreshing = true
        presenter.loadSubCategories(mCategoryId)
    }

    override fun showSubCategories(listOfSubCategories: ListOfSubCategories) {
        TransitionManager.beginDelayedTransition(transitionsContainer)

        // Set the adapter
        recycler_view.layoutManager = LinearLayoutManager(context)
        // A new adapter replaces any existing one, discarding placeholder rows and rows added one
        // by one.
        adapter = SubCategoryItemRecyclerViewAdapter(listOfSubCategories, mListener)
        recycler_view.adapter = adapter
    }

    override fun addSubCategory(subCat: CategoryByIdResponse) {
        // When the adapter already exists the row is appended; otherwise the first row seeds a
        // one-element list.
        if (adapter != null) adapter!!.addSubCat(subCat) else {
            linearLayoutManager = LinearLayoutManager(context)
            recycler_view.layoutManager = linearLayoutManager
            adapter = SubCategoryItemRecyclerViewAdapter(
                ListOfSubCategories(mutableListOf(subCat)),
                mListener
            )
            recycler_view.adapter = adapter
        }
    }

    override fun finishLoading() {
        adapter?.finishLoading()
        hideLoading()
        swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * mListener is set only when the host implements the listener, so adapters can receive null.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnListFragmentInteractionListener) {
            mListener = context
        }
    }

    override fun showSlides(slideList: List<AdsItem>) {
        // Keeps a 2:1 aspect ratio, so a 1080 px wide slider becomes 540 px high.
        slider.layoutParams.height = slider.width / 2
        val requestOptions = RequestOptions()
        // Images are not cached on disk, and the big placeholder is shown both while loading and
        // on error.
        requestOptions.centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.place_holder_big)
            .error(R.drawable.place_holder_big)
        for (i in slideList.indices) {
            val textSliderView = DefaultSliderView(context)
            // Each slide's content must be non-null, because the `!!` throws otherwise.
            textSliderView.image(UrlRouter.replaceAllDomainsWithIp(slideList[i].content!!)).setRequestOption(requestOptions)
                .setBackgroundColor(Color.BLACK).setProgressBarVisible(false)
                .setOnSliderClickListener(this)
            val relatedContent = slideList[i].relatedContent
            // The intent field of the related content serves as the content id and is null when a
            // slide has no related content.
            val contentId = relatedContent?.intent
            textSliderView.view.setOnClickListener {
                val intent = Intent(context, FilmDetailsActivity::class.java)
                intent.putExtra("contentId", contentId)
                intent.putExtra("MediaType", "1")
                startActivity(intent)
            }
            //add your extra information
            textSliderView.bundle(Bundle())
            textSliderView.bundle.putString("contentId", contentId)
            textSliderView.bundle.putInt("MediaType", 1)
            slider.addSlider(textSliderView)
        }
        slider.setPresetTransformer(SliderLayout.Transformer.Default)
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom)
        slider.setCustomAnimation(DescriptionAnimation())
        // Each slide stays 4000 ms before auto-cycling moves on.
        slider.duration = 4000
        slider.startAutoCycle()
    }


    /**
     * With a count of 3, the list receives three CategoryByIdResponse(true) rows, and a count of 0
     * yields an empty list.
     */
    override fun showPlaceHolders(count: Int) {
        val categories =
            ListOfSubCategories(ArrayList())
        for (i in 0 until count) {
            (categories.cats as MutableList<CategoryByIdResponse>?)?.add(CategoryByIdResponse(true))
        }
        if (adapter == null) {
            linearLayoutManager = LinearLayoutManager(context)
            recycler_view.layoutManager = linearLayoutManager
            recycler_view.setHasFixedSize(true)
            adapter = SubCategoryItemRecyclerViewAdapter(
                categories,
                mListener
            )
            recycler_view.adapter = adapter
            if (mCategoryId == -1) setRecyclerViewScrollListener()
        } else adapter!!.addSubCats(categories)
    }

    override fun onSliderClick(slider: BaseSliderView?) {
        val intent = Intent(context, FilmDetailsActivity::class.java)
        // The values stored in showSlides are read back, and the int MediaType 1 is sent as the
        // string "1", matching the direct click handler.
        intent.putExtra("contentId", slider?.bundle?.getString("contentId"))
        intent.putExtra(
            "MediaType", slider?.bundle?.getInt("MediaType").toString()
        )
        startActivity(intent)
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference stops the fragment from holding the detached activity.
        mListener = null
    }

    override fun onStop() {
        // Auto-cycling is stopped while the fragment is not visible.
        slider.stopAutoCycle()
        super.onStop()
    }

    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: MiniMetaData)
    }

    companion object {
        /**
         * These keys are shared by newInstance, which writes the arguments, and onCreate, which
         * reads them.
         */
        private const val ARG_CATEGORY_ID = "column-count"


        /**
         * showSlider defaults to true, so newInstance(id) gives a fragment with the slider.
         */
        fun newInstance(categoryId: Int, showSlider: Boolean = true): SubCategoryFragment {
            val fragment = SubCategoryFragment()
            val args = Bundle()
            args.putInt(ARG_CATEGORY_ID, categoryId)
            args.putBoolean(ARG_SHOW_SLIDER, showSlider)
            fragment.arguments = args
            return fragment
        }
        private const val ARG_SHOW_SLIDER = "show-slider"
    }
}
