/*
 * Describes one playback live status impression for the tracking layer behind the EventData
 * interface. A caller sets values on a Builder through its chained with setters and calls build(),
 * whose private constructor copies them and the builder's extra map into the event. getMandatory
 * merges those values with fixed domain, category, log type and event name entries, and getId and
 * getVersion return fixed strings.
 */
package app.analytics2;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class PlaybackLiveStatusEvent implements EventData {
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
  private String type;

  @NonNull
  private String status;

  @NonNull
  private String assetId;

  @NonNull
  private String assetType;

  /**
   * Copying here means setter calls made on the Builder after build() leave this event unchanged.
   */
  private PlaybackLiveStatusEvent(Builder builder) {
    this.pageName = builder.pageName;
    this.profileId = builder.profileId;
    this.profileType = builder.profileType;
    this.accountId = builder.accountId;
    this.type = builder.type;
    this.status = builder.status;
    this.assetId = builder.assetId;
    this.assetType = builder.assetType;
    this.extraParams.putAll(builder.extraParams);
  }

  @Override
  public Map<String, Object> getExtra() {
    return extraParams;
  }

  @Override
  public Map<String, Object> getMandatory() {
    // Puts all twelve entries again on each call; a field never set on the builder is stored as a
    // key with a null value, since neither build() nor this method checks it.
    mandatoryParams.put("domain", "play");
    mandatoryParams.put("logCategory", "impression");
    mandatoryParams.put("logType", "impression");
    mandatoryParams.put("pageName", pageName);
    mandatoryParams.put("eventName", "playback_live_status");
    mandatoryParams.put("profileId", profileId);
    mandatoryParams.put("profileType", profileType);
    mandatoryParams.put("accountId", accountId);
    mandatoryParams.put("type", type);
    mandatoryParams.put("status", status);
    mandatoryParams.put("assetId", assetId);
    mandatoryParams.put("assetType", assetType);
    return mandatoryParams;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public String getId() {
    return "5314";
  }

  @Override
  public String getVersion() {
    return "4";
  }

  public static final class Builder {

    private String pageName;
    private String profileId;
    private String profileType;
    private String accountId;
    private String type;
    private String status;
    private String assetId;
    private String assetType;
    private Map<String, Object> extraParams = new HashMap<String, Object>();

    public Builder() {
    }

    public Builder withAccountId(@NonNull String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder withAssetId(@NonNull String assetId) {
      this.assetId = assetId;
      return this;
    }

    public Builder withAssetType(@NonNull String assetType) {
      this.assetType = assetType;
      return this;
    }

    public Builder withPageName(@NonNull String pageName) {
      this.pageName = pageName;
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

    public Builder withStatus(@NonNull String status) {
      this.status = status;
      return this;
    }

    public Builder withType(@NonNull String type) {
      this.type = type;
      return this;
    }

    /**
     * Each call builds a new event from the builder's current values.
     */
    public PlaybackLiveStatusEvent build() {
      return new PlaybackLiveStatusEvent(this);
    }
  }
}
