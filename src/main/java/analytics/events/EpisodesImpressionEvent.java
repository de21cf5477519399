/*
 * Builds the payload for an impression of episodes, naming the shown assets by one id string and
 * their type. The Builder gathers values through chained setters, build() hands it to the private
 * constructor that copies them, and getMandatory combines them with constant domain, category and
 * event-name keys. One map is kept per event for the mandatory entries and another for the extra
 * entries copied from the builder.
 */
package analytics.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class EpisodesImpressionEvent implements EventData {

  /**
   * Shared result of getMandatory: each call overwrites the same keys in this map and returns the
   * map itself.
   */
  private final Map<String, Object> mandatory = new HashMap<>();

  private final Map<String, Object> extra = new HashMap<>();

  @NonNull private String pageName;

  // user profile details
  @NonNull private String profileId;
  @NonNull private String profileType;

  // mandatory
  @NonNull private String accountId;

  @NonNull private String assetIds;
  @NonNull private String assetType;

  private EpisodesImpressionEvent(Builder builder) {
    pageName = Builder.getPageName(builder);
    profileId = Builder.getProfileId(builder);
    profileType = Builder.getProfileType(builder);
    accountId = Builder.getAccountId(builder);
    assetIds = Builder.getAssetIds(builder);
    assetType = Builder.getAssetType(builder);

    // Copies entries, so the event keeps its own extra map independent of the builder's.
    extra.putAll(Builder.getExtra(builder));
  }

  @Override
  public String getId() {
    return "7061";
  }

  @Override
  public String getVersion() {
    return "3";
  }

  @Override
  public Map<String, Object> getMandatory() {
    mandatory.put("domain", "discover");
    mandatory.put("logCategory", "impression");
    mandatory.put("logType", "impression");

    mandatory.put("pageName", pageName);

    // Constant event name; the fixed keys are written first and the caller-supplied values after.
    mandatory.put("eventName", "episodes_impression_log");

    mandatory.put("profileId", profileId);
    mandatory.put("profileType", profileType);

    mandatory.put("accountId", accountId);

    // Lowercase keys assetids and assettype differ from the field names, so the payload key cannot
    // be found by searching for the field name.
    mandatory.put("assetids", assetIds);
    mandatory.put("assettype", assetType);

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
    private String assetIds;
    private String assetType;
    private Map<String, Object> extra = new HashMap<>();

    public Builder() {}

    static Map getExtra(Builder builder) {
      return builder.extra;
    }

    static String getAccountId(Builder builder) {
      return builder.accountId;
    }

    static String getAssetIds(Builder builder) {
      return builder.assetIds;
    }

    /**
     * Plain accessor used only by the enclosing class's constructor; it returns whatever was set,
     * including null.
     */
    static String getAssetType(Builder builder) {
      return builder.assetType;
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

    public Builder setAssetIds(@NonNull String assetIds) {
      this.assetIds = assetIds;
      return this;
    }

    public Builder setAssetType(@NonNull String assetType) {
      this.assetType = assetType;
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
     * Builds a new event per call; reusing the builder after changing a setter yields a second,
     * different event.
     */
    public EpisodesImpressionEvent build() {
      return new EpisodesImpressionEvent(this);
    }
  }
}
