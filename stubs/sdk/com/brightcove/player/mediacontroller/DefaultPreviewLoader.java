// Stand-in for the Brightcove Player SDK (com.brightcove.player.mediacontroller): loads preview images with Glide.
package com.brightcove.player.mediacontroller;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class DefaultPreviewLoader implements PreviewLoader {
    private volatile ThumbnailDocument document = ThumbnailDocument.EMPTY;

    public static DefaultPreviewLoader createDefault(Context context) {
        return new DefaultPreviewLoader();
    }

    @Override
    public void setThumbnailDocument(ThumbnailDocument document) {
        this.document = document == null ? ThumbnailDocument.EMPTY : document;
    }

    @Override
    public void loadPreview(long positionMs, ImageView target) {
        TimedThumbnail thumbnail = document.getThumbnailAt(positionMs);
        if (thumbnail == null) {
            target.setImageDrawable(null);
        } else {
            Glide.with(target).load(thumbnail.getUri()).into(target);
        }
    }
}
