// Stand-in for the Brightcove Player SDK (com.brightcove.player.display): the display of a BrightcoveExoPlayerVideoView. The stand-in
// has no ExoPlayer engine behind it, so getExoPlayer() and getBandwidthMeter() give null; the
// timeline is kept by VideoDisplayComponent.
package com.brightcove.player.display;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.view.RenderView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class ExoPlayerVideoDisplayComponent extends VideoDisplayComponent {

    /** Debug callbacks of the playback engine. */
    public interface InfoListener {
        void onAudioDecoderInitialized(AnalyticsListener.EventTime eventTime, String decoderName, long initializedTimestampMs);

        void onAudioFormatEnabled(Format format, int trigger, long mediaTimeMs);

        void onDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

        void onDroppedFrames(int count, long elapsedMs);

        void onLoadCompleted(int dataType, long bytesLoaded, int trackType, int trackSelectionReason, Format trackFormat,
                long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs);

        void onLoadStarted(int dataType, int trackType, int trackSelectionReason, Format trackFormat,
                long mediaStartTimeMs, long mediaEndTimeMs);

        void onVideoDecoderInitialized(AnalyticsListener.EventTime eventTime, String decoderName, long initializedTimestampMs);

        void onVideoFormatEnabled(Format format, int trigger, long mediaTimeMs);

        void onBandwidthSample(int elapsedMs, long bytes, long bitrate);
    }

    private InfoListener debugListener;

    public ExoPlayerVideoDisplayComponent(RenderView renderView, EventEmitter eventEmitter) {
        super(renderView, eventEmitter);
    }

    public ExoPlayer getExoPlayer() {
        return null;
    }

    public BandwidthMeter getBandwidthMeter() {
        return null;
    }

    public void setDebugListener(InfoListener listener) {
        debugListener = listener;
    }

    public InfoListener getDebugListener() {
        return debugListener;
    }
}
