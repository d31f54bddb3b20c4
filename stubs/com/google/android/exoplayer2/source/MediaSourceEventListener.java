// Stand-in for ExoPlayer's MediaSourceEventListener (type only; the app passes null).
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {
}
