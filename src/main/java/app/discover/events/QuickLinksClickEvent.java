/*
 * Builds a click record for a quick link. The record carries the viewing profile, the account, the
 * page the click happened on, and the label of the tapped tag. The Builder gathers five strings,
 * and build() copies them through a private constructor into the event. getMandatory() adds four
 * fixed labels (domain, log category, log type and an event name of click_quicklinks) to those
 * values in one reused map. getExtra() returns the extras copied from the builder.
 */
package app.discover.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class QuickLinksClickEvent implements EventData {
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
  private String tagLabel;

  /**
   * Takes a snapshot of the builder's five fields and its extras at build time; the event keeps
   * its own map of extras, separate from the builder's.
   */
  private QuickLinksClickEvent(Builder builder) {
    this.mand = new HashMap<>();
    this.extr = new HashMap<>();
    this.profileId = Builder.getProfileId(builder);
    this.profileType = Builder.getProfileType(builder);
    this.accountId = Builder.getAccountId(builder);
    this.pageName = Builder.getPageName(builder);
    this.tagLabel = Builder.getTagLabel(builder);
    this.extr.putAll(Builder.getExtraParams(builder));
  }

  @Override
  public String getId() {
    return "4494";
  }

  @Override
  public String getVersion() {
    return "1";
  }

  /**
   * Rewrites the same nine keys in the one shared map on each call and returns that map itself.
   * The page name comes from the caller, not from a constant, and any field left unset is stored
   * as null.
   */
  @Override
  public Map<String, Object> getMandatory() {
    this.mand.put("domain", "discover");
    this.mand.put("logCategory", "event");
    this.mand.put("logType", "click");
    this.mand.put("profileId",this.profileId);
    this.mand.put("profileType",this.profileType);
    this.mand.put("accountId",this.accountId);
    this.mand.put("eventName", "click_quicklinks");
    this.mand.put("pageName",this.pageName);
    this.mand.put("tagLabel",this.tagLabel);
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
    private String tagLabel;

    public Builder(){
      extraParams = new HashMap<>();
    }


    public QuickLinksClickEvent build() {
      return new QuickLinksClickEvent(this);
    }

    public Builder setAccountId(@NonNull String accountId) {
      this.accountId = accountId;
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

    public Builder setTagLabel(@NonNull String tagLabel) {
      this.tagLabel = tagLabel;
      return this;
    }

    /**
     * Static readers that let the outer constructor pull the builder's private fields; the raw
     * extras map is copied by the constructor, not kept.
     */
    static Map getExtraParams(Builder builder) {
      return builder.extraParams;
    }

    static String getAccountId(Builder builder) {
      return builder.accountId;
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

    static String getTagLabel(Builder builder) {
      return builder.tagLabel;
    }
  }

  /**
   * Creates a fresh builder, the same as new Builder().
   */
  public static Builder newBuilder() {
    return new Builder();
  }
}
