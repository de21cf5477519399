/*
 * Builds the payload for a tab click, recording which tab was chosen on which page together with
 * profile and account values. The Builder collects the values, build() passes it to the private
 * constructor that copies them, and getMandatory joins them with constant domain, category and
 * event-name keys. The mandatory map and the extra map each live in the event and are returned
 * directly.
 */
package analytics.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class TabClickEvent implements EventData {

  /**
   * Reused by each getMandatory call, which overwrites its keys and returns this same instance.
   */
  private final Map<String, Object> mandatory = new HashMap<>();

  private final Map<String, Object> extra = new HashMap<>();

  @NonNull private String pageName;

  // mandatory
  @NonNull
  private String tabName;

  // user profile details
  @NonNull private String profileId;
  @NonNull private String profileType;

  @NonNull private String accountId;

  private TabClickEvent(Builder builder) {
    pageName = Builder.getPageName(builder);
    tabName = Builder.getTabName(builder);
    profileId = Builder.getProfileId(builder);
    profileType = Builder.getProfileType(builder);
    accountId = Builder.getAccountId(builder);

    // Entry copy from the builder, so the event's extra map is independent of later builder edits.
    extra.putAll(Builder.getExtra(builder));
  }

  @Override
  public String getId() {
    return "7052";
  }

  @Override
  public String getVersion() {
    return "3";
  }

  @Override
  public Map<String, Object> getMandatory() {
    mandatory.put("domain", "discover");
    mandatory.put("logCategory", "event");
    mandatory.put("logType", "click");

    mandatory.put("pageName", pageName);

    // The event name is a constant; only the tab, page, profile and account values vary.
    mandatory.put("eventName", "tab_click");
    // The key is snake case, tab_name, unlike the camel-case keys around it; the payload key and
    // field name differ.
    mandatory.put("tab_name", tabName);

    mandatory.put("profileId", profileId);
    mandatory.put("profileType", profileType);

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
    private String tabName;
    private String profileId;
    private String profileType;
    private String accountId;
    private Map<String, Object> extra = new HashMap<>();

    public Builder() {}

    static Map getExtra(Builder builder) {
      return builder.extra;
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

    static String getTabName(Builder builder) {
      return builder.tabName;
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

    public Builder setTabName(@NonNull String tabName) {
      this.tabName = tabName;
      return this;
    }

    /**
     * Each call returns a separate event from the builder's current values.
     */
    public TabClickEvent build() {
      return new TabClickEvent(this);
    }
  }
}
