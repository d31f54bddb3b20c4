// Stand-in for ExoPlayer's SimpleExoPlayer: keeps state, play-when-ready, position and volume, and calls its
// listeners (prepare -> BUFFERING, then READY on the next turn of its looper); decodes and fetches nothing.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {

    private final Context context;
    private final TrackSelector trackSelector;
    private final Handler handler;
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();

    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private boolean released;
    private float volume = 1f;
    private MediaSource mediaSource;
    /** Position at positionBaseRealtimeMs; the position grows with the clock while playing. */
    private long positionBaseMs;
    private long positionBaseRealtimeMs;

    /** Nothing has to be loaded, so a prepared player is ready on the next turn of its looper. */
    private final Runnable readyAction = new Runnable() {
        @Override
        public void run() {
            if (!released && playbackState == STATE_BUFFERING) {
                publishTracks();
                setState(STATE_READY);
            }
        }
    };

    protected SimpleExoPlayer(Context context, TrackSelector trackSelector) {
        this.context = context;
        this.trackSelector = trackSelector;
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        this.handler = new Handler(looper);
    }

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        if (released) {
            return;
        }
        this.mediaSource = mediaSource;
        handler.removeCallbacks(readyAction);
        positionBaseMs = 0;
        positionBaseRealtimeMs = SystemClock.elapsedRealtime();
        setState(STATE_BUFFERING);
        handler.post(readyAction);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        positionBaseMs = getCurrentPosition();
        positionBaseRealtimeMs = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        notifyStateChanged();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public long getCurrentPosition() {
        if (playbackState == STATE_READY && playWhenReady) {
            return positionBaseMs + (SystemClock.elapsedRealtime() - positionBaseRealtimeMs);
        }
        return positionBaseMs;
    }

    /** Nothing is decoded, so the length of the media is never known. */
    @Override
    public long getDuration() {
        return C.TIME_UNSET;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    @Override
    public void release() {
        if (released) {
            return;
        }
        positionBaseMs = getCurrentPosition();
        released = true;
        playbackState = STATE_IDLE;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        mediaSource = null;
    }

    private void setState(int state) {
        if (playbackState == STATE_READY && state != STATE_READY) {
            positionBaseMs = getCurrentPosition();
        }
        positionBaseRealtimeMs = SystemClock.elapsedRealtime();
        playbackState = state;
        notifyStateChanged();
    }

    private void notifyStateChanged() {
        final boolean pwr = playWhenReady;
        final int state = playbackState;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Player.EventListener listener : listeners) {
                    listener.onPlayerStateChanged(pwr, state);
                }
            }
        });
    }

    /** Hands the tracks known without decoding (side-loaded text samples) to the track selector. */
    private void publishTracks() {
        if (!(trackSelector instanceof MappingTrackSelector)) {
            return;
        }
        List<List<Format>> perRenderer = new ArrayList<>();
        perRenderer.add(new ArrayList<Format>()); // video: nothing parsed
        perRenderer.add(new ArrayList<Format>()); // audio: nothing parsed
        List<Format> text = new ArrayList<>();
        collectTextFormats(mediaSource, text);
        perRenderer.add(text);
        ((MappingTrackSelector) trackSelector).setCurrentMappedTrackInfo(new MappingTrackSelector.MappedTrackInfo(perRenderer));
    }

    private static void collectTextFormats(MediaSource source, List<Format> out) {
        if (source instanceof MergingMediaSource) {
            for (MediaSource child : ((MergingMediaSource) source).getMediaSources()) {
                collectTextFormats(child, out);
            }
        } else if (source instanceof SingleSampleMediaSource) {
            Format format = ((SingleSampleMediaSource) source).getFormat();
            if (format != null) {
                out.add(format);
            }
        }
    }
}
