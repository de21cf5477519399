package app.player;

import android.util.Size;

import androidx.annotation.Nullable;

import app.content2.SelectableAttributes;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelector;

/**
 * The content player as CpPlayerImpl and the trackers drive it: one ExoPlayer with the
 * preparing, buffering, ready and pre-roll flags kept beside it (ExoPlayerWrapper).
 */
public interface PlayerApi {

    ExoPlayer getPlayer();

    @Nullable
    TrackSelector getTrackSelector();

    void addListener(Player.Listener playerListener);

    void setMediaItem(MediaItem media);

    /** Prepares the current item; a position above 0 is sought to after preparing. */
    void prepare(long position);

    /** Prepares the current item again from where it stopped (after an error or a stop). */
    void restart();

    void play();

    /** Pauses; true also marks the player ready. */
    void pause(boolean playWhenReady);

    void stop();

    void release();

    void seekTo(long position);

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean value);

    float getVolume();

    void setVolume(float value);

    boolean isPlaying();

    boolean isEnded();

    boolean isPrepared();

    void setPrepared(boolean value);

    boolean isBuffering();

    void setBuffering(boolean value);

    boolean isReady();

    /** True while an intro or pre-roll plays on the ad player and this one is held. */
    boolean isPreRolling();

    void setPreRolling(boolean value);

    long getBufferedPosition();

    long getContentDuration();

    long getContentPosition();

    long getCurrentPosition();

    Size getVideoSize();

    /** The video, subtitle, audio and speed options of the current tracks; null before any. */
    @Nullable
    SelectableAttributes getTrackState();
}
