// Stand-in for the Brightcove Player SDK (com.brightcove.player.event): the event names.
package com.brightcove.player.event;

/**
 * Only these event names are defined here, unlike the Brightcove SDK's EventType, which defines
 * many more, such as ENTER_FULL_SCREEN.
 */
public final class EventType {
    public static final String ANY = "*";
    public static final String ANALYTICS_VIDEO_ENGAGEMENT = "analyticsVideoEngagement";
    public static final String AUDIO_TRACKS = "audioTracks";
    public static final String BUFFERED_UPDATE = "bufferedUpdate";
    public static final String BUFFERING_COMPLETED = "bufferingCompleted";
    public static final String BUFFERING_STARTED = "bufferingStarted";
    public static final String CAPTIONS_LANGUAGES = "captionsLanguages";
    public static final String COMPLETED = "completed";
    public static final String DID_PAUSE = "didPause";
    public static final String DID_PLAY = "didPlay";
    public static final String DID_SEEK_TO = "didSeekTo";
    public static final String DID_SET_SOURCE = "didSetSource";
    public static final String DID_SET_VIDEO = "didSetVideo";
    public static final String DID_STOP = "didStop";
    public static final String ERROR = "error";
    public static final String PAUSE = "pause";
    public static final String PLAY = "play";
    public static final String PROGRESS = "progress";
    public static final String READY_TO_PLAY = "readyToPlay";
    public static final String SEEK_TO = "seekTo";
    public static final String SET_SOURCE = "setSource";
    public static final String SET_VIDEO = "setVideo";
    public static final String SET_VIDEO_STILL = "setVideoStill";
    public static final String SOURCE_NOT_FOUND = "sourceNotFound";
    public static final String SOURCE_NOT_PLAYABLE = "sourceNotPlayable";
    public static final String STOP = "stop";
    public static final String VIDEO_DURATION_CHANGED = "videoDurationChanged";
    public static final String VIDEO_SIZE_KNOWN = "videoSizeKnown";
    public static final String WILL_CHANGE_VIDEO = "willChangeVideo";

    private EventType() {
    }
}
