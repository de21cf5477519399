// Stand-in for the Brightcove Player SDK (com.brightcove.player.mediacontroller): the preview images of a video, by time.
package com.brightcove.player.mediacontroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ThumbnailDocument {
    public static final ThumbnailDocument EMPTY = new ThumbnailDocument(Collections.emptyList());

    private final List<TimedThumbnail> thumbnails;

    public ThumbnailDocument(List<TimedThumbnail> thumbnails) {
        this.thumbnails = new ArrayList<>(thumbnails);
    }

    public List<TimedThumbnail> getThumbnails() {
        return thumbnails;
    }

    /** The image whose span holds the position, or null. */
    public TimedThumbnail getThumbnailAt(long positionMs) {
        for (TimedThumbnail t : thumbnails) {
            if (positionMs >= t.getFromMs() && positionMs < t.getToMs()) {
                return t;
            }
        }
        return null;
    }
}
