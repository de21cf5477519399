/*
 * Records that a hero item was shown on the discover feed page, as an EventData object. The
 * builder gathers the profile, account, asset, position, category, an optional tab and an optional
 * room id. build passes them through the private constructor, and getMandatory writes them to a
 * map beside fixed impression values, a fixed page name and a fixed event name. getId and
 * getVersion return constant strings.
 */
package app.discover.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

/**
 * Discover feed hero impression
 */
public final class FeedHeroImpressionEvent implements EventData {
  /**
   * The same map is refilled and returned on each getMandatory call.
   */
  private final Map<String, Object> mandatoryParams = new HashMap<>();
  private final Map<String, Object> extraParams = new HashMap<>();

  @NonNull
  private String profileId;

  @NonNull
  private String profileType;

  @NonNull
  private String accountId;

  @NonNull
  private String assetId;

  /**
   * A boxed Long written unchanged under the key order. No range is enforced, and an unset value
   * gives a null entry.
   */
  @NonNull
  private Long order;

  @NonNull
  private String category;

  @Nullable
  private String pageTab;

  @NonNull
  private String assetType;

  @Nullable
  private String roomId;

  private FeedHeroImpressionEvent(final Builder builder) {
    profileId = builder.profileId;
    profileType = builder.profileType;
    accountId = builder.accountId;
    assetId = builder.assetId;
    order = builder.order;
    category = builder.category;
    pageTab = builder.pageTab;
    assetType = builder.assetType;
    roomId = builder.roomId;
    // Copies the builder's extras entries into this event's own map.
    this.extraParams.putAll(builder.extras);
  }

  @Override
  public Map<String, Object> getMandatory() {
    mandatoryParams.put("domain", "discover");
    mandatoryParams.put("logCategory", "impression");
    mandatoryParams.put("logType", "impression");
    mandatoryParams.put("pageName", "page_discover_feed");
    mandatoryParams.put("eventName", "feed_hero_impression_log");
    mandatoryParams.put("profileId", profileId);
    mandatoryParams.put("profileType", profileType);
    mandatoryParams.put("accountId", accountId);
    // The asset keys are written as assetid and assettype here, in lowercase, unlike the assetId
    // and assetType keys of the click events in this package. getMandatory exposes these key
    // strings, not the field names, so their spelling must be kept when editing.
    mandatoryParams.put("assetid", assetId);
    mandatoryParams.put("order", order);
    mandatoryParams.put("category", category);
    mandatoryParams.put("pageTab", pageTab);
    mandatoryParams.put("assettype", assetType);
    mandatoryParams.put("roomId", roomId);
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
    return "5409";
  }

  @Override
  public String getVersion() {
    return "7";
  }

  /**
   * Each setter overwrites its field and returns this, so calls can be chained in any order before
   * build.
   */
  public static final class Builder {
    private String profileId;

    private String profileType;

    private String accountId;

    private String assetId;

    private Long order;

    private String category;

    private String pageTab;

    private String assetType;

    private String roomId;

    private Map<String, Object> extras = new HashMap<>();


    public FeedHeroImpressionEvent build() {
      return new FeedHeroImpressionEvent(this);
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

    public Builder setCategory(@NonNull final String category) {
      this.category = category;
      return this;
    }

    public Builder setOrder(final @NonNull Long order) {
      this.order = order;
      return this;
    }

    public Builder setPageTab(final @Nullable String pageTab) {
      this.pageTab = pageTab;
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

    public Builder setRoomId(final @Nullable String roomId) {
      this.roomId = roomId;
      return this;
    }
  }
}
