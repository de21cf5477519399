/*
 * Packs a click on a title detail page into an EventData record. The Builder gathers the event
 * name, user identifiers, title id, icon status and an optional source type. build() copies them,
 * and getMandatory() writes them into one reused map together with fixed domain, category, log
 * type and page name values. getExtra() returns a second map that starts empty.
 */
package analytics.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class DiscoverTitleDetailEvent implements EventData {
  /**
   * Shared between calls: getMandatory() writes into this map and returns it, not a copy.
   */
  private final Map<String, Object> mandatory = new HashMap<>();
  private final Map<String, Object> extra = new HashMap<>();

  @NonNull
  private String eventName;
  @NonNull
  private String profileId;
  @NonNull
  private String profileType;
  @NonNull
  private String accountId;
  @NonNull
  private String titleId;
  @NonNull
  private String iconStatus;
  @Nullable
  private String sourceType;

  private DiscoverTitleDetailEvent(Builder builder) {
    this.eventName = builder.eventName;
    this.profileId = builder.profileId;
    this.profileType = builder.profileType;
    this.accountId = builder.accountId;
    this.titleId = builder.titleId;
    this.iconStatus = builder.iconStatus;
    this.sourceType = builder.sourceType;
    // No Builder setter fills builder.extra, so this copy leaves extra empty.
    this.extra.putAll(builder.extra);
  }

  @Override
  public String getId() {
    return "7677";
  }

  @Override
  public String getVersion() {
    return "2";
  }

  @Override
  public Map<String, Object> getMandatory() {
    mandatory.put("domain", "discover");
    mandatory.put("logCategory", "event");
    mandatory.put("logType", "click");
    // The page name is fixed here rather than taken from the builder, so every instance reports
    // the same page.
    mandatory.put("pageName", "page_discover_title_detail");
    mandatory.put("eventName", eventName);
    mandatory.put("profileId", profileId);
    mandatory.put("profileType", profileType);
    mandatory.put("accountId", accountId);
    // The title and icon status keys are lower case (titleid, iconstatus), while sourceType keeps
    // camel case; these spellings are exactly what the map emits.
    mandatory.put("titleid", titleId);
    mandatory.put("iconstatus", iconStatus);
    // Added even when sourceType was never set, so the key is present with a null value.
    mandatory.put("sourceType", sourceType);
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
    private String eventName;
    private String profileId;
    private String profileType;
    private String accountId;
    private String titleId;
    private String iconStatus;
    private String sourceType;
    private Map<String, Object> extra = new HashMap<>();

    public DiscoverTitleDetailEvent build() {
      return new DiscoverTitleDetailEvent(this);
    }

    public Builder setEventName(@NonNull String eventName) {
      this.eventName = eventName;
      return this;
    }

    /**
     * profileId
     */
    public Builder setProfileId(@NonNull String profileId) {
      this.profileId = profileId;
      return this;
    }

    /**
     * profile type
     */
    public Builder setProfileType(@NonNull String profileType) {
      this.profileType = profileType;
      return this;
    }

    /**
     * account_id
     */
    public Builder setAccountId(@NonNull String accountId) {
      this.accountId = accountId;
      return this;
    }

    /**
     * 타이틀 아이디
     */
    public Builder setTitleId(@NonNull String titleId) {
      this.titleId = titleId;
      return this;
    }

    public Builder setIconStatus(@NonNull String iconStatus) {
      this.iconStatus = iconStatus;
      return this;
    }

    public Builder setSourceType(@Nullable String sourceType) {
      this.sourceType = sourceType;
      return this;
    }
  }
}
