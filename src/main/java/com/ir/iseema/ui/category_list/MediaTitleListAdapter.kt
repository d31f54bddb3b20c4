/*
 * Binds a list of MiniMetaData into RecyclerView cards that show the name, score and thumbnail.
 * Tapping a card or its image routes by media type. TVOD titles open PlayerActivity in live mode
 * with a URL built from the content id, and all other titles open FilmDetailsActivity. The items
 * list is public and mutable, so callers fill it and must notify the adapter themselves. clearAll
 * empties the list and refreshes the view.
 */
package com.ir.iseema.ui.category_list

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.ir.iseema.R
import com.ir.iseema.constants.MediaTypes
import com.ir.iseema.data.model.MiniMetaData
import com.ir.iseema.data.model.PlayerType
import com.ir.iseema.data.remote.IseemaServiceUrlHelper
import com.ir.iseema.data.remote.UrlRouter
import com.ir.iseema.extensions.loadImageWithGlide
import com.ir.iseema.ui.details.FilmDetailsActivity
import com.ir.iseema.ui.player.PlayerActivity
import com.ir.iseema.util.TextUtils
import com.ir.mydiet.extensions.inflate
import com.makeramen.roundedimageview.RoundedImageView

import javax.inject.Inject

class MediaTitleListAdapter @Inject constructor() : RecyclerView.Adapter<MediaTitleListAdapter.ViewHolder>() {

    /**
     * Backing data read directly by onBindViewHolder and getItemCount. Any change to it needs a
     * notify call to keep the displayed rows consistent.
     */
    var items: MutableList<MiniMetaData> = mutableListOf()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.mItem = item
        holder.title.text = item.name
        val rate = TextUtils.spannableString(
            holder.itemView.context.getString(R.string.score),
            item, holder.itemView.context
        )
        // The rate is shown blank when the built text is exactly "0". Otherwise the spannable is
        // displayed as is.
        holder.rate.text = if (rate.toString() == "0") "" else rate
        // UrlRouter rewrites the domains in the thumbnail URL before Glide loads the image.
        holder.image.loadImageWithGlide(holder.itemView.context, UrlRouter.replaceAllDomainsWithIp(item.thumbnailUrl))

        holder.itemView.setOnClickListener {
            openDetailsPage(holder, item)
        }

        // The image gets the same action, so a tap on it opens the page even if the image handles
        // clicks itself.
        holder.image.setOnClickListener {
            openDetailsPage(holder, item)
        }
    }

    internal fun openDetailsPage(holder: ViewHolder, mediaTitle: MiniMetaData) {
        val context = holder.itemView.context
        // TVOD titles go straight to the live player instead of the details page
        if (mediaTitle.mediaType == MediaTypes.TVOD.value) {
            openPlayer(mediaTitle, context)
        } else {
            val details = Intent(context, FilmDetailsActivity::class.java)
            details.putExtra("contentId", mediaTitle.contentId)
            details.putExtra("MediaType", mediaTitle.mediaType)
            context.startActivity(details)
        }
    }

    private fun openPlayer(mediaTitle: MiniMetaData, context: Context) {
        val playerIntent = Intent(context, PlayerActivity::class.java)
        // These extras are keyed by plain strings that PlayerActivity must read with the same
        // names. MediaType is fixed to TVOD because only TVOD titles reach this method.
        playerIntent.putExtra("PlayerMode", PlayerType.LivePlayer.id)
        playerIntent.putExtra("contentId", mediaTitle.contentId)
        playerIntent.putExtra("PlayUrl", IseemaServiceUrlHelper.LiveUrl(mediaTitle.contentId))
        playerIntent.putExtra("Title", mediaTitle.name)
        playerIntent.putExtra("MediaType", MediaTypes.TVOD.value)
        playerIntent.putExtra("IsAuthenticated", true)
        context.startActivity(playerIntent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.category_title_item_layout))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Empties the data and redraws the whole list in one step.
     */
    fun clearAll() {
        items.clear()
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.txtTitle1)
        val rate: TextView = view.findViewById(R.id.txtRate1)
        val image: ImageView = view.findViewById<RoundedImageView>(R.id.imgTitle1)
        /**
         * Holds the item last bound to this holder and is reassigned on every bind.
         */
        var mItem: MiniMetaData? = null
    }

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var progressBar: ProgressBar = view.findViewById(R.id.progressBar1)
    }
}
