/*
 * Adapter for a horizontal row of MiniMetaData items. Each ViewHolder binds the item's name, its
 * thumbnail (loaded through Glide after UrlRouter rewrites its domains) and a score line built
 * from the score string resource. Tapping the image opens FilmDetailsActivity with the item's
 * content id and media type and the adapter's category id. The category id is handed from the
 * adapter to every holder it creates.
 */
package com.ir.iseema.ui.home.sub_categories_fragment

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ir.iseema.R
import com.ir.iseema.data.model.MiniMetaData
import com.ir.iseema.data.remote.UrlRouter
import com.ir.iseema.extensions.loadImageWithGlide
import com.ir.iseema.ui.details.FilmDetailsActivity
import com.ir.iseema.util.TextUtils
import com.ir.mydiet.extensions.inflate
import com.makeramen.roundedimageview.RoundedImageView

class SubCategoryInternalAdapter(
        val metadataList: List<MiniMetaData>,
        val categoryId: String?
) : RecyclerView.Adapter<SubCategoryInternalAdapter.ViewHolder>() {
    override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
    ) {
        // The holder is rebound with the item at this position each time the view is recycled.
        holder.bind(metadataList[position])
    }

    override fun getItemCount(): Int {
        return metadataList.size
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): ViewHolder {
        val view = parent.inflate(R.layout.subcategory_horizontal_item, false)
        // Passing the category id to the holder lets its click intents include it.
        return ViewHolder(view, categoryId)
    }

    class ViewHolder(mView: View, val categoryId: String?) :
            RecyclerView.ViewHolder(mView) {
        val mTxtRate1: TextView = mView.findViewById(R.id.txtRate1)
        val mTxtTitle1: TextView = mView.findViewById(R.id.txtTitle1)
        val mImgTitle1: ImageView = mView.findViewById<RoundedImageView>(R.id.imgTitle1)
        fun bind(item1: MiniMetaData) {
            mTxtTitle1.text = item1.name
            val context = itemView.context
            // A null thumbnail URL becomes an empty string before the domain rewrite and the load.
            mImgTitle1.loadImageWithGlide(context, UrlRouter.replaceAllDomainsWithIp(item1.thumbnailUrl ?: ""))
            val scoreStr = context.getString(R.string.score)
            mTxtRate1.text = TextUtils.spannableString(scoreStr, item1, context)
            // The listener is replaced on each bind, so a recycled holder opens the item currently
            // bound to it.
            mImgTitle1.setOnClickListener { view: View -> itemClick(context, item1) }
        }

        private fun itemClick(
                context: Context,
                item: MiniMetaData
        ) {
            val intent = Intent(context, FilmDetailsActivity::class.java)
            intent.putExtra("contentId", item.contentId)
            intent.putExtra("MediaType", item.mediaType)
            // The category id extra may be null when the adapter was built without one.
            intent.putExtra("CategoryId", categoryId)
            context.startActivity(intent)
        }
    }
}
