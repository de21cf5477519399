// Stand-in for the Brightcove Player SDK (com.brightcove.player.captioning): where a video's preview thumbnails are listed (a WebVTT
// file whose cues name images) and how large they are.
package com.brightcove.player.captioning;

import android.net.Uri;

public class PreviewThumbnailFormat {
    public static final PreviewThumbnailFormat EMPTY = new PreviewThumbnailFormat(Uri.EMPTY, 0, 0);

    private final Uri uri;
    private final int width;
    private final int height;

    public PreviewThumbnailFormat(Uri uri, int width, int height) {
        this.uri = uri;
        this.width = width;
        this.height = height;
    }

    public Uri getUri() {
        return uri;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
