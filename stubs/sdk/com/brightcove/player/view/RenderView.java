// Stand-in for the Brightcove Player SDK (com.brightcove.player.view): the surface a video is drawn on.
package com.brightcove.player.view;

import android.view.Surface;

public interface RenderView {
    void setVideoSize(int width, int height);

    int getVideoWidth();

    int getVideoHeight();

    Surface getSurface();

    void release();
}
