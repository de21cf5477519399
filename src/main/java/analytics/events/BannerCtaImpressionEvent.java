/*
 * Builds the analytics payload for an impression of a banner call-to-action. A caller fills a
 * Builder through chained setters, and build() passes it to the private constructor, which copies
 * each value into the new event. Through EventData the event then exposes a fixed id and version,
 * a mandatory map that joins constant category keys with the copied values, and an extra map
 * copied from the builder.
 */
package analytics.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class BannerCtaImpressionEvent implements EventData {

  /**
   * Reused across calls: getMandatory refills this same map and returns it directly, so every
   * caller gets one shared instance and any change a caller makes stays in it.
   */
  private final Map<String, Object> mandatory = new HashMap<>();

  /**
   * Filled once in the constructor from the builder's extra map; entries are copied, so later
   * changes to the builder's map never reach this event.
   */
  private final Map<String, Object> extra = new HashMap<>();

  @NonNull private String pageName;

  // user profile details
  @NonNull private String profileId;
  @NonNull private String profileType;

  // mandatory
  @NonNull private String accountId;

  @NonNull private String type;
  @Nullable private String adid;
  @Nullable private String imageUrl;
  @Nullable private String feedId;
  @Nullable private String assetId;

  private BannerCtaImpressionEvent(Builder builder) {
    pageName = Builder.getPageName(builder);
    profileId = Builder.getProfileId(builder);
    profileType = Builder.getProfileType(builder);
    accountId = Builder.getAccountId(builder);
    type = Builder.getType(builder);
    adid = Builder.getAdid(builder);
    imageUrl = Builder.getImageUrl(builder);
    feedId = Builder.getFeedId(builder);
    assetId = Builder.getAssetId(builder);

    // putAll copies the entries, so the event and builder hold separate maps, while the value
    // objects themselves are shared.
    extra.putAll(Builder.getExtra(builder));
  }

  @Override
  public String getId() {
    // Fixed identifier of this event kind, paired with getVersion; both are returned as strings.
    return "5913";
  }

  @Override
  public String getVersion() {
    return "5";
  }

  @Override
  public Map<String, Object> getMandatory() {
    // The three category keys and the event name are constants; only the remaining entries come
    // from the built fields.
    mandatory.put("domain", "discover");
    mandatory.put("logCategory", "impression");
    mandatory.put("logType", "impression");

    mandatory.put("pageName", pageName);

    mandatory.put("eventName", "banner_cta_impression_log");

    mandatory.put("profileId", profileId);
    mandatory.put("profileType", profileType);

    mandatory.put("accountId", accountId);

    mandatory.put("type", type);
    // Nullable fields are still put, so an unset adid appears as a key with a null value, which
    // HashMap allows, rather than being left out.
    mandatory.put("adid", adid);
    // These keys are lowercase (imageurl, feedid, assetid) while the fields are camel case;
    // renaming a field does not change the key, but editing the key changes the emitted payload.
    mandatory.put("imageurl", imageUrl);
    mandatory.put("feedid", feedId);
    mandatory.put("assetid", assetId);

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
    private String profileId;
    private String profileType;
    private String accountId;
    private String type;
    private String adid;
    private String imageUrl;
    private String feedId;
    private String assetId;
    private Map<String, Object> extra = new HashMap<>();

    public Builder() {}

    /**
     * Raw Map return type; the constructor's putAll accepts it unchecked into Map<String, Object>.
     */
    static Map getExtra(Builder builder) {
      return builder.extra;
    }

    static String getAccountId(Builder builder) {
      return builder.accountId;
    }

    static String getAdid(Builder builder) {
      return builder.adid;
    }

    static String getAssetId(Builder builder) {
      return builder.assetId;
    }

    static String getFeedId(Builder builder) {
      return builder.feedId;
    }

    static String getImageUrl(Builder builder) {
      return builder.imageUrl;
    }

    static String getPageName(Builder builder) {
      return builder.pageName;
    }

    static String getProfileId(Builder builder) {
      return builder.profileId;
    }

    static String getProfileType(Builder builder) {
      return builder.profileType;
    }

    static String getType(Builder builder) {
      return builder.type;
    }

    public Builder setAccountId(@NonNull String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder setAdid(@Nullable String adid) {
      this.adid = adid;
      return this;
    }

    public Builder setAssetId(@Nullable String assetId) {
      this.assetId = assetId;
      return this;
    }

    public Builder setFeedId(@Nullable String feedId) {
      this.feedId = feedId;
      return this;
    }

    public Builder setImageUrl(@Nullable String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }

    public Builder setPageName(@NonNull String pageName) {
      this.pageName = pageName;
      return this;
    }

    public Builder setProfileId(@NonNull String profileId) {
      this.profileId = profileId;
      return this;
    }

    public Builder setProfileType(@NonNull String profileType) {
      this.profileType = profileType;
      return this;
    }

    public Builder setType(@NonNull String type) {
      this.type = type;
      return this;
    }

    /**
     * Each call makes a new event from the builder's current values, so one builder can produce
     * several events.
     */
    public BannerCtaImpressionEvent build() {
      return new BannerCtaImpressionEvent(this);
    }
  }
}
