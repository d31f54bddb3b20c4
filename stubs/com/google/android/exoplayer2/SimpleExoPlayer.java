// Stand-in for ExoPlayer's SimpleExoPlayer: keeps state, play-when-ready, position and volume, and calls its
// listeners (prepare -> BUFFERING, then READY on its looper once an HLS source has read its playlist on a loader
// thread, or onPlayerError and IDLE when it can't); decodes nothing and fetches no media segment.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.io.IOException;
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

    /** Counts the preparations: what a load reports after a newer prepare or a release is dropped. */
    private int preparation;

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
        final int current = ++preparation;
        positionBaseMs = 0;
        positionBaseRealtimeMs = SystemClock.elapsedRealtime();
        setState(STATE_BUFFERING);
        final HlsMediaSource hls = hlsSource(mediaSource);
        // Unlike ExoPlayer, a source that is not HLS turns READY without loading any media, and
        // playback never reaches STATE_ENDED here.
        if (hls == null) {   // nothing has to be loaded: ready on the next turn of the looper
            handler.post(() -> loaded(current, new ArrayList<Format>(), null));
            return;
        }
        new Thread(() -> {
            List<Format> variants = null;
            IOException error = null;
            try {
                variants = hls.loadVariants();
            } catch (IOException e) {
                error = e;
            }
            final List<Format> video = variants;
            final IOException failure = error;
            handler.post(() -> loaded(current, video, failure));
        }, "stand-in-hls-loader").start();
    }

    private void loaded(int current, List<Format> video, IOException error) {
        if (released || current != preparation || playbackState != STATE_BUFFERING) {
            return;
        }
        if (error == null) {
            publishTracks(video);
            setState(STATE_READY);
            return;
        }
        setState(STATE_IDLE);
        // Only the error's text is kept, not the IOException as a cause, unlike ExoPlayer's source
        // errors.
        final ExoPlaybackException exception = new ExoPlaybackException(error.toString());
        handler.post(() -> {
            for (Player.EventListener listener : listeners) {
                listener.onPlayerError(exception);
            }
        });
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
            // The position is wall-clock time while READY and playing, never clamped to the media,
            // unlike ExoPlayer's renderer-driven position.
            return positionBaseMs + (SystemClock.elapsedRealtime() - positionBaseRealtimeMs);
        }
        return positionBaseMs;
    }

    /** Nothing is decoded, so the length of the media is never known. */
    @Override
    public long getDuration() {
        // ExoPlayer reports the media's duration once its timeline is known.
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

    /** Hands the tracks known without decoding (an HLS playlist's variants, side-loaded text samples) to the track selector. */
    private void publishTracks(List<Format> video) {
        // ExoPlayer's selector builds this mapping itself; in this stub the player fills it in,
        // and the audio list always stays empty.
        if (!(trackSelector instanceof MappingTrackSelector)) {
            return;
        }
        List<List<Format>> perRenderer = new ArrayList<>();
        perRenderer.add(video);
        perRenderer.add(new ArrayList<Format>()); // audio: nothing parsed
        List<Format> text = new ArrayList<>();
        collectTextFormats(mediaSource, text);
        perRenderer.add(text);
        ((MappingTrackSelector) trackSelector).setCurrentMappedTrackInfo(new MappingTrackSelector.MappedTrackInfo(perRenderer));
    }

    private static HlsMediaSource hlsSource(MediaSource source) {
        if (source instanceof MergingMediaSource) {
            // Only the first HLS child of a merged source is loaded, unlike ExoPlayer, which
            // prepares every child.
            for (MediaSource child : ((MergingMediaSource) source).getMediaSources()) {
                if (hlsSource(child) != null) {
                    return hlsSource(child);
                }
            }
        }
        return source instanceof HlsMediaSource ? (HlsMediaSource) source : null;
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
