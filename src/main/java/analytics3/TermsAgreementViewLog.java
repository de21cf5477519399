/*
 * Builds a page-view analytics event for the terms agreement screen. Callers set three strings
 * through the nested Builder, call build(), and the tracking layer reads them back through the
 * EventData getters. getMandatory combines them with constant category, type and page keys, and
 * getVersion and getId return constant strings.
 */
package analytics3;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

public final class TermsAgreementViewLog implements EventData {

  /**
   * Filled lazily and reused: every getMandatory call overwrites the same seven keys in this one
   * map.
   */
  private final Map<String, Object> mandatory = new HashMap<>();
  private final Map<String, Object> extra = new HashMap<>();

  @NonNull
  private String profileId;

  @NonNull
  private String profileType;

  @NonNull
  private String accountId;

  /**
   * Takes a snapshot of the builder, so changing the Builder after build() does not affect this
   * event.
   */
  private TermsAgreementViewLog(Builder builder) {
    profileId = builder.profileId;
    profileType = builder.profileType;
    accountId = builder.accountId;
    this.extra.putAll(builder.extra);
  }

  @Override
  public String getVersion() {
    return "2";
  }

  @Override
  public Map<String, Object> getMandatory() {
    mandatory.put("domain", "user");
    mandatory.put("logCategory", "view");
    mandatory.put("logType", "page");
    mandatory.put("profileId", profileId);
    mandatory.put("profileType", profileType);
    mandatory.put("accountId", accountId);
    // The page name is fixed here, so the Builder has no setter for it.
    mandatory.put("pageName", "page_tnc_agreement");
    return mandatory;
  }


  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Map<String, Object> getExtra() {
    return extra;
  }

  @Override
  public String getId() {
    return "4800";
  }

  public static final class Builder {
    private String profileId;
    private String profileType;
    private String accountId;
    private Map<String, Object> extra = new HashMap<>();

    public Builder() {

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

    /**
     * Each call returns a new event built from the current builder values.
     */
    public TermsAgreementViewLog build() {
      return new TermsAgreementViewLog(this);
    }
  }
}
