// Stand-in for the Brightcove Player SDK (com.brightcove.player.mediacontroller): builds a ThumbnailDocument from timed images.
package com.brightcove.player.mediacontroller;

import java.util.List;

public interface ThumbnailDocumentCreator {
    ThumbnailDocument createThumbnailDocument(List<TimedThumbnail> thumbnails);
}
