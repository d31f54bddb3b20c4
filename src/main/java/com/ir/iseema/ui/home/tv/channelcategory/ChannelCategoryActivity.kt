/*
 * The presenter gets the launching intent and answers through setData, which fills the header and
 * hands the day list to the adapter. The live button and a catch-up pick from the guide both store
 * an id in requestedContentId and then call presenter.loadData. When the presenter replies with
 * playMedia, the player starts with that stored id, so the id must be set before each request.
 * Channel and programme info dialogs share one builder, showInfoDialog.
 */
package com.ir.iseema.ui.home.tv.channelcategory

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.ir.iseema.R
import com.ir.iseema.constants.MediaTypes
import com.ir.iseema.data.model.ChannelDataModel
import com.ir.iseema.data.model.ChannelDialogData
import com.ir.iseema.data.model.PlayerType
import com.ir.iseema.data.remote.UrlRouter
import com.ir.iseema.extensions.loadImageWithGlide
import com.ir.iseema.interfaces.ExpandableListener
import com.ir.iseema.ui.base.BaseActivity
import com.ir.iseema.ui.player.PlayerActivity
import com.ir.iseema.util.DialogManager

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_channel_category.*

/**
 * A channel's programme guide: the channel's name and image, a live-play and an info button, and
 * one expandable row per day (newest first) listing that day's programmes.
 */
class ChannelCategoryActivity : BaseActivity(), ChannelCategoryView, ChannelProgramRecyclerAdapter.EpgListListener,
    ExpandableListener {

    @Inject
    lateinit var presenter: ChannelCategoryPresenter

    private lateinit var adapter: ChannelCategoryRecyclerAdapter
    // Kept as a field because onExpandClick scrolls through it.
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * The id passed with the last play request; the player is started with it once the play URL
     * arrives.
     */
    private var requestedContentId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channel_category)
        activityComponent().inject(this)
        presenter.attachView(this)
        presenter.onViewReady(intent)
    }

    override fun initialization() {
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        backImage.setOnClickListener { finish() }

        layoutManager = LinearLayoutManager(this)
        // The adapter gets two callbacks, one showing a text message and one opening the info
        // dialog, and this activity as its listener.
        adapter = ChannelCategoryRecyclerAdapter(
            this,
            { message: String -> notifyUser(message) },
            { data: ChannelDialogData -> showInfoDialog(data) },
            this
        )
        // An expanded day row reports its position to onExpandClick.
        adapter.expandableListener = this
        channelCategoryRecycler.layoutManager = layoutManager
        channelCategoryRecycler.adapter = adapter

        livePlayButton.setOnClickListener {
            // Stored before the request so that playMedia, which arrives later, passes this same
            // id to the player.
            requestedContentId = presenter.getCurrentContentId()
            presenter.loadData(requestedContentId)
        }
        channelInfoButton.setOnClickListener { showInfoDialog(presenter.getCurrentChannelDialogData()) }
    }

    override fun setData(channelDataModel: ChannelDataModel?) {
        // A null model leaves the screen unchanged.
        channelDataModel?.let {
            titleText.text = it.name
            channelNameText.text = it.name
            // UrlRouter swaps the hosts in the image URL for IPs before Glide loads it.
            channelImage.loadImageWithGlide(this, UrlRouter.replaceAllDomainsWithIp(it.image))
            adapter.setData(it.channelTimeProgramList)
        }
    }

    override fun onCatchUpSelectedToPlay(contentId: String, date: String, startTime: String, endTime: String, name: String) {
        // Overwrites any earlier id, so the player gets the programme picked last rather than the
        // live channel.
        requestedContentId = contentId
        presenter.loadData(contentId, date, startTime, endTime)
    }

    override fun onExpandClick(position: Int) {
        // Offset 0 puts the expanded row at the top of the list, so its programmes show below it.
        layoutManager.scrollToPositionWithOffset(position, 0)
    }

    /**
     * Live plays the channel; catch-up plays the programme picked from the guide, whose id the
     * player uses to find its schedule entry.
     */
    override fun playMedia(playUrl: String, isLive: Boolean, isAuthenticated: Boolean) {
        val playerIntent = Intent(this, PlayerActivity::class.java)
        // isLive picks the mode: true gives the live player's id and false gives the video
        // player's.
        playerIntent.putExtra("PlayerMode", if (isLive) PlayerType.LivePlayer.id else PlayerType.VideoPlayer.id)
        playerIntent.putExtra("contentId", requestedContentId)
        playerIntent.putExtra("PlayUrl", playUrl)
        // The title is the channel name that setData wrote into the header.
        playerIntent.putExtra("Title", channelNameText.text.toString())
        playerIntent.putExtra("MediaType", MediaTypes.TVOD.value)
        playerIntent.putExtra("IsAuthenticated", isAuthenticated)
        startActivity(playerIntent)
    }

    private fun showInfoDialog(data: ChannelDialogData) {
        // The message is the description (or empty), then one line each for start time and
        // duration, each only when present. With no description and only fromTime set, the message
        // begins with a newline followed by the start line.
        val message = StringBuilder(data.description ?: "")
        data.fromTime?.let { message.append("\n").append(getString(R.string.channel_program_start, it)) }
        data.duration?.let { message.append("\n").append(getString(R.string.channel_program_duration, it)) }
        // A null name gives an empty title, and the single OK button only dismisses.
        DialogManager.Builder(this)
            .setTitle(data.name ?: "")
            .setMessage(message.toString())
            .setPositiveButton(R.string.dialog_action_ok, object : DialogManager.DialogClickListener {
                override fun onClick(dialogManager: DialogManager) {
                    dialogManager.dismiss()
                }
            })
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
