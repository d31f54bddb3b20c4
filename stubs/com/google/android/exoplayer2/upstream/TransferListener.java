// Stand-in for ExoPlayer's TransferListener (type only).
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
