/*
 * Records the playback defaults chosen for a stream, its audio and its subtitle as an EventData
 * object. Unlike the discover events, getMandatory writes play as the domain, with a fixed event
 * name but a caller-supplied page name. Values travel from the Builder setters through build and
 * the private constructor into fields. They are copied into the mandatory map each time
 * getMandatory runs, and getId and getVersion return constants.
 */
package app.discover.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

/**
 * Playback defaults for stream, audio and subtitles
 */
public final class PlaybackDefaultsEvent implements EventData {
  /**
   * Filled by getMandatory, which returns this same instance on each call.
   */
  private final Map<String, Object> mandatoryParams = new HashMap<>();
  private final Map<String, Object> extraParams = new HashMap<>();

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

  /**
   * audio and subtitle are plain strings stored as given, with no format check.
   */
  @NonNull
  private String audio;

  @NonNull
  private String subtitle;

  /**
   * The only optional field; when absent it still appears in the map with a null value.
   */
  @Nullable
  private String playbackSessionId;

  private PlaybackDefaultsEvent(final Builder builder) {
    pageName = builder.pageName;
    accountId = builder.accountId;
    profileId = builder.profileId;
    profileType = builder.profileType;
    streamId = builder.streamId;
    audio = builder.audio;
    subtitle = builder.subtitle;
    playbackSessionId = builder.playbackSessionId;
    // Copies the builder's extras entries into this event's own map.
    this.extraParams.putAll(builder.extras);
  }

  @Override
  public Map<String, Object> getMandatory() {
    // Only the domain differs from the discover click events' fixed values; logCategory and
    // logType stay event and click.
    mandatoryParams.put("domain", "play");
    mandatoryParams.put("logCategory", "event");
    mandatoryParams.put("logType", "click");
    mandatoryParams.put("pageName", pageName);
    mandatoryParams.put("eventName", "playback_defaults");
    mandatoryParams.put("accountId", accountId);
    mandatoryParams.put("profileId", profileId);
    mandatoryParams.put("profileType", profileType);
    mandatoryParams.put("streamId", streamId);
    mandatoryParams.put("audio", audio);
    mandatoryParams.put("subtitle", subtitle);
    mandatoryParams.put("playbackSessionId", playbackSessionId);
    return mandatoryParams;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Map<String, Object> getExtra() {
    return extraParams;
  }

  @Override
  public String getId() {
    return "13819";
  }

  @Override
  public String getVersion() {
    return "1";
  }

  /**
   * Setters only assign and return this. build does not validate, so skipping setStreamId,
   * setAudio or setSubtitle puts null into the map under that key.
   */
  public static final class Builder {
    private String pageName;

    private String accountId;

    private String profileId;

    private String profileType;

    private String streamId;

    private String audio;

    private String subtitle;

    private String playbackSessionId;

    private Map<String, Object> extras = new HashMap<>();


    public PlaybackDefaultsEvent build() {
      return new PlaybackDefaultsEvent(this);
    }

    public Builder setAccountId(@NonNull final String accountId) {
      this.accountId = accountId;
      return this;
    }
    public Builder setAudio(@NonNull final String audio) {
      this.audio = audio;
      return this;
    }
    public Builder setPageName(@NonNull final String pageName) {
      this.pageName = pageName;
      return this;
    }
    public Builder setPlaybackSessionId(@Nullable final String playbackSessionId) {
      this.playbackSessionId = playbackSessionId;
      return this;
    }
    public Builder setProfileId(@NonNull final String profileId) {
      this.profileId = profileId;
      return this;
    }
    public Builder setProfileType(@NonNull final String profileType) {
      this.profileType = profileType;
      return this;
    }
    public Builder setStreamId(@NonNull final String streamId) {
      this.streamId = streamId;
      return this;
    }
    public Builder setSubtitle(@NonNull final String subtitle) {
      this.subtitle = subtitle;
      return this;
    }
  }
}
