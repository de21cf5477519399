// Stand-in for the Brightcove Player SDK (com.brightcove.player.mediacontroller): orders the timed images by start time.
package com.brightcove.player.mediacontroller;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class DefaultThumbnailDocumentCreator implements ThumbnailDocumentCreator {
    @Override
    public ThumbnailDocument createThumbnailDocument(List<TimedThumbnail> thumbnails) {
        List<TimedThumbnail> sorted = new ArrayList<>(thumbnails);
        sorted.sort(Comparator.comparingLong(TimedThumbnail::getFromMs));
        return new ThumbnailDocument(sorted);
    }
}
