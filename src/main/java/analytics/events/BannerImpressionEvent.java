/*
 * Builds the payload for a banner impression, carrying the banner type and an event name chosen by
 * the caller. A Builder collects the values and build() hands it to the private constructor, which
 * copies them once. getMandatory then merges constant domain and category keys with those values
 * into one reused map, while getExtra returns a map copied from the builder.
 */
package analytics.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class BannerImpressionEvent implements EventData {

  /**
   * Refilled in place by every getMandatory call and returned directly, so all callers share this
   * one instance.
   */
  private final Map<String, Object> mandatory = new HashMap<>();

  private final Map<String, Object> extra = new HashMap<>();

  @NonNull private String pageName;

  // mandatory
  @NonNull private String eventName;

  // user profile details
  @NonNull private String profileId;
  @NonNull private String profileType;

  @NonNull private String bannerType;

  // mandatory
  @NonNull private String accountId;

  private BannerImpressionEvent(Builder builder) {
    pageName = Builder.getPageName(builder);
    eventName = Builder.getEventName(builder);
    profileId = Builder.getProfileId(builder);
    accountId = Builder.getAccountId(builder);
    profileType = Builder.getProfileType(builder);
    bannerType = Builder.getBannerType(builder);

    // Copies the builder's extra entries so later edits to the builder leave this event unchanged.
    extra.putAll(Builder.getExtra(builder));
  }

  @Override
  public String getId() {
    return "14370";
  }

  @Override
  public String getVersion() {
    return "1";
  }

  @Override
  public Map<String, Object> getMandatory() {
    mandatory.put("domain", "discover");
    mandatory.put("logCategory", "impression");
    mandatory.put("logType", "impression");

    mandatory.put("pageName", pageName);

    // Unlike the fixed names in the sibling events, the event name here is whatever setEventName
    // supplied, or null if it was never called.
    mandatory.put("eventName", eventName);

    mandatory.put("profileId", profileId);
    mandatory.put("accountId", accountId);
    mandatory.put("profileType", profileType);

    // Null values are kept as entries, since HashMap accepts them; a key is never dropped for lack
    // of a value.
    mandatory.put("bannerType", bannerType);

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
    private String eventName;
    private String profileId;
    private String accountId;
    private String profileType;
    private String bannerType;
    private Map<String, Object> extra = new HashMap<>();

    public Builder() {}

    static Map getExtra(Builder builder) {
      return builder.extra;
    }

    static String getAccountId(Builder builder) {
      return builder.accountId;
    }

    static String getBannerType(Builder builder) {
      return builder.bannerType;
    }

    static String getEventName(Builder builder) {
      return builder.eventName;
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

    public Builder setAccountId(@NonNull String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder setBannerType(@NonNull String bannerType) {
      this.bannerType = bannerType;
      return this;
    }

    public Builder setEventName(@NonNull String eventName) {
      this.eventName = eventName;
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

    /**
     * Returns a fresh event on each call; the builder stays usable and can build again with
     * changed values.
     */
    public BannerImpressionEvent build() {
      return new BannerImpressionEvent(this);
    }
  }
}
