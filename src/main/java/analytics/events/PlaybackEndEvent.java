/*
 * Captures the end of a playback as an EventData click record in the play domain. Builder setters
 * collect page, account, profile, stream and title identifiers, plus an optional playback session
 * id. build() copies them into the event, and getMandatory() writes them, with a fixed event name,
 * into one reused map.
 */
package analytics.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

/**
 * 재생(end)
 */
public final class PlaybackEndEvent implements EventData {
  /**
   * Returned directly by getMandatory(), so callers share this instance and can change it.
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
  @Nullable
  private String playbackSessionId;

  private PlaybackEndEvent(Builder builder) {
    this.pageName = builder.pageName;
    this.accountId = builder.accountId;
    this.profileId = builder.profileId;
    this.profileType = builder.profileType;
    this.streamId = builder.streamId;
    this.titleId = builder.titleId;
    this.playbackSessionId = builder.playbackSessionId;
    // builder.extra has no setter and is always empty here.
    this.extra.putAll(builder.extra);
  }

  @Override
  public Map<String, Object> getMandatory() {
    // The domain is play here, unlike the discover events, and eventName is fixed below, so the
    // caller can change neither.
    mandatory.put("domain", "play");
    mandatory.put("logCategory", "event");
    mandatory.put("logType", "click");
    mandatory.put("pageName", pageName);
    mandatory.put("eventName", "playback_end");
    mandatory.put("accountId", accountId);
    mandatory.put("profileId", profileId);
    mandatory.put("profileType", profileType);
    mandatory.put("streamId", streamId);
    // The key is titleId in camel case, while DiscoverTitleDetailEvent sends titleid, so the two
    // events use different keys for the title.
    mandatory.put("titleId", titleId);
    // The session id is optional; when it is unset, the key is still written with a null value.
    mandatory.put("playbackSessionId", playbackSessionId);
    return mandatory;
  }

  @Override
  public Map<String, Object> getExtra() {
    return extra;
  }

  @Override
  public String getId() {
    return "12988";
  }

  @Override
  public String getVersion() {
    return "2";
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
    private String playbackSessionId;
    private Map<String, Object> extra = new HashMap<>();

    public PlaybackEndEvent build() {
      // No checks run, so required identifiers left unset end up as null map values.
      return new PlaybackEndEvent(this);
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

    public Builder setPlaybackSessionId(@Nullable String playbackSessionId) {
      this.playbackSessionId = playbackSessionId;
      return this;
    }
  }
}
