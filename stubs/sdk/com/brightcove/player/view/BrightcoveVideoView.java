// Stand-in for the Brightcove Player SDK (com.brightcove.player.view): a BaseVideoView drawing on a BrightcoveSurfaceView.
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;

public class BrightcoveVideoView extends BaseVideoView {
    public BrightcoveVideoView(Context context) {
        super(context);
    }

    public BrightcoveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrightcoveVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected RenderView createRenderView(Context context) {
        return new BrightcoveSurfaceView(context);
    }
}
