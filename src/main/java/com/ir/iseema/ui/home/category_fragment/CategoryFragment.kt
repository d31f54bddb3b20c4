/*
 * Shows categories from the static category set as a vertical list in a RecyclerView. newInstance
 * stores a parent id in the arguments bundle, and onCreate reads it back. onAttach keeps the host
 * as the click listener when it implements the interface, and onDetach clears it. onCreateView
 * filters the categories and builds a new adapter around whatever listener is held at that moment.
 */
package com.ir.iseema.ui.home.category_fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ir.iseema.R
import com.ir.iseema.data.local.StaticCategories
import com.ir.iseema.data.model.Category

/**
 * A fragment representing a list of top-level categories.
 * An attached activity implementing
 * [CategoryFragment.OnCategoryListFragmentListener] is handed to the adapter.
 */
class CategoryFragment : Fragment() {

    /**
     * Stays 1 when no arguments bundle is set, but becomes 0 if a bundle is present without the
     * key, because getInt defaults to 0.
     */
    private var mParentId: Int = 1
    private var mListenerCategory: OnCategoryListFragmentListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mParentId = it.getInt(ARG_PARENT_ID)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The adapter is set only when the layout's root is itself a RecyclerView, and any other
        // root is returned without one.
        val view = inflater.inflate(R.layout.fragment_category, container, false)

        // Set the adapter
        if (view is RecyclerView) {
            val context = view.getContext()

            view.layoutManager = LinearLayoutManager(context)

            val list = ArrayList<Category>()

            // Only categories with ids above 10000 are shown here
            for (category in StaticCategories.categories) {
                if (category.id > 10000) {
                    list.add(category)
                }
            }

            // onAttach runs before onCreateView, so the adapter receives the listener captured
            // there, or null if the host lacks the interface.
            view.adapter = CategoryRecyclerViewAdapter(list, mListenerCategory)
        }
        return view
    }


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnCategoryListFragmentListener) {
            mListenerCategory = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to a host it is no longer attached to.
        mListenerCategory = null
    }

    /**
     * Implemented by activities that contain this fragment to receive
     * category item clicks.
     */
    interface OnCategoryListFragmentListener {
        fun onCategoryItemClicked(item: Category)
    }

    companion object {

        private val ARG_PARENT_ID = "column-count"

        /**
         * The id goes into arguments because the framework restores arguments when it re-creates
         * the fragment through its no-argument constructor.
         */
        fun newInstance(parentId: Int): CategoryFragment {
            val fragment = CategoryFragment()
            val args = Bundle()
            args.putInt(ARG_PARENT_ID, parentId)
            fragment.arguments = args
            return fragment
        }
    }
}
