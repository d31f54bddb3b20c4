// Stand-in for ExoPlayer's TrackSelectionArray (type passed to Player.EventListener.onTracksChanged only).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
