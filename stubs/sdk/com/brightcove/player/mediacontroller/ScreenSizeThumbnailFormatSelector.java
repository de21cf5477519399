// Stand-in for the Brightcove Player SDK (com.brightcove.player.mediacontroller): picks the widest preview format no wider than a
// quarter of the screen, else the narrowest; PreviewThumbnailFormat.EMPTY when there is none.
package com.brightcove.player.mediacontroller;

import android.content.Context;

import com.brightcove.player.captioning.PreviewThumbnailFormat;

import java.util.List;

public class ScreenSizeThumbnailFormatSelector implements PreviewThumbnailFormatSelector {
    private final int maxWidth;

    private ScreenSizeThumbnailFormatSelector(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public static ScreenSizeThumbnailFormatSelector create(Context context) {
        return new ScreenSizeThumbnailFormatSelector(context.getResources().getDisplayMetrics().widthPixels / 4);
    }

    @Override
    public PreviewThumbnailFormat select(List<PreviewThumbnailFormat> formats) {
        PreviewThumbnailFormat best = null;
        PreviewThumbnailFormat narrowest = null;
        for (PreviewThumbnailFormat f : formats) {
            if (narrowest == null || f.getWidth() < narrowest.getWidth()) {
                narrowest = f;
            }
            if (f.getWidth() <= maxWidth && (best == null || f.getWidth() > best.getWidth())) {
                best = f;
            }
        }
        return best != null ? best : narrowest != null ? narrowest : PreviewThumbnailFormat.EMPTY;
    }
}
