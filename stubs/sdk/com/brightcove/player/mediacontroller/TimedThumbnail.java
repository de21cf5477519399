// Stand-in for the Brightcove Player SDK (com.brightcove.player.mediacontroller): the preview image for a span of the timeline (ms).
package com.brightcove.player.mediacontroller;

import android.net.Uri;

public class TimedThumbnail {
    private final long fromMs;
    private final long toMs;
    private final Uri uri;

    public TimedThumbnail(long fromMs, long toMs, Uri uri) {
        this.fromMs = fromMs;
        this.toMs = toMs;
        this.uri = uri;
    }

    public long getFromMs() {
        return fromMs;
    }

    public long getToMs() {
        return toMs;
    }

    public Uri getUri() {
        return uri;
    }
}
