/*
 * Records a filter choice as an EventData click event. Builder setters gather the page, the event
 * name, the user identifiers and the filter type and value; build() copies them over;
 * getMandatory() emits them with fixed domain, category and log type entries. The event name is
 * taken from the caller, so if it is never set it reaches the map as null.
 */
package analytics.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class DiscoverFilterEvent implements EventData {
  /**
   * Filled by getMandatory() and returned as the same instance on every call.
   */
  private final Map<String, Object> mandatory = new HashMap<>();
  private final Map<String, Object> extra = new HashMap<>();

  @NonNull
  private String pageName;
  @NonNull
  private String eventName;
  @NonNull
  private String accountId;
  @NonNull
  private String profileType;
  @NonNull
  private String profileId;
  @NonNull
  private String filterType;
  @NonNull
  private String filterValue;

  private DiscoverFilterEvent(Builder builder) {
    this.pageName = builder.pageName;
    this.eventName = builder.eventName;
    this.accountId = builder.accountId;
    this.profileType = builder.profileType;
    this.profileId = builder.profileId;
    this.filterType = builder.filterType;
    this.filterValue = builder.filterValue;
    // The builder's extra map has no setter, so this copy starts empty.
    this.extra.putAll(builder.extra);
  }

  @Override
  public Map<String, Object> getMandatory() {
    // Ten puts per call. Repeated calls rewrite the same keys with the same values, so the result
    // stays stable unless a caller edits the returned map in between.
    mandatory.put("domain", "discover");
    mandatory.put("logCategory", "event");
    mandatory.put("logType", "click");
    mandatory.put("pageName", pageName);
    mandatory.put("eventName", eventName);
    mandatory.put("accountId", accountId);
    mandatory.put("profileType", profileType);
    mandatory.put("profileId", profileId);
    mandatory.put("filterType", filterType);
    mandatory.put("filterValue", filterValue);
    return mandatory;
  }

  @Override
  public Map<String, Object> getExtra() {
    return extra;
  }

  @Override
  public String getId() {
    // Constant for the class: every instance reports the same id and version, whatever its field
    // values.
    return "12545";
  }

  @Override
  public String getVersion() {
    return "1";
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String pageName;
    private String eventName;
    private String accountId;
    private String profileType;
    private String profileId;
    private String filterType;
    private String filterValue;
    private Map<String, Object> extra = new HashMap<>();

    public DiscoverFilterEvent build() {
      return new DiscoverFilterEvent(this);
    }

    public Builder setPageName(@NonNull String pageName) {
      this.pageName = pageName;
      return this;
    }

    public Builder setEventName(@NonNull String eventName) {
      this.eventName = eventName;
      return this;
    }

    /**
     * 계정 아이디
     */
    public Builder setAccountId(@NonNull String accountId) {
      this.accountId = accountId;
      return this;
    }

    /**
     * 프로파일 타입
     */
    public Builder setProfileType(@NonNull String profileType) {
      this.profileType = profileType;
      return this;
    }

    /**
     * 프로파일 아이디
     */
    public Builder setProfileId(@NonNull String profileId) {
      this.profileId = profileId;
      return this;
    }

    public Builder setFilterType(@NonNull String filterType) {
      this.filterType = filterType;
      return this;
    }

    public Builder setFilterValue(@NonNull String filterValue) {
      this.filterValue = filterValue;
      return this;
    }
  }
}
