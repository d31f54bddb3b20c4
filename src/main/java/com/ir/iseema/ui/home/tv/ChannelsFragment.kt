/*
 * Shows the channel list in a fragment driven by ChannelsPresenter. Once the view exists, the
 * activity component injects the presenter, which is attached and told the view is ready. The
 * presenter then calls back initialization, which builds the list and adapter before loading
 * channels. The results arrive through showChannels.
 */
package com.ir.iseema.ui.home.tv

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ir.iseema.R
import com.ir.iseema.data.model.ISeemaChannel
import com.ir.iseema.ui.base.BaseActivity
import com.ir.iseema.ui.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_channels_list.view.*
import javax.inject.Inject

class ChannelsFragment : BaseFragment(), ChannelsView {

    @Inject lateinit var presenter: ChannelsPresenter

    private var listener: OnListFragmentInteractionListener? = null
    private var channelsRecyclerViewAdapter: ChannelsRecyclerViewAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_channels_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).activityComponent().inject(this)

        presenter.attachView(this)
        presenter.onViewReady()
    }

    override fun initialization() {
        // The adapter must exist before loading starts, because showChannels uses a safe call and
        // would drop channels delivered earlier.
        setupRecycler()
        presenter.loadChannels()
    }

    private fun setupRecycler() {

        // Set the layout manager and the adapter
        view!!.list.layoutManager = LinearLayoutManager(context)

        // The listener is copied into the adapter here, so it is whatever onAttach stored, or null
        // if the host activity does not implement the interface.
        channelsRecyclerViewAdapter = ChannelsRecyclerViewAdapter(listener = listener, recyclerLayoutType = ChannelsRecyclerViewAdapter.Companion.RecyclerLayoutType.Linear)

        view!!.list.adapter = channelsRecyclerViewAdapter
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnListFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    override fun showChannels(channels: List<ISeemaChannel>) {
        channelsRecyclerViewAdapter?.update(channels)
    }

    /**
     * Implemented by the host activity to be notified when a channel
     * in this fragment's list is clicked.
     */
    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(channelIndex: Int)
    }
}
