/*
 * Captures a playback pause as an EventData click record in the play domain. Builder setters
 * collect page, user, stream and title identifiers, an event source string, the watched duration
 * in seconds and an optional session id. build() copies them, and getMandatory() writes them into
 * one reused map with a fixed domain, category, log type and event name. Compared with
 * PlaybackEndEvent, it adds eventSource and playbackDurationSeconds under otherwise matching keys.
 */
package analytics.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

/**
 * 재생(pause)
 */
public final class PlaybackPauseEvent implements EventData {
  /**
   * Reused map: getMandatory() rewrites its thirteen keys and returns it, not a copy.
   */
  private final Map<String, Object> mandatory = new HashMap<>();
  private final Map<String, Object> extra = new HashMap<>();

  @NonNull
  private String pageName;
  @NonNull
  private String accountId;
  @NonNull
  private String profileId;
  @NonNull
  private String profileType;
  @NonNull
  private String streamId;
  @NonNull
  private String titleId;
  @NonNull
  private String eventSource;
  /**
   * A boxed Long, so an unset value is null rather than zero; it is stored in the map as a Long
   * object.
   */
  @NonNull
  private Long playbackDurationSeconds;
  @Nullable
  private String playbackSessionId;

  private PlaybackPauseEvent(Builder builder) {
    this.pageName = builder.pageName;
    this.accountId = builder.accountId;
    this.profileId = builder.profileId;
    this.profileType = builder.profileType;
    this.streamId = builder.streamId;
    this.titleId = builder.titleId;
    this.eventSource = builder.eventSource;
    this.playbackDurationSeconds = builder.playbackDurationSeconds;
    this.playbackSessionId = builder.playbackSessionId;
    // Always empty, since builder.extra has no setter.
    this.extra.putAll(builder.extra);
  }

  @Override
  public String getId() {
    return "12987";
  }

  @Override
  public String getVersion() {
    return "2";
  }

  @Override
  public Map<String, Object> getMandatory() {
    mandatory.put("domain", "play");
    mandatory.put("logCategory", "event");
    mandatory.put("logType", "click");
    mandatory.put("pageName", pageName);
    mandatory.put("eventName", "playback_pause");
    mandatory.put("accountId", accountId);
    mandatory.put("profileId", profileId);
    mandatory.put("profileType", profileType);
    mandatory.put("streamId", streamId);
    mandatory.put("titleId", titleId);
    mandatory.put("eventSource", eventSource);
    // Passed through as given: nothing converts units or rejects negative values, so a caller that
    // sets 90 sends exactly the Long 90.
    mandatory.put("playbackDurationSeconds", playbackDurationSeconds);
    // Optional: written as null when no session id was set.
    mandatory.put("playbackSessionId", playbackSessionId);
    return mandatory;
  }

  @Override
  public Map<String, Object> getExtra() {
    return extra;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String pageName;
    private String accountId;
    private String profileId;
    private String profileType;
    private String streamId;
    private String titleId;
    private String eventSource;
    private Long playbackDurationSeconds;
    private String playbackSessionId;
    private Map<String, Object> extra = new HashMap<>();

    public PlaybackPauseEvent build() {
      // Required fields are not checked; for example, omitting setPlaybackDurationSeconds leaves
      // the duration key mapped to null.
      return new PlaybackPauseEvent(this);
    }

    /**
     * 페이지네임
     */
    public Builder setPageName(@NonNull String pageName) {
      this.pageName = pageName;
      return this;
    }

    /**
     * 유저아이디
     */
    public Builder setAccountId(@NonNull String accountId) {
      this.accountId = accountId;
      return this;
    }

    /**
     * 프로파일 아이디
     */
    public Builder setProfileId(@NonNull String profileId) {
      this.profileId = profileId;
      return this;
    }

    public Builder setProfileType(@NonNull String profileType) {
      this.profileType = profileType;
      return this;
    }

    /**
     * 재생id
     */
    public Builder setStreamId(@NonNull String streamId) {
      this.streamId = streamId;
      return this;
    }

    /**
     * 타이틀아이디
     */
    public Builder setTitleId(@NonNull String titleId) {
      this.titleId = titleId;
      return this;
    }

    public Builder setEventSource(@NonNull String eventSource) {
      this.eventSource = eventSource;
      return this;
    }

    /**
     * 시청시간
     */
    public Builder setPlaybackDurationSeconds(@NonNull Long playbackDurationSeconds) {
      // Takes a boxed Long, so a primitive long argument is autoboxed; null is not rejected
      // despite the annotation.
      this.playbackDurationSeconds = playbackDurationSeconds;
      return this;
    }

    public Builder setPlaybackSessionId(@Nullable String playbackSessionId) {
      this.playbackSessionId = playbackSessionId;
      return this;
    }
  }
}
