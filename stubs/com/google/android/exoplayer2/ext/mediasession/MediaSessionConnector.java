// Stand-in for ExoPlayer's MediaSessionConnector: remembers which player is linked to the MediaSessionCompat;
// handles no media buttons and publishes nothing.
package com.google.android.exoplayer2.ext.mediasession;

import android.support.v4.media.session.MediaSessionCompat;

import com.google.android.exoplayer2.Player;

public final class MediaSessionConnector {

    public interface PlaybackPreparer {
    }

    public final MediaSessionCompat mediaSession;
    private Player player;

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
    }

    public void setPlayer(Player player, PlaybackPreparer playbackPreparer) {
        this.player = player;
    }
}
