/*
 * Builds an impression record for a set of recommended assets shown on a page. The record carries
 * the profile, account, page, recommendation id, the shown asset ids as one string, and their
 * asset type. The Builder collects these seven strings, and build() copies them into the event
 * through a private constructor. getMandatory() merges them with four fixed labels, including
 * eventName reco_impression_log, into one reused map. getExtra() returns the extras copied from
 * the builder.
 */
package app.discover.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class RecoImpressionEvent implements EventData {
  private final Map<String, Object> extr;
  private final Map<String, Object> mand;
  @NonNull
  private String profileId;
  @NonNull
  private String profileType;
  @NonNull
  private String accountId;
  @NonNull
  private String pageName;
  @NonNull
  private String recoId;
  /**
   * A single String rather than a collection: whatever text the caller passes to setAssetIds,
   * including any separator used between ids, is stored and reported unchanged.
   */
  @NonNull
  private String assetIds;
  @NonNull
  private String assetType;

  /**
   * Copies the seven builder fields and the extras at build time; the event's extras map is its
   * own, filled by putAll.
   */
  private RecoImpressionEvent(Builder builder) {
    this.mand = new HashMap<>();
    this.extr = new HashMap<>();
    this.profileId = Builder.getProfileId(builder);
    this.profileType = Builder.getProfileType(builder);
    this.accountId = Builder.getAccountId(builder);
    this.pageName = Builder.getPageName(builder);
    this.recoId = Builder.getRecoId(builder);
    this.assetIds = Builder.getAssetIds(builder);
    this.assetType = Builder.getAssetType(builder);
    this.extr.putAll(Builder.getExtraParams(builder));
  }

  @Override
  public String getId() {
    return "4471";
  }

  @Override
  public String getVersion() {
    return "6";
  }

  /**
   * Rewrites the same eleven keys in the one shared map per call and returns that map itself. The
   * recoid, assetids and assettype keys are lowercase while profileId and pageName are camel case,
   * and unset fields appear as null.
   */
  @Override
  public Map<String, Object> getMandatory() {
    this.mand.put("domain", "discover");
    this.mand.put("logCategory", "impression");
    this.mand.put("logType", "impression");
    this.mand.put("profileId", this.profileId);
    this.mand.put("profileType",this.profileType);
    this.mand.put("accountId", this.accountId);
    this.mand.put("eventName", "reco_impression_log");
    this.mand.put("pageName", this.pageName);
    this.mand.put("recoid",this.recoId);
    this.mand.put("assetids",this.assetIds);
    this.mand.put("assettype",this.assetType);
    return mand;
  }

  @Override
  public Map<String, Object> getExtra() {
    return this.extr;
  }

  public static final class Builder {
    private Map<String, Object> extraParams;
    private String profileId;
    private String profileType;
    private String accountId;
    private String pageName;
    private String recoId;
    private String assetIds;
    private String assetType;

    public Builder(){
      extraParams = new HashMap<>();
    }


    public RecoImpressionEvent build() {
      return new RecoImpressionEvent(this);
    }

    public Builder setAccountId(@NonNull String accountId) {
      this.accountId = accountId;
      return this;
    }
    /**
     * The caller is responsible for combining several ids into this one string; the builder
     * neither splits nor checks it.
     */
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

    public Builder setRecoId(@NonNull String recoId) {
      this.recoId = recoId;
      return this;
    }

    /**
     * Static readers the outer constructor uses; the extras map is returned raw, and its entries
     * are copied.
     */
    static Map getExtraParams(Builder builder) {
      return builder.extraParams;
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

    static String getRecoId(Builder builder) {
      return builder.recoId;
    }
  }

  /**
   * Shortcut for new Builder(), giving a builder with an empty extras map.
   */
  public static Builder newBuilder() {
    return new Builder();
  }
}
