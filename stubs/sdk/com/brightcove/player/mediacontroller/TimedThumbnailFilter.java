// Stand-in for the Brightcove Player SDK (com.brightcove.player.mediacontroller): narrows a list of preview images.
package com.brightcove.player.mediacontroller;

import java.util.List;

public interface TimedThumbnailFilter {
    TimedThumbnailFilter NO_FILTER = thumbnails -> thumbnails;

    List<TimedThumbnail> filter(List<TimedThumbnail> thumbnails);
}
