/*
 * Describes one click event for the EventData interface. Callers chain Builder setters and call
 * build(), and the constructor copies every builder field into the event. getMandatory() then
 * turns those fields into a key/value map, next to fixed domain, category, log type and event name
 * values. getId() and getVersion() return constant strings. Nothing checks the @NonNull fields, so
 * any setter left uncalled is sent as a null value.
 */
package analytics.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class BannerCtaEvent implements EventData {
  /**
   * Reused on every getMandatory() call rather than rebuilt, so all callers receive this same map
   * instance.
   */
  private final Map<String, Object> mandatory = new HashMap<>();
  private final Map<String, Object> extra = new HashMap<>();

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
  @Nullable
  private String adid;
  @Nullable
  private String imageUrl;
  @Nullable
  private String feedId;
  @Nullable
  private String assetId;

  private BannerCtaEvent(Builder builder) {
    this.pageName = builder.pageName;
    this.profileId = builder.profileId;
    this.profileType = builder.profileType;
    this.accountId = builder.accountId;
    this.type = builder.type;
    this.adid = builder.adid;
    this.imageUrl = builder.imageUrl;
    this.feedId = builder.feedId;
    this.assetId = builder.assetId;
    // No Builder setter fills builder.extra, so this map starts empty; getExtra() hands it out as
    // a live, mutable map.
    this.extra.putAll(builder.extra);
  }

  @Override
  public String getId() {
    return "5912";
  }

  @Override
  public String getVersion() {
    return "5";
  }

  @Override
  public Map<String, Object> getMandatory() {
    // Each call re-puts all thirteen keys, overwriting anything a caller changed under those keys
    // in the returned map; other keys a caller added remain.
    mandatory.put("domain", "discover");
    mandatory.put("logCategory", "event");
    mandatory.put("logType", "click");
    mandatory.put("pageName", pageName);
    mandatory.put("eventName", "banner_cta");
    mandatory.put("profileId", profileId);
    mandatory.put("profileType", profileType);
    mandatory.put("accountId", accountId);
    mandatory.put("type", type);
    // Optional fields are stored even when null, since HashMap accepts null values, so every
    // instance has the same key set.
    mandatory.put("adid", adid);
    // These keys are lower case (imageurl, feedid, assetid), unlike the field names; renaming them
    // changes the emitted keys.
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

    public BannerCtaEvent build() {
      // Reads the builder's fields at this moment, so later setter calls on the same builder
      // affect only events built afterward.
      return new BannerCtaEvent(this);
    }

    /**
     * page name
     */
    public Builder setPageName(@NonNull String pageName) {
      this.pageName = pageName;
      return this;
    }

    /**
     * profile id
     */
    public Builder setProfileId(@NonNull String profileId) {
      this.profileId = profileId;
      return this;
    }

    /**
     * profile type
     */
    public Builder setProfileType(@NonNull String profileType) {
      this.profileType = profileType;
      return this;
    }

    /**
     * account_id
     */
    public Builder setAccountId(@NonNull String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder setType(@NonNull String type) {
      this.type = type;
      return this;
    }

    public Builder setAdid(@Nullable String adid) {
      this.adid = adid;
      return this;
    }

    public Builder setImageUrl(@Nullable String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }

    public Builder setFeedId(@Nullable String feedId) {
      this.feedId = feedId;
      return this;
    }

    public Builder setAssetId(@Nullable String assetId) {
      this.assetId = assetId;
      return this;
    }
  }
}
