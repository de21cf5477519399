// Stand-in for the Brightcove Player SDK (com.brightcove.player.view): a view that plays a list of videos, in place of Android's
// VideoView. Its parts talk through its EventEmitter: setting a video emits SET_VIDEO / DID_SET_VIDEO
// and SET_SOURCE, start/pause/seekTo/stopPlayback emit PLAY/PAUSE/SEEK_TO/STOP, and the display
// (VideoDisplayComponent) answers with the DID_* events and the timeline. At COMPLETED the next
// video in the list, if any, is set.
package com.brightcove.player.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;

import com.brightcove.player.captioning.ClosedCaptioningController;
import com.brightcove.player.display.VideoStillDisplayComponent;
import com.brightcove.player.playback.MediaPlayback;

import com.brightcove.player.display.VideoDisplayComponent;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventEmitterImpl;
import com.brightcove.player.event.EventType;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseVideoView extends FrameLayout implements MediaController.MediaPlayerControl {
    private static final DeliveryType[] SOURCE_PREFERENCE = {DeliveryType.DASH, DeliveryType.HLS, DeliveryType.MP4, DeliveryType.UNKNOWN};

    protected EventEmitter eventEmitter;
    protected RenderView renderView;
    protected VideoDisplayComponent videoDisplay;
    private final List<Video> videos = new ArrayList<>();
    private int currentIndex = -1;
    private MediaController mediaController;
    private BrightcoveMediaController brightcoveMediaController;
    private final VideoStillDisplayComponent videoStillDisplay;
    private final ClosedCaptioningController closedCaptioningController = new ClosedCaptioningController();
    private boolean closedCaptioningRendering = true;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private final int[] listenerTokens = new int[2];

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        eventEmitter = new EventEmitterImpl();
        renderView = createRenderView(context);
        addView((View) renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
        videoDisplay = createVideoDisplay(renderView, eventEmitter);
        ImageView still = new ImageView(context);
        still.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(still, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoStillDisplay = new VideoStillDisplayComponent(still, eventEmitter);
        listenerTokens[0] = eventEmitter.on(EventType.READY_TO_PLAY, e -> {
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(null);
            }
        });
        listenerTokens[1] = eventEmitter.on(EventType.COMPLETED, e -> {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(null);
            }
            if (currentIndex + 1 < videos.size()) {
                setCurrentIndex(currentIndex + 1);
            }
        });
    }

    /** Drops the view's own listeners on its emitter (the playlist and MediaPlayer-style callbacks). */
    public void removeListeners() {
        eventEmitter.off(EventType.READY_TO_PLAY, listenerTokens[0]);
        eventEmitter.off(EventType.COMPLETED, listenerTokens[1]);
    }

    public MediaPlayback getPlayback() {
        return videoDisplay;
    }

    public VideoStillDisplayComponent getVideoStillDisplay() {
        return videoStillDisplay;
    }

    public ClosedCaptioningController getClosedCaptioningController() {
        return closedCaptioningController;
    }

    public void disableClosedCaptioningRendering() {
        closedCaptioningRendering = false;
    }

    public boolean isClosedCaptioningRenderingEnabled() {
        return closedCaptioningRendering;
    }

    /** Called (with no MediaPlayer) when a video is ready to play. */
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void clearOnPreparedListener() {
        onPreparedListener = null;
    }

    /** Called (with no MediaPlayer) when a video plays to its end. */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void clearOnCompletionListener() {
        onCompletionListener = null;
    }

    protected abstract RenderView createRenderView(Context context);

    protected VideoDisplayComponent createVideoDisplay(RenderView renderView, EventEmitter eventEmitter) {
        return new VideoDisplayComponent(renderView, eventEmitter);
    }

    /** Kept for the SDK's call order; the parts are set up in the constructor. */
    public void finishInitialization() {
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public VideoDisplayComponent getVideoDisplay() {
        return videoDisplay;
    }

    public RenderView getRenderView() {
        return renderView;
    }

    public void add(Video video) {
        add(videos.size(), video);
    }

    public void add(int index, Video video) {
        videos.add(index, video);
        if (currentIndex < 0) {
            setCurrentIndex(0);
        } else if (index <= currentIndex) {
            currentIndex++;
        }
    }

    public void addAll(Collection<Video> newVideos) {
        for (Video v : newVideos) {
            add(v);
        }
    }

    public List<Video> getList() {
        return Collections.unmodifiableList(videos);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public Video getCurrentVideo() {
        return currentIndex < 0 ? null : videos.get(currentIndex);
    }

    public void setCurrentIndex(int index) {
        if (index < 0 || index >= videos.size()) {
            return;
        }
        if (currentIndex >= 0) {
            eventEmitter.emit(EventType.WILL_CHANGE_VIDEO, properties(getCurrentVideo()));
        }
        currentIndex = index;
        Video video = videos.get(index);
        eventEmitter.emit(EventType.SET_VIDEO, properties(video));
        eventEmitter.emit(EventType.DID_SET_VIDEO, properties(video));
        Object still = video.getProperties().get("stillImageUri");
        if (still != null) {
            Map<String, Object> props = properties(video);
            props.put("stillImageUri", still);
            eventEmitter.emit(EventType.SET_VIDEO_STILL, props);
        }
        Map<String, Object> props = properties(video);
        props.put("source", selectSource(video));
        eventEmitter.emit(EventType.SET_SOURCE, props);
    }

    private static Source selectSource(Video video) {
        for (DeliveryType type : SOURCE_PREFERENCE) {
            SourceCollection collection = video.getSourceCollectionByDeliveryType(type);
            if (collection != null && !collection.getSources().isEmpty()) {
                return collection.getSources().iterator().next();
            }
        }
        return null;
    }

    private static Map<String, Object> properties(Video video) {
        Map<String, Object> props = new HashMap<>();
        props.put("video", video);
        return props;
    }

    /** Stops playback and empties the list. */
    public void clear() {
        if (isPlaying()) {
            stopPlayback();
        }
        videoDisplay.clearSource();
        videos.clear();
        currentIndex = -1;
    }

    @Override
    public void start() {
        eventEmitter.emit(EventType.PLAY, properties(getCurrentVideo()));
    }

    @Override
    public void pause() {
        eventEmitter.emit(EventType.PAUSE, properties(getCurrentVideo()));
    }

    public void stopPlayback() {
        eventEmitter.emit(EventType.STOP, properties(getCurrentVideo()));
    }

    @Override
    public void seekTo(int msec) {
        seekTo((long) msec);
    }

    public void seekTo(long msec) {
        Map<String, Object> props = properties(getCurrentVideo());
        props.put("seekPosition", msec);
        eventEmitter.emit(EventType.SEEK_TO, props);
    }

    @Override
    public boolean isPlaying() {
        return videoDisplay.isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        return (int) getCurrentPositionLong();
    }

    public long getCurrentPositionLong() {
        return videoDisplay.getPlayheadPosition();
    }

    @Override
    public int getDuration() {
        return (int) videoDisplay.getDuration();
    }

    public long getDurationLong() {
        return videoDisplay.getDuration();
    }

    public int getVideoWidth() {
        return videoDisplay.getVideoWidth();
    }

    public int getVideoHeight() {
        return videoDisplay.getVideoHeight();
    }

    @Override
    public int getBufferPercentage() {
        return 100;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    public void setMediaController(MediaController controller) {
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
        }
    }

    public MediaController getMediaController() {
        return mediaController;
    }

    public void setMediaController(BrightcoveMediaController controller) {
        brightcoveMediaController = controller;
    }

    public BrightcoveMediaController getBrightcoveMediaController() {
        return brightcoveMediaController;
    }
}
