// Stand-in for the Brightcove Player SDK (com.brightcove.player.display): the display of a BrightcoveExoPlayerVideoView. The stand-in
// decodes nothing: the timeline is kept by VideoDisplayComponent. getExoPlayer() gives a served ExoPlayer with no media, which
// keeps what the app sets on it (volume, playback parameters, track selection parameters); the timeline runs at its speed. The peak
// bitrate caps its track selection's video bitrate. getBandwidthMeter() gives null.
package com.brightcove.player.display;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.view.RenderView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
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
    private ExoPlayer exoPlayer;

    public ExoPlayerVideoDisplayComponent(RenderView renderView, EventEmitter eventEmitter) {
        super(renderView, eventEmitter);
    }

    public ExoPlayer getExoPlayer() {
        if (exoPlayer == null) {
            exoPlayer = new ExoPlayer.Builder(((android.view.View) getRenderView()).getContext()).build();
            exoPlayer.addListener(new Player.Listener() {
                @Override
                public void onPlaybackParametersChanged(PlaybackParameters parameters) {
                    setPlaybackSpeed(parameters.speed);
                }
            });
        }
        return exoPlayer;
    }

    @Override
    public void destroyPlayer() {
        super.destroyPlayer();
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /** Caps the video bitrate the player selects; 0 lifts the cap. */
    public void setPeakBitrate(int peakBitrate) {
        ExoPlayer player = getExoPlayer();
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                .setMaxVideoBitrate(peakBitrate == 0 ? Integer.MAX_VALUE : peakBitrate).build());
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
