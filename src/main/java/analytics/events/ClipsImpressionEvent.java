/*
 * Builds the payload for an impression of clips, identifying the shown assets by one id string and
 * an asset type. Values set on the Builder are copied into the event when build() runs the private
 * constructor. getMandatory writes constant domain, category and event-name keys plus the copied
 * values into a single map kept by the event, and getExtra returns a map copied from the builder.
 */
package analytics.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class ClipsImpressionEvent implements EventData {

  /**
   * The same map is refilled and returned by each getMandatory call, so callers share it and see
   * each other's changes.
   */
  private final Map<String, Object> mandatory = new HashMap<>();

  private final Map<String, Object> extra = new HashMap<>();

  @NonNull private String pageName;

  // mandatory
  @NonNull private String assetIds;

  @NonNull private String assetType;

  // user profile details
  @NonNull private String profileType;
  @NonNull private String profileId;

  // mandatory
  @NonNull private String accountId;

  private ClipsImpressionEvent(Builder builder) {
    pageName = Builder.getPageName(builder);
    assetIds = Builder.getAssetIds(builder);
    assetType = Builder.getAssetType(builder);
    profileType = Builder.getProfileType(builder);
    profileId = Builder.getProfileId(builder);
    accountId = Builder.getAccountId(builder);

    // Entry copy, not a shared reference: edits to the builder's map after build() do not affect
    // this event.
    extra.putAll(Builder.getExtra(builder));
  }

  @Override
  public String getId() {
    return "7060";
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

    // The event name is a constant, so no builder value can change it.
    mandatory.put("eventName", "clips_impression_log");

    // assetIds is one string written under the lowercase key assetids; how several ids are joined
    // into it is up to the caller.
    mandatory.put("assetids", assetIds);
    mandatory.put("assettype", assetType);

    // Null values are written as entries too, so the key set stays the same whether or not a
    // setter was called.
    mandatory.put("profileType", profileType);
    mandatory.put("profileId", profileId);

    mandatory.put("accountId", accountId);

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
    private String assetIds;
    private String assetType;
    private String profileType;
    private String profileId;
    private String accountId;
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
     * Every call constructs a separate event from the current builder state.
     */
    public ClipsImpressionEvent build() {
      return new ClipsImpressionEvent(this);
    }
  }
}
