// Stand-in for the Brightcove Player SDK (com.brightcove.player.mediacontroller): shows the preview image for a position.
package com.brightcove.player.mediacontroller;

import android.widget.ImageView;

public interface PreviewLoader {
    void setThumbnailDocument(ThumbnailDocument document);

    void loadPreview(long positionMs, ImageView target);
}
