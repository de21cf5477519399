/*
 * Builds a click record for a recommended item. The record carries the page, profile and account,
 * the recommendation id, the clicked asset's id and type, and its horizontal and vertical
 * positions. Values flow from the Builder through build() into a private constructor that copies
 * them once. getMandatory() merges them with four fixed labels (domain, log category, log type,
 * eventName reco_click) into one reused map. getExtra() returns the extras copied from the
 * builder.
 */
package app.discover.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class RecoClickEvent implements EventData {
  private final Map<String, Object> extr;
  private final Map<String, Object> mand;
  @NonNull
  private String pageName;
  @NonNull
  private String profileId;
  @NonNull
  private String profileType;
  @NonNull
  private String accountId;
  @NonNull
  private String recoId;
  @NonNull
  private String assetId;
  /**
   * Boxed Long, like verticalOrder, so a position that was never set stays null rather than zero.
   */
  @NonNull
  private Long horizontalOrder;
  @NonNull
  private String assetType;
  @NonNull
  private Long verticalOrder;

  /**
   * Copies the nine builder fields and the extras into this event, so later edits to the builder
   * do not change it.
   */
  private RecoClickEvent(Builder builder) {
    this.mand = new HashMap<>();
    this.extr = new HashMap<>();
    this.pageName = Builder.getPageName(builder);
    this.profileId = Builder.getProfileId(builder);
    this.profileType = Builder.getProfileType(builder);
    this.accountId = Builder.getAccountId(builder);
    this.recoId = Builder.getRecoId(builder);
    this.assetId = Builder.getAssetId(builder);
    this.horizontalOrder = Builder.getHorizontalOrder(builder);
    this.assetType = Builder.getAssetType(builder);
    this.verticalOrder = Builder.getVerticalOrder(builder);
    this.extr.putAll(Builder.getExtraParams(builder));
  }

  @Override
  public String getId() {
    return "4472";
  }

  @Override
  public String getVersion() {
    return "8";
  }

  /**
   * Each call overwrites the same thirteen keys in the shared map and returns that map; unset
   * fields go in as null, since HashMap permits null values.
   */
  @Override
  public Map<String, Object> getMandatory() {
    this.mand.put("domain", "discover");
    this.mand.put("logCategory", "event");
    this.mand.put("logType", "click");
    this.mand.put("pageName", this.pageName);
    this.mand.put("eventName", "reco_click");
    this.mand.put("profileId", this.profileId);
    this.mand.put("profileType",this.profileType);
    this.mand.put("accountId", this.accountId);
    // recoid, assetid, horizontalorder and assettype are written in lowercase, while the vertical
    // position below keeps camel case as verticalOrder. Readers must match each spelling exactly.
    this.mand.put("recoid",this.recoId);
    this.mand.put("assetid",this.assetId);
    this.mand.put("horizontalorder",this.horizontalOrder);
    this.mand.put("assettype",this.assetType);
    this.mand.put("verticalOrder",this.verticalOrder);
    return mand;
  }

  @Override
  public Map<String, Object> getExtra() {
    return this.extr;
  }

  /**
   * Chainable holder with no validation; every value not set reaches the event as null.
   */
  public static final class Builder {
    private Map<String, Object> extraParams;
    private String pageName;
    private String profileId;
    private String profileType;
    private String accountId;
    private String recoId;
    private String assetId;
    private Long horizontalOrder;
    private String assetType;
    private Long verticalOrder;

    public Builder(){
      extraParams = new HashMap<>();
    }


    public RecoClickEvent build() {
      return new RecoClickEvent(this);
    }
    public Builder setAccountId(@NonNull String accountId) {
      this.accountId = accountId;
      return this;
    }
    public Builder setAssetId(@NonNull String assetId) {
      this.assetId = assetId;
      return this;
    }
    public Builder setAssetType(@NonNull String assetType) {
      this.assetType = assetType;
      return this;
    }
    /**
     * Takes a boxed Long, so an int such as 0 must be passed as 0L.
     */
    public Builder setHorizontalOrder(@NonNull Long horizontalOrder) {
      this.horizontalOrder = horizontalOrder;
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

    public Builder setRecoId(@NonNull String recoId) {
      this.recoId = recoId;
      return this;
    }
    public Builder setVerticalOrder(@NonNull Long verticalOrder) {
      this.verticalOrder = verticalOrder;
      return this;
    }
    /**
     * Static readers for the outer constructor; the raw extras map returned here has its entries
     * copied by that constructor.
     */
    static Map getExtraParams(Builder builder) {
      return builder.extraParams;
    }

    static String getAccountId(Builder builder) {
      return builder.accountId;
    }
    static String getAssetId(Builder builder) {
      return builder.assetId;
    }
    static String getAssetType(Builder builder) {
      return builder.assetType;
    }
    static Long getHorizontalOrder(Builder builder) {
      return builder.horizontalOrder;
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

    static String getRecoId(Builder builder) {
      return builder.recoId;
    }
    static Long getVerticalOrder(Builder builder) {
      return builder.verticalOrder;
    }
  }

  /**
   * Returns a new independent builder with its own empty extras map.
   */
  public static Builder newBuilder() {
    return new Builder();
  }
}
