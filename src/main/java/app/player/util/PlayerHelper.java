/*
 * Static helpers that reach into a video view's ExoPlayer display component for its player or
 * bandwidth meter.
 */
package app.player.util;

import androidx.annotation.Nullable;

import com.brightcove.player.display.ExoPlayerVideoDisplayComponent;
import com.brightcove.player.view.BaseVideoView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class PlayerHelper {
    public static BandwidthMeter getBandwidthMeter(BaseVideoView baseVideoView) {
        // Expects the view's display to be an ExoPlayerVideoDisplayComponent; any other display
        // makes the cast throw.
        return ((ExoPlayerVideoDisplayComponent) baseVideoView.getVideoDisplay()).getBandwidthMeter();
    }

    @Nullable
    public static ExoPlayer getExoPlayerFromComponent(ExoPlayerVideoDisplayComponent exoPlayerVideoDisplayComponent) {
        return exoPlayerVideoDisplayComponent == null ? null : exoPlayerVideoDisplayComponent.getExoPlayer();
    }

    @Nullable
    public static ExoPlayer getExoPlayerFromView(BaseVideoView baseVideoView) {
        // A null view yields null; a non-null view's display is cast as in getBandwidthMeter.
        return baseVideoView == null ? null : ((ExoPlayerVideoDisplayComponent) baseVideoView.getVideoDisplay()).getExoPlayer();
    }
}
