// Stand-in for ExoPlayer's MediaSource: a source of media handed to ExoPlayer.prepare (nothing is loaded).
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
