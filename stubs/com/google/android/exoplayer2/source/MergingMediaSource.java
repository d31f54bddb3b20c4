// Stand-in for ExoPlayer's MergingMediaSource: plays several sources side by side (e.g. video + subtitle); keeps them.
package com.google.android.exoplayer2.source;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MergingMediaSource extends BaseMediaSource {

    private final List<MediaSource> mediaSources;

    public MergingMediaSource(MediaSource... mediaSources) {
        super(null);
        this.mediaSources = Collections.unmodifiableList(Arrays.asList(mediaSources));
    }

    public List<MediaSource> getMediaSources() {
        return mediaSources;
    }
}
