/*
 * Binds each category to a row that shows its title and a thumbnail, and a tap on the row opens
 * SubCategoryActivity for that category. The thumbnail comes from the bundled drawable when the
 * category has no image URL, and from the Glide extension otherwise. The click handler sends the
 * category's id and title as intent extras, and the list is read only by index and size.
 */
package com.ir.iseema.ui.home.category_fragment

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ir.iseema.R
import com.ir.iseema.data.model.Category
import com.ir.iseema.extensions.loadImageWithGlide
import com.ir.iseema.ui.subcategory.SubCategoryActivity

/**
 * Row n binds mCategories[n], so the list's order is the display order.
 */
class CategoryRecyclerViewAdapter(
    private val mCategories: List<Category>,
    private val mListenerCategory : CategoryFragment.OnCategoryListFragmentListener?

) : RecyclerView.Adapter<CategoryRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =  LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_category_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mCategories[position]
        holder.mItem = item
        holder.mContentView.text = item.title
        val context = holder.mView.context
        // Only a non-empty URL is handed to Glide, and both null and empty fall back to the imgRes
        // drawable.
        if (item.imgUrl == null || item.imgUrl.isEmpty()){
            holder.imgThumbnail.setImageResource(item.imgRes)
        }
        else {
            holder.imgThumbnail.loadImageWithGlide(context, item.imgUrl)
        }
        // Every bind sets a new listener that replaces the one left by the row's previous item, so
        // a recycled row launches the category it now shows.
        holder.mView.setOnClickListener {
            val intent = Intent(holder.mContentView.context,SubCategoryActivity::class.java)
            intent.putExtra("CategoryId",item.id)
            intent.putExtra("CategoryName",item.title)
            holder.mContentView.context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = mCategories.size

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {

        val mContentView: TextView = mView.findViewById(R.id.txtTitle)
        val imgThumbnail: ImageView = mView.findViewById(R.id.imgThumbnail)

        /**
         * Set on each bind to the category currently shown in this row.
         */
        var mItem: Category? = null

        override fun toString(): String {
            return super.toString() + " '" + mContentView.text + "'"
        }
    }
}
