// Stand-in for the Brightcove Player SDK (com.brightcove.player.view): a SurfaceView render view that measures itself to the video's
// size, scaled to fit inside the space it is given.
package com.brightcove.player.view;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceView;

public class BrightcoveSurfaceView extends SurfaceView implements RenderView {
    private int videoWidth;
    private int videoHeight;

    public BrightcoveSurfaceView(Context context) {
        super(context);
    }

    @Override
    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public Surface getSurface() {
        return getHolder().getSurface();
    }

    /** Forgets the video size, so the view measures as empty until a new video sets it. */
    @Override
    public void release() {
        setVideoSize(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            if ((long) videoWidth * height > (long) width * videoHeight) {
                height = (int) ((long) width * videoHeight / videoWidth);
            } else {
                width = (int) ((long) height * videoWidth / videoHeight);
            }
        }
        setMeasuredDimension(width, height);
    }
}
