/*
 * Describes a successful playback start as a click event for the tracking layer behind the
 * EventData interface. A caller fills a Builder through chained with setters and calls build(),
 * whose private constructor copies every value and the builder's extra map into the event.
 * getMandatory merges those values with fixed domain, category, log type and event name entries,
 * and getId and getVersion return fixed strings.
 */
package app.analytics2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class PlaybackSuccessEvent implements EventData {
  /**
   * The Mandatory params for this event.
   */
  private final Map<String, Object> mandatoryParams = new HashMap<String, Object>();

  /**
   * The Extra params for this event.
   */
  private final Map<String, Object> extraParams = new HashMap<String, Object>();

  @NonNull
  private String pageName;

  @NonNull
  private String profileId;

  @NonNull
  private String profileType;

  @NonNull
  private String accountId;

  @NonNull
  private String streamId;

  @Nullable
  private String playType;

  /**
   * A Boolean object rather than a boolean, so the unset case stays null instead of becoming
   * false.
   */
  @Nullable
  private Boolean continueSession;

  /**
   * Sent under the key expire_seconds rather than the field's own name, and held as a String
   * rather than a number.
   */
  @Nullable
  private String expireSeconds;

  @Nullable
  private String roomId;

  @NonNull
  private String titleId;

  @NonNull
  private String assetType;

  @Nullable
  private String playbackSessionId;

  /**
   * Copying here keeps the event unchanged by setter calls made on the Builder after build().
   */
  private PlaybackSuccessEvent(Builder builder) {
    this.pageName = builder.pageName;
    this.profileId = builder.profileId;
    this.profileType = builder.profileType;
    this.accountId = builder.accountId;
    this.streamId = builder.streamId;
    this.playType = builder.playType;
    this.continueSession = builder.continueSession;
    this.expireSeconds = builder.expireSeconds;
    this.roomId = builder.roomId;
    this.titleId = builder.titleId;
    this.assetType = builder.assetType;
    this.playbackSessionId = builder.playbackSessionId;
    this.extraParams.putAll(builder.extraParams);
  }

  @Override
  public Map<String, Object> getExtra() {
    return extraParams;
  }

  @Override
  public Map<String, Object> getMandatory() {
    mandatoryParams.put("domain", "play");
    mandatoryParams.put("logCategory", "event");
    mandatoryParams.put("logType", "click");
    mandatoryParams.put("pageName", pageName);
    mandatoryParams.put("eventName", "playback_success");
    mandatoryParams.put("profileId", profileId);
    mandatoryParams.put("profileType", profileType);
    mandatoryParams.put("accountId", accountId);
    mandatoryParams.put("streamId", streamId);
    mandatoryParams.put("playType", playType);
    mandatoryParams.put("continueSession", continueSession);
    mandatoryParams.put("expire_seconds", expireSeconds);
    mandatoryParams.put("roomId", roomId);
    mandatoryParams.put("titleId", titleId);
    mandatoryParams.put("assetType", assetType);
    mandatoryParams.put("playbackSessionId", playbackSessionId);
    return mandatoryParams;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public String getId() {
    return "4447";
  }

  @Override
  public String getVersion() {
    return "12";
  }

  public static final class Builder {

    private String pageName;
    private String profileId;
    private String profileType;
    private String accountId;
    private String streamId;
    private String playType;
    private Boolean continueSession;
    private String expireSeconds;
    private String roomId;
    private String titleId;
    private String assetType;
    private String playbackSessionId;
    private Map<String, Object> extraParams = new HashMap<String, Object>();

    public Builder() {
    }

    public Builder withAccountId(@NonNull String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder withAssetType(@NonNull String assetType) {
      this.assetType = assetType;
      return this;
    }

    public Builder withContinueSession(@Nullable Boolean continueSession) {
      this.continueSession = continueSession;
      return this;
    }

    public Builder withPageName(@NonNull String pageName) {
      this.pageName = pageName;
      return this;
    }

    public Builder withPlayType(@Nullable String playType) {
      this.playType = playType;
      return this;
    }

    public Builder withPlaybackSessionId(@Nullable String playbackSessionId) {
      this.playbackSessionId = playbackSessionId;
      return this;
    }

    public Builder withProfileId(@NonNull String profileId) {
      this.profileId = profileId;
      return this;
    }

    public Builder withProfileType(@NonNull String profileType) {
      this.profileType = profileType;
      return this;
    }

    public Builder withRoomId(@Nullable String roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder withStreamId(@NonNull String streamId) {
      this.streamId = streamId;
      return this;
    }

    public Builder withTitleId(@NonNull String titleId) {
      this.titleId = titleId;
      return this;
    }

    /**
     * Each call builds a new event from the builder's current values.
     */
    public PlaybackSuccessEvent build() {
      return new PlaybackSuccessEvent(this);
    }
  }
}
