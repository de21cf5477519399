/*
 * Describes a click on a list entry as a tracking record. A chained Builder collects profile,
 * account, page, asset and action values, and build() passes it to the private constructor, which
 * copies them. The tracking layer then reads getId, getVersion, getMandatory and getExtra.
 * getMandatory combines constant keys, including a fixed event name, with the copied fields.
 */
package app.analytics.event2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

public final class MyListClickEvent implements EventData {
  private final Map<String, Object> mandatoryParams = new HashMap<>();
  private final Map<String, Object> extraParams = new HashMap<>();
  @NonNull private String profileId;
  @NonNull private String profileType;
  @NonNull private String accountId;
  @NonNull private String pageName;
  @NonNull private String assetId;
  @NonNull private String action;
  /**
   * The only field marked nullable. When it is unset or set to null, getMandatory still puts the
   * assettype key, mapped to null.
   */
  @Nullable private String assetType;

  /**
   * Reached only from Builder.build(). The values are copied, and the extras map is copied entry
   * by entry.
   */
  private MyListClickEvent(Builder builder) {
    this.profileId = Builder.getProfileId(builder);
    this.profileType = Builder.getProfileType(builder);
    this.accountId = Builder.getAccountId(builder);
    this.pageName = Builder.getPageName(builder);
    this.assetId = Builder.getAssetId(builder);
    this.action = Builder.getAction(builder);
    this.assetType = Builder.getAssetType(builder);
    this.extraParams.putAll(Builder.getExtraParams(builder));
  }

  @Override
  public String getId() {
    // Constant per event type and distinct from the ids of the other event classes.
    return "5026";
  }

  @Override
  public String getVersion() {
    return "2";
  }

  @Override
  public Map<String, Object> getExtra() {
    return this.extraParams;
  }

  /**
   * Unlike ImpressionEvent, the event name here is fixed rather than taken from the builder. Each
   * call rewrites the shared map and returns the same instance.
   */
  @Override
  public Map<String, Object> getMandatory() {
    // Load Mandatory List Keys
    this.mandatoryParams.put("domain", "discover");
    this.mandatoryParams.put("logCategory", "event");
    this.mandatoryParams.put("logType", "click");
    this.mandatoryParams.put("profileId", this.profileId);
    this.mandatoryParams.put("profileType", this.profileType);
    this.mandatoryParams.put("accountId", this.accountId);
    this.mandatoryParams.put("eventName", "mylist_click");
    this.mandatoryParams.put("pageName", this.pageName);
    // The lower-case key spellings here (assetid, assettype) differ from the camel-case ones
    // above, and readers of the map must use them exactly.
    this.mandatoryParams.put("assetid", this.assetId);
    this.mandatoryParams.put("action", this.action);
    this.mandatoryParams.put("assettype", this.assetType);
    return this.mandatoryParams;
  }

  /**
   * Each setter stores its argument and returns the builder for chaining. Nothing is validated
   * before build().
   */
  public static final class Builder {
    private String profileId;
    private String profileType;
    private String accountId;
    private String pageName;
    private String assetId;
    private String action;
    private String assetType;
    private Map<String, Object> extraParams = new HashMap<>();

    public MyListClickEvent.Builder setProfileId(@NonNull String profileId) {
      this.profileId = profileId;
      return this;
    }

    public MyListClickEvent.Builder setProfileType(@NonNull String profileType) {
      this.profileType = profileType;
      return this;
    }


    public MyListClickEvent.Builder setAccountId(@NonNull String accountId) {
      this.accountId = accountId;
      return this;
    }

    public MyListClickEvent.Builder setPageName(@NonNull String pageName) {
      this.pageName = pageName;
      return this;
    }
    public MyListClickEvent.Builder setAssetId(@NonNull String assetId) {
      this.assetId = assetId;
      return this;
    }

    public MyListClickEvent.Builder setAction(@NonNull String action) {
      this.action = action;
      return this;
    }

    /**
     * Accepts null, matching the nullable assetType field.
     */
    public MyListClickEvent.Builder setAssetType(@Nullable String assetType) {
      this.assetType = assetType;
      return this;
    }

    /**
     * Builds a fresh event on each call, so later setter calls affect only events built
     * afterwards.
     */
    public MyListClickEvent build() {
      return new MyListClickEvent(this);
    }

    /**
     * Returns the builder's own map, which the constructor copies from.
     */
    static Map getExtraParams(MyListClickEvent.Builder builder) {
      return builder.extraParams;
    }

    static String getProfileId(MyListClickEvent.Builder builder) {
      return builder.profileId;
    }

    static String getProfileType(MyListClickEvent.Builder builder) {
      return builder.profileType;
    }

    static String getAccountId(MyListClickEvent.Builder builder) {
      return builder.accountId;
    }

    static String getPageName(MyListClickEvent.Builder builder) {
      return builder.pageName;
    }

    static String getAssetId(MyListClickEvent.Builder builder) {
      return builder.assetId;
    }

    static String getAction(MyListClickEvent.Builder builder) {
      return builder.action;
    }

    static String getAssetType(MyListClickEvent.Builder builder) {
      return builder.assetType;
    }
  }

  public static MyListClickEvent.Builder newBuilder() {
    return new MyListClickEvent.Builder();
  }
}
