// Stand-in for ExoPlayer's Timeline: only the type is used by the app.
package com.google.android.exoplayer2;

public abstract class Timeline {
}
