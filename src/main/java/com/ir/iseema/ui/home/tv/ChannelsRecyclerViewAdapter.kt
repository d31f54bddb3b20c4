/*
 * Adapts a growing list of channels to RecyclerView rows, inflating a linear or grid item layout
 * according to the layout type given at construction. Each row shows a thumbnail, name and
 * subname, and reports clicks by position to the optional listener. The update method appends
 * items and redraws the whole list.
 */
package com.ir.iseema.ui.home.tv

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ir.iseema.R
import com.ir.iseema.data.model.ISeemaChannel
import com.ir.iseema.data.remote.UrlRouter
import com.ir.iseema.extensions.loadImageWithGlideFit

class ChannelsRecyclerViewAdapter(
        private val channels: MutableList<ISeemaChannel> = ArrayList(),
        private val listener: ChannelsFragment.OnListFragmentInteractionListener?,
        private val recyclerLayoutType: ChannelsRecyclerViewAdapter.Companion.RecyclerLayoutType) : RecyclerView.Adapter<ChannelsRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val layout = when(recyclerLayoutType) { //each recycler layout can have different design with its item layout
            ChannelsRecyclerViewAdapter.Companion.RecyclerLayoutType.Linear -> R.layout.fragment_channels
            ChannelsRecyclerViewAdapter.Companion.RecyclerLayoutType.Grid -> R.layout.fragment_channels_grid
        }

        val view = LayoutInflater.from(parent.context)
                .inflate(layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position)
    }

    override fun getItemCount(): Int  = channels.size


    inner class ViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        var item: ISeemaChannel? = null
        val image: ImageView = view.findViewById(R.id.filmDetailsImage)
        val nameText: TextView = view.findViewById(R.id.name)
        val content: TextView = view.findViewById(R.id.content)

        fun bindData(position: Int) {
            // Reads from the outer adapter's list, which is why ViewHolder is an inner class.
            item = channels[position]

            item?.let { channel ->

                view.run {
                    // A null thumbnail URL is passed on as an empty string rather than skipped.
                    image.loadImageWithGlideFit(context, UrlRouter.replaceAllDomainsWithIp(channel.thumbnailUrl ?: ""))

                    nameText.text = channel.name

                    content.text = channel.subName

                    setOnClickListener {
                        // The position captured at bind time is reported, and with a null listener
                        // the click does nothing.
                        listener?.onListFragmentInteraction(position)
                    }
                }
            }
        }
    }

    fun update(items: List<ISeemaChannel>) {
        // Items are appended, not replaced, so calling update with three channels on an adapter
        // holding two leaves five rows.
        channels.addAll(items)
        notifyDataSetChanged()
    }

    companion object {
        enum class RecyclerLayoutType { Linear, Grid }
    }
}
