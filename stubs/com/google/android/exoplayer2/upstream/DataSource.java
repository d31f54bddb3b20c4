// Stand-in for ExoPlayer's DataSource: only its Factory type is used; nothing is read.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
