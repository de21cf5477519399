// Stand-in for the Brightcove Player SDK (com.brightcove.player.display): shows a video's still image (SET_VIDEO_STILL, property
// "stillImageUri") until it plays, unless a listener prevented the event's default handling.
package com.brightcove.player.display;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.bumptech.glide.Glide;

public class VideoStillDisplayComponent extends AbstractComponent {
    private final ImageView stillView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public VideoStillDisplayComponent(ImageView stillView, EventEmitter eventEmitter) {
        super(eventEmitter, VideoStillDisplayComponent.class);
        this.stillView = stillView;
        stillView.setVisibility(View.GONE);
        addListener(EventType.SET_VIDEO_STILL, event -> handler.post(() -> {
            Object uri = event.properties.get("stillImageUri");
            if (!event.isPrevented() && uri != null) {
                stillView.setVisibility(View.VISIBLE);
                Glide.with(stillView).load(Uri.parse(uri.toString())).into(stillView);
            }
        }));
        addListener(EventType.DID_PLAY, event -> stillView.setVisibility(View.GONE));
        addListener(EventType.WILL_CHANGE_VIDEO, event -> stillView.setVisibility(View.GONE));
    }
}
