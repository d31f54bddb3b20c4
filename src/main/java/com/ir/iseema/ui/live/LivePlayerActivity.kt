/*
 * Plays one fixed channel, live on start and time-shifted when the seek bar moves. Every playMedia
 * call releases the current ExoPlayer and builds a new one for the given URL, choosing an HLS or
 * extractor source. The seek bar position is mapped to a timestamp inside the last timeshiftHours
 * hours, which selects the time-shift URL. The player listener sets ready, and while ready a
 * Handler loop refreshes the start and end time labels each second. onDestroy stops that loop and
 * releases the player.
 */
package com.ir.iseema.ui.live

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.widget.SeekBar
import android.widget.TextView

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.ir.iseema.R
import com.ir.iseema.data.remote.IseemaServiceUrlHelper

import org.joda.time.DateTime

import timber.log.Timber

class LivePlayerActivity : AppCompatActivity() {
    private var player: SimpleExoPlayer? = null
    /**
     * The same id is used for both the live URL and every time-shift URL.
     */
    private val contentId = "00000000000000020000000000028212"
    /**
     * The seek bar's full range, loaded from a resource in onCreate; stored as a Float so progress
     * / progressCount divides as a fraction, not as integers.
     */
    var progressCount = 0f
    var currentStartTime: Long = 0
    var currentEndTime: Long = 0
    val timeshiftHours = 12
    /**
     * Created with the activity on the main thread, so the posted label updates run there too.
     */
    val handler = Handler()
    var ready = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_player)
        progressCount = resources.getInteger(R.integer.live_progressCount).toFloat()
        setupSeekBar()
        playMedia(IseemaServiceUrlHelper.LiveUrl(contentId))
    }

    private fun setupSeekBar() {
        findViewById<SeekBar>(R.id.time_seekbar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Runs for every change, including ones not made by the user, and each one
                // rebuilds the player.
                doTimeShift(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    private fun doTimeShift(progress: Int) {
        // Maps the seek bar position onto the last timeshiftHours hours, in epoch seconds
        currentEndTime = DateTime.now().millis / 1000
        currentStartTime = DateTime.now().minusHours(timeshiftHours).millis / 1000
        // Example: 12 hours span 43200 s; with progressCount 100 and progress 50 the factor is
        // 0.5, so playback starts 21600 s after the window start, six hours ago.
        var timeStamp: Long = currentStartTime + ((currentEndTime - currentStartTime) * (progress / progressCount)).toLong()
        playMedia(IseemaServiceUrlHelper.TimeShift(contentId, timeStamp, "demo_user"))
        Timber.d("TIME = " + DateTime(timeStamp * 1000).toLocalDateTime().toString())
    }

    /**
     * Kept as one field so the same instance can be removed from the handler before it is posted
     * again.
     */
    private val updateProgressAction = object : Runnable {
        override fun run() {
            setTimes()
        }
    }

    /**
     * Reschedules itself every 1000 ms only while ready is true, so the labels stop refreshing
     * once playback leaves the ready state. A READY reported again does not start a second loop.
     */
    private fun setTimes() {
        // The labels show the window's edges, now and timeshiftHours earlier, not the playback
        // position.
        findViewById<TextView>(R.id.txtEndTime).text = DateTime.now().toString("HH:mm:ss")
        findViewById<TextView>(R.id.txtStartTime).text = DateTime.now().minusHours(timeshiftHours).toString("HH:mm:ss")
        handler.removeCallbacks(updateProgressAction)
        if (ready) {
            handler.postDelayed(updateProgressAction, 1000)
        }
    }

    fun playMedia(url: String) {
        // Releasing first leaves at most one player alive, since the previous one is dropped from
        // the field.
        releasePlayer()
        val mainHandler = Handler()
        val bandwidthMeter = DefaultBandwidthMeter()
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory(bandwidthMeter)
        val videoTrackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
        // The same bandwidth meter feeds adaptive track selection and measures the data source, so
        // observed throughput drives the quality choice.
        val dataSourceFactory = DefaultDataSourceFactory(this, Util.getUserAgent(this, "mediaPlayerSample"),
                bandwidthMeter)
        findViewById<SimpleExoPlayerView>(R.id.exoPlayerView).requestFocus()
        player = ExoPlayerFactory.newSimpleInstance(this, videoTrackSelector)
        findViewById<SimpleExoPlayerView>(R.id.exoPlayerView).player = player
        player?.addListener(object : Player.EventListener {
            override fun onSeekProcessed() {
            }

            override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
            }

            override fun onPlayerError(error: ExoPlaybackException?) {
                Timber.e(error?.message)
            }

            override fun onLoadingChanged(isLoading: Boolean) {
            }

            override fun onPositionDiscontinuity(reason: Int) {
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    // Every other state clears ready, which stops the refresh loop in setTimes.
                    Player.STATE_READY -> {
                        ready = true
                        setTimes()
                    }
                    else -> {
                        ready = false
                    }
                }
            }

            override fun onTimelineChanged(timeline: Timeline?, manifest: Any?, reason: Int) {
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {
            }
        })
        // Set before prepare so playback starts as soon as enough media is buffered.
        player?.playWhenReady = true

        // A case-insensitive "hls" anywhere in the URL selects the HLS source; any other URL is
        // read as a single progressive stream.
        val videoSource: BaseMediaSource = if (url.contains("hls", true)) {
            HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url), mainHandler, null)

        } else {
            ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url))

        }
        // Once loading reaches READY, the listener sets ready and starts the label loop.
        player?.prepare(videoSource)

    }

    override fun onDestroy() {
        // Leaving or rotating the screen stops the time labels and releases the player.
        handler.removeCallbacks(updateProgressAction)
        releasePlayer()
        super.onDestroy()
    }

    private fun releasePlayer() {
        player?.release()
        // Clearing the field makes a later release call do nothing.
        player = null
    }
}
