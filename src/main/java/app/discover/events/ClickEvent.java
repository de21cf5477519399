/*
 * Builds a click log record for the discover domain. Callers set profile, account, league, page
 * and button values on the Builder, call build to copy them into an event, then read them through
 * the EventData methods. getMandatory merges fixed labels (domain, category, log type, event name)
 * with the copied values into one map, and getExtra returns the extra entries copied from the
 * builder. No value is checked when building, so any field never set is stored in the map as a
 * null value.
 */
package app.discover.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class ClickEvent implements EventData {
  /**
   * Created once and filled again on each getMandatory call, so repeated calls rewrite the same
   * eleven keys and every caller receives this same map instance.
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
  private String leagueId;

  @NonNull
  private String pageName;

  @NonNull
  private String pageTab;

  @NonNull
  private String buttonText;

  private ClickEvent(final Builder builder) {
    this.profileId = builder.profileId;
    this.profileType = builder.profileType;
    this.accountId = builder.accountId;
    this.leagueId = builder.leagueId;
    this.pageName = builder.pageName;
    this.pageTab = builder.pageTab;
    this.buttonText = builder.buttonText;
    // putAll copies the entries, so later changes to the builder's map do not reach this event,
    // though the values themselves are shared.
    this.extra.putAll(builder.extra);
  }

  /**
   * Fixed labels and field values share one map; the field values are stored exactly as set, with
   * no case change, unlike PageViewEvent2.
   */
  @Override public Map<String, Object> getMandatory() {
    mandatory.put("domain", "discover");
    mandatory.put("logCategory", "event");
    mandatory.put("logType", "click");
    mandatory.put("profileId", profileId);
    mandatory.put("profileType", profileType);
    mandatory.put("accountId", accountId);
    mandatory.put("leagueId", leagueId);
    mandatory.put("eventName", "button_click");
    mandatory.put("pageName", pageName);
    mandatory.put("pageTab", pageTab);
    mandatory.put("buttonText", buttonText);
    return mandatory;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @Override public Map<String, Object> getExtra() {
    return extra;
  }

  /**
   * Fixed for the class and independent of any field; PageViewEvent2 returns a different fixed id,
   * and both report version "1".
   */
  @Override public String getId() {
    return "11852";
  }

  @Override public String getVersion() {
    return "1";
  }

  public static final class Builder {
    private String profileId;
    private String profileType;
    private String accountId;
    private String leagueId;
    private String pageName;
    private String pageTab;
    private String buttonText;
    private Map<String, Object> extra = new HashMap<>();

    /**
     * Each call returns a new event from the builder's current values, so one builder can produce
     * several events.
     */
    public ClickEvent build() {
      return new ClickEvent(this);
    }

    public Builder setAccountId(@NonNull String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder setButtonText(@NonNull String buttonText) {
      this.buttonText = buttonText;
      return this;
    }

    public Builder setLeagueId(@NonNull String leagueId) {
      this.leagueId = leagueId;
      return this;
    }

    public Builder setPageName(@NonNull String pageName) {
      this.pageName = pageName;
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
  }
}
