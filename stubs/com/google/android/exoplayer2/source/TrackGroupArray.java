// Stand-in for ExoPlayer's TrackGroupArray (type passed to Player.EventListener.onTracksChanged only).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
