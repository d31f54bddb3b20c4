// Stand-in for ExoPlayer's PlaybackParameters: playback speed and pitch (type passed to listeners only).
package com.google.android.exoplayer2;

public final class PlaybackParameters {

    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
