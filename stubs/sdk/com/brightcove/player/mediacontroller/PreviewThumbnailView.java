// Stand-in for the Brightcove Player SDK (com.brightcove.player.mediacontroller): a seek bar that can show preview images while dragged.
package com.brightcove.player.mediacontroller;

import android.view.View;

import com.brightcove.player.view.BaseVideoView;

public interface PreviewThumbnailView {
    void setPreviewLoader(PreviewLoader loader);

    void attachPreviewFrameLayout(BaseVideoView videoView, BrightcoveControlBar controlBar);

    View getThumbnailView();

    void reset();
}
