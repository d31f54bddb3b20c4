/*
 * Backs a vertical list in which each row is one subcategory: a title, a horizontal inner list of
 * its media items and a button that opens MediaTitleListActivity for that category. Rows come from
 * mValues.cats, which the add and clear methods change in place. addSubCat appends without
 * notifying, so new rows appear only after finishLoading calls notifyDataSetChanged, while
 * addSubCats and clearAll notify by themselves. bindData builds a new SubCategoryInternalAdapter
 * each time it binds a row that has metadata.
 */
package com.ir.iseema.ui.home.sub_categories_fragment

import android.content.Intent
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.ir.iseema.R
import com.ir.iseema.data.local.StaticCategories
import com.ir.iseema.data.model.responses.ListOfSubCategories
import com.ir.iseema.data.model.responses.category.CategoryByIdResponse
import com.ir.iseema.ui.category_list.MediaTitleListActivity
import com.ir.mydiet.extensions.setVisibleGoneWithBoolean
import com.ir.mydiet.extensions.setVisibleInvisibleWithBoolean
import com.jude.easyrecyclerview.EasyRecyclerView

class SubCategoryItemRecyclerViewAdapter(private val mValues: ListOfSubCategories?, private val mListener: SubCategoryFragment.OnListFragmentInteractionListener?) : RecyclerView.Adapter<SubCategoryItemRecyclerViewAdapter.ViewHolder>() {

    /**
     * Within this adapter it is only reset to 0, in clearAll.
     */
    var catIndex: Int = 0
    var viewPool: RecyclerView.RecycledViewPool? = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_subcategory_item, parent, false)

        val viewHolder = ViewHolder(view)

        // A new row starts in its progress state until bindData shows the inner list.
        viewHolder.listTitles.showProgress()

        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = mValues?.cats?.get(position)

        holder.mItem = item


        if (item != null) {

            // Picks the title of the first static category whose id equals categoryId read as an
            // Int, so "12" matches id 12; a null categoryId or no match sets the text to null.
            holder.mTxtId.text = StaticCategories.categories.firstOrNull {
                item.categoryId != null && it.id == item.categoryId?.toInt()
            }?.title
            holder.bindData(item, item.categoryId)

            // The gap below is shown only for the last row
            holder.bottomGap.setVisibleGoneWithBoolean(position == mValues?.cats?.size?.minus(1))

        }

    }

    override fun getItemCount(): Int {
        // A null list or null cats counts as zero rows.
        return mValues?.cats?.size ?: 0
    }

    /**
     * Adds to the end with no notify call, so call finishLoading afterwards to have the new row
     * drawn.
     */
    fun addSubCat(subCat: CategoryByIdResponse) {
        (mValues?.cats as MutableList<CategoryByIdResponse>?)?.add(subCat)
    }

    fun finishLoading() {
        notifyDataSetChanged()
    }

    fun clearAll() {
        (mValues?.cats as MutableList<CategoryByIdResponse>?)?.clear()
        catIndex = 0
        notifyDataSetChanged()
    }

    fun addSubCats(subCats: ListOfSubCategories) {
        if (subCats.cats != null) {
            // start is the old size, so with 3 rows and 2 new ones the notified range is positions
            // 3 and 4.
            val start = mValues?.cats?.size
            (mValues?.cats as MutableList<CategoryByIdResponse>?)?.addAll(subCats.cats!!)
            notifyItemRangeInserted(start!!, subCats.cats!!.size)
        }
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val mTxtId: TextView = mView.findViewById(R.id.txtid)
        val bottomGap: View = mView.findViewById(R.id.bottomGap)
        val loadingLayout: FrameLayout = mView.findViewById(R.id.loadingLayout)
        val listTitles: EasyRecyclerView = mView.findViewById(R.id.listTitles)
        val btnMore: AppCompatButton = mView.findViewById(R.id.btnMore)
        var mItem: CategoryByIdResponse? = null

        init {
            listTitles.showProgress()
        }

        fun bindData(item: CategoryByIdResponse, categoryId: String?) {
            val context = mView.context

            // Placeholder items show the loading overlay; other items hide it.
            loadingLayout.setVisibleInvisibleWithBoolean(item.isPlaceHolder)

            // With no metadata, the method stops here. A reused row drops the list and the listener
            // of the row it showed before: the inner list shows its progress view and btnMore opens
            // nothing.
            if (item.metadataList.isNullOrEmpty()) {
                listTitles.showProgress()
                btnMore.setOnClickListener(null)
                return
            }

            val subCatAdapter = SubCategoryInternalAdapter(item.metadataList!!, categoryId)


            // The third argument reverses the layout, so the first item sits at the right end of
            // the horizontal list.
            listTitles.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)

            listTitles.adapter = subCatAdapter

            listTitles.showRecycler()


            btnMore.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent = Intent(context, MediaTitleListActivity::class.java)
                    intent.putExtra("CategoryId", item.categoryId)
                    // The name is found by comparing each static id as a string with categoryId,
                    // unlike the Int comparison used for the row title.
                    intent.putExtra("CategoryName", StaticCategories.categories.find {
                        it.id.toString() == item.categoryId
                    }?.title)
                    context.startActivity(intent)
                }
            })


        }
    }
}
