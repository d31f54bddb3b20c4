// Stand-in for ExoPlayer's DefaultBandwidthMeter: a bandwidth meter that measures nothing (no data is transferred).
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {

    public DefaultBandwidthMeter() {
    }
}
