/*
 * Wraps a SimpleExoPlayer so that playback follows the system audio focus. The shouldPlayWhenReady
 * flag is shared by the setter and the focus listener to hold a start that is still waiting for
 * focus. On API 26 and later, one AudioFocusRequest is built on the first request and reused, so
 * abandoning the focus there depends on a request having been made.
 */
package com.ir.iseema.ui.player

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.support.v4.media.AudioAttributesCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * Full volume is set when focus is gained or playback starts.
 */
private const val MEDIA_VOLUME_DEFAULT = 1.0f
/**
 * The ducked volume: playback keeps running at a fifth of full volume.
 */
private const val MEDIA_VOLUME_DUCK = 0.2f

/**
 * An [ExoPlayer] that plays only while it holds the audio focus: starting playback asks the
 * [AudioManager] for the focus, pausing or releasing gives it back, and a focus loss pauses
 * (or ducks) the wrapped player. Everything else goes straight to [player].
 */
class AudioFocusWrapper(
    private val audioAttributes: AudioAttributesCompat,
    private val audioManager: AudioManager,
    private val player: SimpleExoPlayer
) : ExoPlayer by player {

    /**
     * Playback was asked for (or was running) while the focus was missing; it resumes when the
     * focus is gained.
     */
    private var shouldPlayWhenReady = false

    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                player.volume = MEDIA_VOLUME_DEFAULT
                if (shouldPlayWhenReady) {
                    shouldPlayWhenReady = false
                    player.playWhenReady = true
                }
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> player.volume = MEDIA_VOLUME_DUCK
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // Marks playback to resume only if it was actually running, so a paused player
                // stays paused on regain.
                if (player.playWhenReady) shouldPlayWhenReady = true
                player.playWhenReady = false
            }
            // A permanent loss drops any pending start and gives the focus back, so a later
            // AUDIOFOCUS_GAIN won't restart playback.
            AudioManager.AUDIOFOCUS_LOSS -> {
                shouldPlayWhenReady = false
                player.playWhenReady = false
                abandonAudioFocus()
            }
        }
    }

    /**
     * Kept so that abandonAudioFocusRequest receives the same object that was used to request the
     * focus.
     */
    private var audioFocusRequest: AudioFocusRequest? = null

    /**
     * Reports true while a start waits for focus, so callers see the state they asked for.
     */
    override fun getPlayWhenReady(): Boolean = player.playWhenReady || shouldPlayWhenReady

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        if (playWhenReady) {
            if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                shouldPlayWhenReady = false
                // Restores volume in case an earlier duck left it at 0.2.
                player.volume = MEDIA_VOLUME_DEFAULT
                player.playWhenReady = true
            } else {
                // Without the focus the player waits; a later AUDIOFOCUS_GAIN starts it.
                shouldPlayWhenReady = true
            }
        } else {
            shouldPlayWhenReady = false
            player.playWhenReady = false
            abandonAudioFocus()
        }
    }

    override fun release() {
        shouldPlayWhenReady = false
        // Focus is given back before the player is released.
        abandonAudioFocus()
        player.release()
    }

    private fun requestAudioFocus(): Int {
        // The as? cast gives null when unwrap yields no AudioAttributes, which sends the request
        // down the legacy stream-type path.
        val attributes = audioAttributes.unwrap() as? AudioAttributes
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && attributes != null) {
            val request = audioFocusRequest ?: AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(attributes)
                .setOnAudioFocusChangeListener(audioFocusListener)
                .build()
            audioFocusRequest = request
            audioManager.requestAudioFocus(request)
        } else {
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(
                audioFocusListener,
                audioAttributes.legacyStreamType,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
    }

    private fun abandonAudioFocus() {
        val request = audioFocusRequest
        // If no request object was ever built, as on the legacy path, focus is abandoned by
        // listener instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && request != null) {
            audioManager.abandonAudioFocusRequest(request)
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(audioFocusListener)
        }
    }
}
