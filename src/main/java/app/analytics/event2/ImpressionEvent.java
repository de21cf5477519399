/*
 * Builds an impression record for the tracking layer. Callers fill a Builder through chained
 * setters, and build() hands it to the private constructor, which copies every value once. The
 * tracking side then reads a constant id and version plus two maps: getMandatory for the fixed and
 * per-event keys, and getExtra for the copied extra entries. getMandatory rewrites its cached map
 * on each call, so the values it returns reflect the fields at the time of that call.
 */
package app.analytics.event2;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

public final class ImpressionEvent implements EventData {
  /**
   * Filled by getMandatory, which returns this same instance on every call.
   */
  private final Map<String, Object> mandatoryParams = new HashMap<>();
  /**
   * Holds a copy of the builder's extras, so changing the builder after build() does not reach
   * this event.
   */
  private final Map<String, Object> extraParams = new HashMap<>();
  @NonNull private String pageName;
  @NonNull private String eventName;
  @NonNull private String profileId;
  @NonNull private String profileType;
  @NonNull private String accountId;
  @NonNull private String assetIds;
  @NonNull private Long pagerank;
  @NonNull private String sourceType;
  @NonNull
  private String assetTypes;

  /**
   * Only reached through Builder.build(). It reads each builder field through the static accessors
   * and stores the values as they are.
   */
  private ImpressionEvent(Builder builder) {
    this.pageName = Builder.getPageName(builder);
    this.eventName = Builder.getEventName(builder);
    this.profileId = Builder.getProfileId(builder);
    this.profileType = Builder.getProfileType(builder);
    this.accountId = Builder.getAccountId(builder);
    this.assetIds = Builder.getAssetIds(builder);
    this.pagerank = Builder.getPagerank(builder);
    this.sourceType = Builder.getSourceType(builder);
    this.assetTypes = Builder.getAssetTypes(builder);
    this.extraParams.putAll(Builder.getExtraParams(builder));
  }

  @Override
  public String getId() {
    // Constant for every instance of this event type, unlike the per-event values in the maps.
    return "5025";
  }

  @Override
  public String getVersion() {
    return "3";
  }

  @Override
  public Map<String, Object> getExtra() {
    return this.extraParams;
  }

  /**
   * Puts three constant keys plus one key per field, overwriting the previous call's values, then
   * returns the shared map. For example, with pagerank 3 set, the map holds 3 under the key
   * pagerank.
   */
  @Override
  public Map<String, Object> getMandatory() {
    // Load Mandatory List Keys
    this.mandatoryParams.put("domain", "discover");
    this.mandatoryParams.put("logCategory", "impression");
    this.mandatoryParams.put("logType", "impression");
    this.mandatoryParams.put("pageName", this.pageName);
    this.mandatoryParams.put("eventName", this.eventName);
    this.mandatoryParams.put("profileId", this.profileId);
    this.mandatoryParams.put("profileType", this.profileType);
    this.mandatoryParams.put("accountId", this.accountId);
    // Map keys are case-sensitive. This key and the next three use lower-case names, unlike the
    // camel-case keys above, and a reader must use these exact spellings.
    this.mandatoryParams.put("assetids", this.assetIds);
    this.mandatoryParams.put("pagerank", this.pagerank);
    this.mandatoryParams.put("sourcetype", this.sourceType);
    this.mandatoryParams.put("assettypes", this.assetTypes);
    return this.mandatoryParams;
  }

  /**
   * Mutable holder for the values. Each setter stores its argument and returns this, so calls can
   * be chained before build().
   */
  public static final class Builder {
    private String pageName;
    private String eventName;
    private String profileId;
    private String profileType;
    private String accountId;
    private String assetIds;
    private Long pagerank;
    private String sourceType;
    private String assetTypes;

    private Map<String, Object> extraParams = new HashMap<>();

    public Builder setPageName(@NonNull String pageName) {
      this.pageName = pageName;
      return this;
    }

    public Builder setEventName(@NonNull String eventName) {
      this.eventName = eventName;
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

    public Builder setAccountId(@NonNull String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder setAssetIds(@NonNull String assetId) {
      this.assetIds = assetId;
      return this;
    }

    public Builder setPagerank(@NonNull Long pagerank) {
      this.pagerank = pagerank;
      return this;
    }

    public Builder setSourceType(@NonNull String sourceType) {
      this.sourceType = sourceType;
      return this;
    }

    public Builder setAssetTypes(@NonNull String assetTypes) {
      this.assetTypes = assetTypes;
      return this;
    }

    /**
     * Each call creates a new event from the builder's current values, so one builder can produce
     * several events.
     */
    public ImpressionEvent build() {
      return new ImpressionEvent(this);
    }

    /**
     * Raw Map type, which the constructor's putAll accepts without a type check.
     */
    static Map getExtraParams(Builder builder) {
      return builder.extraParams;
    }

    static String getPageName(Builder builder) {
      return builder.pageName;
    }

    static String getEventName(Builder builder) {
      return builder.eventName;
    }

    static String getProfileId(Builder builder) {
      return builder.profileId;
    }

    static String getProfileType(Builder builder) {
      return builder.profileType;
    }

    static String getAccountId(Builder builder) {
      return builder.accountId;
    }

    static String getAssetIds(Builder builder) {
      return builder.assetIds;
    }

    static String getAssetTypes(Builder builder) {
      return builder.assetTypes;
    }

    static Long getPagerank(Builder builder) {
      return builder.pagerank;
    }

    static String getSourceType(Builder builder) {
      return builder.sourceType;
    }
  }

  /**
   * Entry point for callers, equivalent to new Builder().
   */
  public static ImpressionEvent.Builder newBuilder() {
    return new ImpressionEvent.Builder();
  }
}
