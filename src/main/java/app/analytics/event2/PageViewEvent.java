/*
 * Describes a page view as a tracking record with a fixed page name, so only the profile, account
 * and source type vary. Callers chain Builder setters, and build() runs the private constructor
 * that copies the values. The tracking layer reads the constant id and version plus the mandatory
 * and extra maps.
 */
package app.analytics.event2;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

public final class PageViewEvent implements EventData {
  private final Map<String, Object> mandatoryParams = new HashMap<>();
  private final Map<String, Object> extraParams = new HashMap<>();
  @NonNull private String profileId;
  @NonNull private String profileType;
  @NonNull private String accountId;
  @NonNull private String sourceType;

  /**
   * Copies the four builder fields, and the builder's extras into this event's own map.
   */
  private PageViewEvent(Builder builder) {
    this.profileId = Builder.getProfileId(builder);
    this.profileType = Builder.getProfileType(builder);
    this.accountId = Builder.getAccountId(builder);
    this.sourceType = Builder.getSourceType(builder);
    this.extraParams.putAll(Builder.getExtraParams(builder));
  }

  @Override
  public String getId() {
    return "5024";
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
   * Each call overwrites the same map with three constant keys, the fixed pageName and the four
   * copied fields, then returns that instance.
   */
  @Override
  public Map<String, Object> getMandatory() {
    // Load Mandatory List Keys
    this.mandatoryParams.put("domain", "discover");
    this.mandatoryParams.put("logCategory", "view");
    this.mandatoryParams.put("logType", "page");
    this.mandatoryParams.put("profileId", this.profileId);
    this.mandatoryParams.put("profileType", this.profileType);
    this.mandatoryParams.put("accountId", this.accountId);
    // Unlike ImpressionEvent, the page name is hard-coded, so every event of this type reports the
    // same page.
    this.mandatoryParams.put("pageName", "page_my_list");
    // A lower-case key, unlike the camel-case identity keys above.
    this.mandatoryParams.put("sourcetype", this.sourceType);
    return this.mandatoryParams;
  }

  /**
   * Chained setters with no validation. build() may be called repeatedly, creating a new event
   * each time.
   */
  public static final class Builder {
    private String profileId;
    private String profileType;
    private String accountId;
    private String sourceType;
    private Map<String, Object> extraParams = new HashMap<>();

    public PageViewEvent.Builder setProfileId(@NonNull String profileId) {
      this.profileId = profileId;
      return this;
    }

    public PageViewEvent.Builder setProfileType(@NonNull String profileType) {
      this.profileType = profileType;
      return this;
    }


    public PageViewEvent.Builder setAccountId(@NonNull String accountId) {
      this.accountId = accountId;
      return this;
    }

    public PageViewEvent.Builder setSourceType(@NonNull String sourceType) {
      this.sourceType = sourceType;
      return this;
    }

    public PageViewEvent build() {
      return new PageViewEvent(this);
    }

    static Map getExtraParams(PageViewEvent.Builder builder) {
      return builder.extraParams;
    }

    static String getProfileId(PageViewEvent.Builder builder) {
      return builder.profileId;
    }

    static String getProfileType(PageViewEvent.Builder builder) {
      return builder.profileType;
    }

    static String getAccountId(PageViewEvent.Builder builder) {
      return builder.accountId;
    }

    static String getSourceType(PageViewEvent.Builder builder) {
      return builder.sourceType;
    }
  }

  public static PageViewEvent.Builder newBuilder() {
    return new PageViewEvent.Builder();
  }
}
