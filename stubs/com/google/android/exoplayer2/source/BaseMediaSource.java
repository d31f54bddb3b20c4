// Stand-in for ExoPlayer's BaseMediaSource: keeps the media Uri of a source; loads nothing.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public abstract class BaseMediaSource implements MediaSource {

    private final Uri uri;

    protected BaseMediaSource(Uri uri) {
        this.uri = uri;
    }

    /** The media address this source was made for (null for a merged source). */
    public Uri getUri() {
        return uri;
    }
}
