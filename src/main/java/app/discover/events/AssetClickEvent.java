/*
 * Packages one asset click as an EventData record. Callers chain Builder setters and call build,
 * and the private constructor copies every builder field into the event. getMandatory turns those
 * fields into a key-value map with fixed domain, logCategory and logType values. getExtra, getId
 * and getVersion return the extra map and constant identifier and version strings. Neither the
 * builder nor the constructor checks the @NonNull fields, so a required setter that was never
 * called leaves null in the map.
 */
package app.discover.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class AssetClickEvent implements EventData {
  /**
   * Stays empty until getMandatory first runs, and the same instance is returned on every call.
   */
  private final Map<String, Object> mandatoryParams = new HashMap<>();
  /**
   * Holds this event's own copy of the builder's extras entries, returned as is by getExtra.
   */
  private final Map<String, Object> extraParams = new HashMap<>();

  @NonNull
  private String pageName;

  @NonNull
  private String eventName;

  @NonNull
  private String accountId;

  @NonNull
  private String profileId;

  @NonNull
  private String profileType;

  @NonNull
  private String assetId;

  @NonNull
  private String assetType;

  /**
   * verticalOrder and the three fields below are optional. When unset they are still written to
   * the map under their keys with a null value, because HashMap accepts null values.
   */
  @Nullable
  private Long verticalOrder;

  @Nullable
  private String eventSection;

  @Nullable
  private String playbackSessionId;

  @Nullable
  private String playbackType;

  private AssetClickEvent(final Builder builder) {
    pageName = builder.pageName;
    eventName = builder.eventName;
    accountId = builder.accountId;
    profileId = builder.profileId;
    profileType = builder.profileType;
    assetId = builder.assetId;
    assetType = builder.assetType;
    verticalOrder = builder.verticalOrder;
    eventSection = builder.eventSection;
    playbackSessionId = builder.playbackSessionId;
    playbackType = builder.playbackType;
    // putAll copies the entries, so changing the builder's extras map after build does not affect
    // this event.
    this.extraParams.putAll(builder.extras);
  }

  @Override
  public Map<String, Object> getMandatory() {
    // Each call re-puts every key with the current field value, so repeated calls give the same
    // content. Keys a caller added to the returned map stay in it.
    mandatoryParams.put("domain", "discover");
    mandatoryParams.put("logCategory", "event");
    mandatoryParams.put("logType", "click");
    mandatoryParams.put("pageName", pageName);
    mandatoryParams.put("eventName", eventName);
    mandatoryParams.put("accountId", accountId);
    mandatoryParams.put("profileId", profileId);
    mandatoryParams.put("profileType", profileType);
    mandatoryParams.put("assetId", assetId);
    mandatoryParams.put("assetType", assetType);
    mandatoryParams.put("verticalOrder", verticalOrder);
    mandatoryParams.put("eventSection", eventSection);
    mandatoryParams.put("playbackSessionId", playbackSessionId);
    mandatoryParams.put("playbackType", playbackType);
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
    // A fixed identifier string shared by every AssetClickEvent instance; getVersion likewise
    // returns a constant.
    return "12578";
  }

  @Override
  public String getVersion() {
    return "1";
  }

  /**
   * Each setter stores one value and returns this for chaining, and calling a setter twice keeps
   * the last value. build can be called more than once, and each call yields a separate event with
   * its own maps.
   */
  public static final class Builder {
    private String pageName;

    private String eventName;

    private String accountId;

    private String profileId;

    private String profileType;

    private String assetId;

    private String assetType;

    private Long verticalOrder;

    private String eventSection;

    private String playbackSessionId;

    private String playbackType;

    private Map<String, Object> extras = new HashMap<>();


    public AssetClickEvent build() {
      return new AssetClickEvent(this);
    }

    public Builder setAccountId(@NonNull final String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder setAssetId(@NonNull final String assetId) {
      this.assetId = assetId;
      return this;
    }

    public Builder setAssetType(@NonNull final String assetType) {
      this.assetType = assetType;
      return this;
    }

    public Builder setEventName(@NonNull final String eventName) {
      this.eventName = eventName;
      return this;
    }

    public Builder setEventSection(final @Nullable String eventSection) {
      this.eventSection = eventSection;
      return this;
    }

    public Builder setPageName(@NonNull final String pageName) {
      this.pageName = pageName;
      return this;
    }

    public Builder setPlaybackSessionId(final @Nullable String playbackSessionId) {
      this.playbackSessionId = playbackSessionId;
      return this;
    }

    public Builder setPlaybackType(final @Nullable String playbackType) {
      this.playbackType = playbackType;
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

    public Builder setVerticalOrder(final @Nullable Long verticalOrder) {
      this.verticalOrder = verticalOrder;
      return this;
    }
  }
}
