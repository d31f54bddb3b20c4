/*
 * Starts the live player screen against the test backend and checks which stream its player has
 * loaded. At first it is the live HLS address; after the seek bar is moved to its middle, it is a
 * time-shifted address. The stream in use is read by reflection from the player's private
 * mediaSource field. After destroy, the last player must be back in the idle state.
 */
package com.ir.iseema.ui.live

import android.widget.SeekBar
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.ir.iseema.AppTestSupport
import com.ir.iseema.AppTestSupport.waitFor
import com.ir.iseema.R
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LivePlayerActivityTest {

    @After
    fun settleBackend() { AppTestSupport.settle() }

    private fun player(a: LivePlayerActivity) = a.findViewById<PlayerView>(R.id.exoPlayerView).player as SimpleExoPlayer

    /**
     * The field is private, so reflection is used to read the URI of the media source currently
     * set on the player.
     */
    private fun playing(a: LivePlayerActivity) = (SimpleExoPlayer::class.java.getDeclaredField("mediaSource")
            .apply { isAccessible = true }.get(player(a)) as BaseMediaSource).uri.toString()

    @Test
    fun playsLiveAndATimeShiftStepPlaysTheShiftedStream() {
        AppTestSupport.startBackend()
        val c = Robolectric.buildActivity(LivePlayerActivity::class.java).setup()
        val a = c.get()
        val stream = "http://127.0.0.1:8112/hls/00000000000000020000000000028212"
        assertEquals(stream, playing(a))
        waitFor("live") { player(a).playbackState == Player.STATE_READY }
        val bar = a.findViewById<SeekBar>(R.id.time_seekbar)
        // Half the bar's maximum must give a starttime within 60 seconds of six hours ago, counted
        // in epoch seconds.
        bar.progress = bar.max / 2
        val url = playing(a)
        val prefix = "$stream?UserID=demo_user&starttime="
        assertTrue(url, url.startsWith(prefix))
        assertTrue(url, Math.abs(url.removePrefix(prefix).toLong() - DateTime.now().minusHours(6).millis / 1000) <= 60)
        waitFor("time shift") { player(a).playbackState == Player.STATE_READY }
        // The player is captured after the shift, so the idle check covers the player in use when
        // the screen is destroyed.
        val shifted = player(a)
        c.pause().stop().destroy()   // leaving the screen releases its player
        assertEquals(Player.STATE_IDLE, shifted.playbackState)
    }
}
