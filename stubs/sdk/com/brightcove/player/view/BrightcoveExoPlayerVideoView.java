// Stand-in for the Brightcove Player SDK (com.brightcove.player.view): the video view whose display is an ExoPlayerVideoDisplayComponent.
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;

import com.brightcove.player.display.ExoPlayerVideoDisplayComponent;
import com.brightcove.player.display.VideoDisplayComponent;
import com.brightcove.player.event.EventEmitter;

public class BrightcoveExoPlayerVideoView extends BrightcoveVideoView {
    public BrightcoveExoPlayerVideoView(Context context) {
        super(context);
    }

    public BrightcoveExoPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrightcoveExoPlayerVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected VideoDisplayComponent createVideoDisplay(RenderView renderView, EventEmitter eventEmitter) {
        return new ExoPlayerVideoDisplayComponent(renderView, eventEmitter);
    }
}
