// Stand-in for ExoPlayer's SingleSampleMediaSource: one side-loaded sample (e.g. a subtitle file) with its Format.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSource;

public final class SingleSampleMediaSource extends BaseMediaSource {

    private final Format format;
    private final long durationUs;

    private SingleSampleMediaSource(Uri uri, Format format, long durationUs) {
        super(uri);
        this.format = format;
        this.durationUs = durationUs;
    }

    /**
     * ExoPlayer's SingleSampleMediaSource has no such getter; the stub player uses it to list text
     * tracks.
     */
    public Format getFormat() {
        return format;
    }

    public static final class Factory {

        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public SingleSampleMediaSource createMediaSource(Uri uri, Format format, long durationUs) {
            return new SingleSampleMediaSource(uri, format, durationUs);
        }
    }
}
