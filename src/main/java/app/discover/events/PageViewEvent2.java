/*
 * Builds a page-view log record for the discover domain. Callers set profile, account, source, tab
 * and league values on the Builder, call build, then read getMandatory, which combines fixed
 * labels with those values and lower-cases four of them. Unlike ClickEvent, the page name is not
 * set by callers but taken from a class-wide constant. sourceType, sourceTab, sourceModule and
 * pageTab must be set before getMandatory is called, while the other fields may stay null.
 */
package app.discover.events;

import androidx.annotation.NonNull;

import app.content3.PageName;
import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class PageViewEvent2 implements EventData {
  /**
   * Static, so it is resolved once when the class is initialized and every instance reports the
   * same page name; the Builder has no setter for it.
   */
  private static final String pageName = PageName.LEAGUE_DETAIL.getPageName();
  /**
   * Reused across getMandatory calls, so each call rewrites the same thirteen keys and returns
   * this same instance to every caller.
   */
  private final Map<String, Object> mandatory = new HashMap<>();
  private final Map<String, Object> extra = new HashMap<>();
  @NonNull
  private String profileId;
  @NonNull
  private String profileType;
  @NonNull
  private String accountId;
  @NonNull
  private String pageTab;
  @NonNull
  private String sourceType;

  @NonNull
  private String sourcePage;

  @NonNull
  private String sourceTab;

  @NonNull
  private String sourceModule;

  @NonNull
  private String leagueId;

  private PageViewEvent2(final Builder builder) {
    this.profileId = builder.profileId;
    this.profileType = builder.profileType;
    this.accountId = builder.accountId;
    this.pageTab = builder.pageTab;
    this.sourceType = builder.sourceType;
    this.sourcePage = builder.sourcePage;
    this.sourceTab = builder.sourceTab;
    this.sourceModule = builder.sourceModule;
    this.leagueId = builder.leagueId;
    // Copies the entries so this event's extra map is separate from the builder's map.
    extra.putAll(builder.extra);
  }

  @Override public Map<String, Object> getMandatory() {
    mandatory.put("domain", "discover");
    mandatory.put("logCategory", "view");
    mandatory.put("logType", "page");
    mandatory.put("profileId", profileId);
    mandatory.put("profileType", profileType);
    mandatory.put("accountId", accountId);
    // toLowerCase uses Locale.ENGLISH, not the device locale, and throws NullPointerException when
    // this field was never set.
    mandatory.put("sourceType", sourceType.toLowerCase(Locale.ENGLISH));
    // sourcePage, like profileId, accountId and leagueId, is stored unchanged, so if it was never
    // set it becomes a null value instead of causing an exception, since HashMap accepts null
    // values.
    mandatory.put("sourcePage", sourcePage);
    // Example: a sourceTab of "Home" is stored as "home", and "TITLE" always becomes "title"
    // whatever the device locale.
    mandatory.put("sourceTab", sourceTab.toLowerCase(Locale.ENGLISH));
    mandatory.put("sourceModule", sourceModule.toLowerCase(Locale.ENGLISH));
    mandatory.put("pageName", pageName);
    // pageTab is lower-cased here rather than in setPageTab, so the builder and this field keep
    // the caller's original casing and only the map holds the normalized value.
    mandatory.put("pageTab", pageTab.toLowerCase(Locale.ENGLISH));
    mandatory.put("leagueId", leagueId);
    return mandatory;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @Override public Map<String, Object> getExtra() {
    return extra;
  }

  @Override public String getId() {
    return "11850";
  }

  @Override public String getVersion() {
    return "1";
  }

  public static final class Builder {
    private String profileId;
    private String profileType;
    private String accountId;
    private String sourceType;
    private String sourcePage;
    private String sourceTab;
    private String sourceModule;
    private String pageTab;
    private String leagueId;
    private Map<String, Object> extra = new HashMap<>();

    /**
     * Each call returns a new event from the builder's current values, so one builder can produce
     * several events.
     */
    public PageViewEvent2 build() {
      return new PageViewEvent2(this);
    }

    public Builder setAccountId(@NonNull String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder setLeagueId(@NonNull String leagueId) {
      this.leagueId = leagueId;
      return this;
    }

    public Builder setPageTab(@NonNull String pageTab) {
      this.pageTab = pageTab;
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

    public Builder setSourceType(@NonNull String sourceType) {
      this.sourceType = sourceType;
      return this;
    }

    public Builder setSourcePage(@NonNull String sourcePage) {
      this.sourcePage = sourcePage;
      return this;
    }

    public Builder setSourceTab(@NonNull String sourceTab) {
      this.sourceTab = sourceTab;
      return this;
    }

    public Builder setSourceModule(@NonNull String sourceModule) {
      this.sourceModule = sourceModule;
      return this;
    }
  }
}
