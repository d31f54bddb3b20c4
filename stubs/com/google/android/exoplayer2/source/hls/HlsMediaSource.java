// Stand-in for ExoPlayer's HlsMediaSource: an HLS source that reads its playlist over HTTP (the player calls it off
// the main thread) and gives one video Format per variant of a master playlist; fetches and decodes no segment.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HlsMediaSource extends BaseMediaSource {

    private static final Pattern BANDWIDTH = Pattern.compile("(?:^|,)BANDWIDTH=(\\d+)");
    private static final Pattern RESOLUTION = Pattern.compile("(?:^|,)RESOLUTION=(\\d+)x(\\d+)");

    private HlsMediaSource(Uri uri) {
        super(uri);
    }

    /**
     * Blocks while it reads the playlist. The variants of a master playlist (#EXT-X-STREAM-INF), in playlist order;
     * none for a media playlist. Throws when the playlist can't be read or is no playlist.
     */
    public List<Format> loadVariants() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(getUri().toString()).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + getUri());
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            if (!"#EXTM3U".equals(String.valueOf(in.readLine()).trim())) {
                throw new IOException("not an HLS playlist: " + getUri());
            }
            List<Format> variants = new ArrayList<>();
            String streamInf = null;
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.startsWith("#EXT-X-STREAM-INF:")) {
                    streamInf = line.substring("#EXT-X-STREAM-INF:".length());
                } else if (streamInf != null && !line.isEmpty() && !line.startsWith("#")) {
                    Matcher bandwidth = BANDWIDTH.matcher(streamInf), resolution = RESOLUTION.matcher(streamInf);
                    boolean sized = resolution.find();
                    variants.add(new Format(line, null, 0, null, bandwidth.find() ? Integer.parseInt(bandwidth.group(1)) : Format.NO_VALUE,
                            sized ? Integer.parseInt(resolution.group(1)) : Format.NO_VALUE, sized ? Integer.parseInt(resolution.group(2)) : Format.NO_VALUE));
                    streamInf = null;
                }
            }
            return variants;
        } finally {
            connection.disconnect();
        }
    }

    public static final class Factory {

        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public HlsMediaSource createMediaSource(Uri playlistUri) {
            return new HlsMediaSource(playlistUri);
        }

        public HlsMediaSource createMediaSource(Uri playlistUri, Handler eventHandler, MediaSourceEventListener eventListener) {
            return new HlsMediaSource(playlistUri);
        }
    }
}
