// Stand-in for the Google Cast framework (com.google.android.gms.cast.framework.media): controls what the cast receiver plays in
// a session. The receiver here keeps the media the app loads and opens its stream from the play response the app sends in the
// media's custom data (rawPlayResponse.raw: the stream's duration and its text tracks), as the app's receiver application
// does; it keeps the play state, the position (running with the clock at the rate set while playing, and ending the media at
// its end), the active tracks, and tells the app's callbacks and progress listeners as these change.
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteMediaClient {
    /** Told when the receiver's media status, its media's metadata or its ad break status changes. */
    public abstract static class Callback {
        public void onStatusUpdated() {
        }

        public void onMetadataUpdated() {
        }

        public void onAdBreakStatusUpdated() {
        }
    }

    /** Told the receiver's position and the stream's duration every period while the session lasts. */
    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Callback> callbacks = new ArrayList<>();
    private final Map<ProgressListener, Runnable> ticks = new HashMap<>();
    private MediaInfo media;
    private int playerState = MediaStatus.PLAYER_STATE_IDLE;
    private int idleReason = MediaStatus.IDLE_REASON_NONE;
    private long positionMs;
    private long sinceMs;
    private double rate = 1.0;
    private long[] activeTrackIds = new long[0];
    private boolean released;

    public void registerCallback(Callback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public boolean addProgressListener(ProgressListener listener, long periodMs) {
        if (released) return false;
        removeProgressListener(listener);
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (released || ticks.get(listener) != this) return;
                checkEnded();
                listener.onProgressUpdated(getApproximateStreamPosition(), getStreamDuration());
                handler.postDelayed(this, periodMs);
            }
        };
        ticks.put(listener, tick);
        handler.postDelayed(tick, periodMs);
        return true;
    }

    public void removeProgressListener(ProgressListener listener) {
        Runnable tick = ticks.remove(listener);
        if (tick != null) handler.removeCallbacks(tick);
    }

    /** The receiver's media status; null until media is loaded. */
    public MediaStatus getMediaStatus() {
        if (media == null) return null;
        checkEnded();
        return new MediaStatus.Builder()
                .setMediaInfo(media)
                .setPlayerState(playerState)
                .setIdleReason(idleReason)
                .setStreamPosition(getApproximateStreamPosition())
                .setPlaybackRate(rate)
                .setActiveTrackIds(activeTrackIds)
                .build();
    }

    public MediaInfo getMediaInfo() {
        return media;
    }

    public int getPlayerState() {
        checkEnded();
        return playerState;
    }

    public boolean isPlaying() {
        return getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING;
    }

    public boolean isPaused() {
        return getPlayerState() == MediaStatus.PLAYER_STATE_PAUSED;
    }

    public long getStreamDuration() {
        return media == null ? 0 : media.getStreamDuration();
    }

    /** Where the receiver is in the stream now: the clock runs it on at the playback rate while it plays. */
    public long getApproximateStreamPosition() {
        long position = positionMs;
        if (playerState == MediaStatus.PLAYER_STATE_PLAYING) {
            position += (long) ((SystemClock.uptimeMillis() - sinceMs) * rate);
        }
        long duration = getStreamDuration();
        return duration > 0 ? Math.min(position, duration) : position;
    }

    /**
     * The receiver takes the media: it is loading at once (and its metadata is the new one); the load's result answers then, and
     * the stream starts (or waits, paused, without autoplay) as the receiver has opened it.
     */
    public PendingResult<Status> load(MediaInfo mediaInfo, MediaLoadOptions options) {
        if (released) return PendingResults.immediatePendingResult(Status.RESULT_INTERNAL_ERROR);
        media = opened(mediaInfo);
        activeTrackIds = options.getActiveTrackIds() == null ? new long[0] : options.getActiveTrackIds();
        rate = options.getPlaybackRate();
        positionMs = Math.max(0, options.getPlayPosition());
        playerState = MediaStatus.PLAYER_STATE_LOADING;
        idleReason = MediaStatus.IDLE_REASON_NONE;
        notifyMetadata();
        notifyStatus();
        MediaInfo loading = media;
        handler.post(() -> {
            if (released || media != loading) return;
            setState(options.getAutoplay() ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED);
        });
        return done();
    }

    public PendingResult<Status> play() {
        if (media != null && getPlayerState() == MediaStatus.PLAYER_STATE_PAUSED) setState(MediaStatus.PLAYER_STATE_PLAYING);
        return done();
    }

    public PendingResult<Status> pause() {
        if (media != null && getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING) setState(MediaStatus.PLAYER_STATE_PAUSED);
        return done();
    }

    public PendingResult<Status> seek(MediaSeekOptions options) {
        if (media == null || getPlayerState() == MediaStatus.PLAYER_STATE_IDLE) return done();
        long duration = getStreamDuration();
        positionMs = Math.max(0, duration > 0 ? Math.min(options.getPosition(), duration) : options.getPosition());
        sinceMs = SystemClock.uptimeMillis();
        if (options.getResumeState() == MediaSeekOptions.RESUME_STATE_PLAY) playerState = MediaStatus.PLAYER_STATE_PLAYING;
        if (options.getResumeState() == MediaSeekOptions.RESUME_STATE_PAUSE) playerState = MediaStatus.PLAYER_STATE_PAUSED;
        notifyStatus();
        return done();
    }

    /** Makes these the active tracks: ids of tracks the media does not have are left out. */
    public PendingResult<Status> setActiveMediaTracks(long[] trackIds) {
        if (media == null) return done();
        List<Long> known = new ArrayList<>();
        for (long id : trackIds) {
            for (MediaTrack track : tracks(media)) {
                if (track.getId() == id && !known.contains(id)) known.add(id);
            }
        }
        activeTrackIds = new long[known.size()];
        for (int i = 0; i < known.size(); i++) activeTrackIds[i] = known.get(i);
        notifyStatus();
        return done();
    }

    public PendingResult<Status> setPlaybackRate(double playbackRate) {
        if (media == null || playbackRate == rate) return done();
        positionMs = getApproximateStreamPosition();
        sinceMs = SystemClock.uptimeMillis();
        rate = playbackRate;
        notifyStatus();
        return done();
    }

    /** The session ended: no more progress; with stopCasting the receiver stops the media. */
    public void release(boolean stopCasting) {
        released = true;
        for (Runnable tick : ticks.values()) handler.removeCallbacks(tick);
        ticks.clear();
        if (stopCasting && media != null && playerState != MediaStatus.PLAYER_STATE_IDLE) {
            positionMs = getApproximateStreamPosition();
            playerState = MediaStatus.PLAYER_STATE_IDLE;
            idleReason = MediaStatus.IDLE_REASON_CANCELED;
            notifyStatus();
        }
    }

    /** The media as the receiver plays it: its stream's duration and text tracks from the play response, when it has one. */
    private static MediaInfo opened(MediaInfo mediaInfo) {
        long duration = mediaInfo.getStreamDuration();
        List<MediaTrack> tracks = tracks(mediaInfo);
        JSONObject custom = mediaInfo.getCustomData();
        JSONObject play = custom == null ? null : custom.optJSONObject("rawPlayResponse");
        String raw = play == null ? "" : play.optString("raw");
        if (!raw.isEmpty()) {
            try {
                JSONObject stream = new JSONObject(raw);
                if (stream.optLong("duration") > 0 && mediaInfo.getStreamType() != MediaInfo.STREAM_TYPE_LIVE) {
                    duration = stream.optLong("duration");
                }
                JSONArray textTracks = stream.optJSONArray("text_tracks");
                for (int i = 0; textTracks != null && i < textTracks.length(); i++) {
                    JSONObject text = textTracks.getJSONObject(i);
                    tracks.add(new MediaTrack.Builder(tracks.size() + 1, MediaTrack.TYPE_TEXT)
                            .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
                            .setContentId(text.optString("src"))
                            .setLanguage(text.optString("srclang"))
                            .setName(text.optString("label"))
                            .build());
                }
            } catch (org.json.JSONException e) {
                // A play response the receiver can't read: it plays the media as it was given.
            }
        }
        return new MediaInfo.Builder(mediaInfo.getContentId())
                .setStreamType(mediaInfo.getStreamType())
                .setContentType(mediaInfo.getContentType())
                .setMetadata(mediaInfo.getMetadata())
                .setCustomData(custom)
                .setStreamDuration(duration)
                .setMediaTracks(tracks)
                .build();
    }

    private static List<MediaTrack> tracks(MediaInfo mediaInfo) {
        return mediaInfo.getMediaTracks() == null ? new ArrayList<>() : new ArrayList<>(mediaInfo.getMediaTracks());
    }

    /** At the end of a media of known length the receiver stops, its media finished. */
    private void checkEnded() {
        long duration = getStreamDuration();
        if (playerState == MediaStatus.PLAYER_STATE_PLAYING && duration > 0 && getApproximateStreamPosition() >= duration) {
            positionMs = duration;
            playerState = MediaStatus.PLAYER_STATE_IDLE;
            idleReason = MediaStatus.IDLE_REASON_FINISHED;
            notifyStatus();
        }
    }

    private void setState(int state) {
        positionMs = getApproximateStreamPosition();
        sinceMs = SystemClock.uptimeMillis();
        playerState = state;
        notifyStatus();
    }

    private void notifyStatus() {
        for (Callback callback : new ArrayList<>(callbacks)) callback.onStatusUpdated();
    }

    private void notifyMetadata() {
        for (Callback callback : new ArrayList<>(callbacks)) callback.onMetadataUpdated();
    }

    private static PendingResult<Status> done() {
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }
}
