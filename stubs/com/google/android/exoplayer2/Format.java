// Stand-in for ExoPlayer's Format: describes a track (id, mime type, flags, language, bitrate, video size).
package com.google.android.exoplayer2;

public final class Format {

    public static final int NO_VALUE = -1;

    public final String id;
    public final String sampleMimeType;
    public final int selectionFlags;
    public final String language;
    public final int bitrate;
    public final int width;
    public final int height;

    /**
     * Public in this stub; ExoPlayer's Format constructor is not public, and its Format has many
     * more fields.
     */
    public Format(String id, String sampleMimeType, int selectionFlags, String language, int bitrate, int width, int height) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.selectionFlags = selectionFlags;
        this.language = language;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
    }

    public static Format createTextSampleFormat(String id, String sampleMimeType, int selectionFlags, String language) {
        return new Format(id, sampleMimeType, selectionFlags, language, NO_VALUE, NO_VALUE, NO_VALUE);
    }
}
