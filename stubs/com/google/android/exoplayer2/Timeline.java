// Stand-in for ExoPlayer's Timeline: only the type and its Period holder are used by the app.
package com.google.android.exoplayer2;

public abstract class Timeline {

    public static final class Period {
        public long durationUs = C.TIME_UNSET;
        public long positionInWindowUs;

        public Period() {
        }
    }
}
