// Stand-in for the Brightcove Player SDK (com.brightcove.player.mediacontroller): picks one of a video's preview image formats.
package com.brightcove.player.mediacontroller;

import com.brightcove.player.captioning.PreviewThumbnailFormat;

import java.util.List;

public interface PreviewThumbnailFormatSelector {
    PreviewThumbnailFormat select(List<PreviewThumbnailFormat> formats);
}
