// Stand-in for ExoPlayer's TrackSelector: the selector handed to ExoPlayerFactory.newSimpleInstance.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
