/*
 * Binds a list of episode items to horizontal subcategory rows in a RecyclerView. Each row shows a
 * label built from the item's type and index. Every row uses the same image URL, which is passed
 * once to the adapter. Taps on a row's image are forwarded to the listener with that row's item.
 */
package com.ir.iseema.ui.details

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ir.iseema.R
import com.ir.iseema.data.model.responses.FilmDetail.EpisodeListItem
import com.ir.iseema.data.remote.UrlRouter
import com.ir.iseema.extensions.loadImageWithGlide
import com.ir.mydiet.extensions.inflate

class EpisodeListAdapter(
        val episodeList: List<EpisodeListItem>,
        val listener: EpisodeListEventListener,
        val imageUrl: String?
) : RecyclerView.Adapter<EpisodeListAdapter.ViewHolder>() {


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = episodeList[position]
        // A null image URL becomes an empty string, so bind always receives a non-null String.
        holder.bind(item, listener, imageUrl ?: "")

    }

    override fun getItemCount() = episodeList.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent.inflate(R.layout.subcategory_horizontal_item))

    class ViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val mTxtTitle1: TextView = mView.findViewById(R.id.txtTitle1)
        val mImgTitle1: ImageView = mView.findViewById(R.id.imgTitle1)
        val mTxtRate1: TextView = mView.findViewById(R.id.txtRate1)


        fun bind(item: EpisodeListItem, listener: EpisodeListEventListener, imageUrl: String) {
            with(item) {

                // Type 0 takes the first word and any other type takes the second; for example,
                // type 0 with index 3 shows the first word followed by 3.
                mTxtTitle1.text = "${if (item.type == 0) "قسمت" else "ترک"} ${item.index}"


                // Domains in the shared URL are replaced through UrlRouter before Glide loads the
                // image.
                mImgTitle1.loadImageWithGlide(itemView.context, UrlRouter.replaceAllDomainsWithIp(imageUrl))
                mImgTitle1.setOnClickListener { listener.onItemClick(item) }
            }


        }

    }
}
