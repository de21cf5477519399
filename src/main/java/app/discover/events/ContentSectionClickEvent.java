/*
 * Describes a click on an item inside a content section as an EventData record. A Builder collects
 * twelve values, including the item's vertical and horizontal position as boxed Long values. build
 * hands them to the private constructor, and getMandatory writes them into a map beside fixed
 * discover, event and click values. getId and getVersion give constant strings for this event
 * type.
 */
package app.discover.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class ContentSectionClickEvent implements EventData {
  /**
   * Refilled on every getMandatory call and returned as the same instance each time, so a caller
   * holding it sees later rewrites.
   */
  private final Map<String, Object> mandatoryParams = new HashMap<>();
  private final Map<String, Object> extraParams = new HashMap<>();

  @NonNull
  private String pageName;

  @NonNull
  private String pageTab;

  @NonNull
  private String eventName;

  @NonNull
  private String profileId;

  @NonNull
  private String profileType;

  @NonNull
  private String accountId;

  @NonNull
  private String assetType;

  @NonNull
  private String assetId;

  /**
   * Both order fields are boxed Long, and the setters accept any Long. An unset one is stored as a
   * null map value rather than left out.
   */
  @NonNull
  private Long verticalOrder;

  @NonNull
  private Long horizontalOrder;

  @NonNull
  private String contentSection;

  @NonNull
  private String eventStatus;

  private ContentSectionClickEvent(final Builder builder) {
    pageName = builder.pageName;
    pageTab = builder.pageTab;
    eventName = builder.eventName;
    profileId = builder.profileId;
    profileType = builder.profileType;
    accountId = builder.accountId;
    assetType = builder.assetType;
    assetId = builder.assetId;
    verticalOrder = builder.verticalOrder;
    horizontalOrder = builder.horizontalOrder;
    contentSection = builder.contentSection;
    eventStatus = builder.eventStatus;
    // build does not look at eventStatus, so a missing value is only noticed later, when
    // getMandatory runs, not at construction.
    this.extraParams.putAll(builder.extras);
  }

  @Override
  public Map<String, Object> getMandatory() {
    mandatoryParams.put("domain", "discover");
    mandatoryParams.put("logCategory", "event");
    mandatoryParams.put("logType", "click");
    mandatoryParams.put("pageName", pageName);
    mandatoryParams.put("pageTab", pageTab);
    mandatoryParams.put("eventName", eventName);
    mandatoryParams.put("profileId", profileId);
    mandatoryParams.put("profileType", profileType);
    mandatoryParams.put("accountId", accountId);
    mandatoryParams.put("assetType", assetType);
    mandatoryParams.put("assetId", assetId);
    mandatoryParams.put("verticalOrder", verticalOrder);
    mandatoryParams.put("horizontalOrder", horizontalOrder);
    // The keys up to this point match the field names exactly, so each value is written as read
    // from its field.
    mandatoryParams.put("contentSection", contentSection);
    // eventStatus is the only value transformed. It is lowercased with Locale.ENGLISH, so "Open"
    // becomes "open" whatever the device locale. If it was never set, this line throws
    // NullPointerException instead of storing null.
    mandatoryParams.put("eventStatus", eventStatus.toLowerCase(Locale.ENGLISH));
    return mandatoryParams;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Map<String, Object> getExtra() {
    return extraParams;
  }

  @Override
  public String getId() {
    return "12577";
  }

  @Override
  public String getVersion() {
    return "1";
  }

  /**
   * Setters return this for chaining, and the last call to a setter wins. The order of setter
   * calls does not matter, since build reads all fields at once.
   */
  public static final class Builder {
    private String pageName;

    private String pageTab;

    private String eventName;

    private String profileId;

    private String profileType;

    private String accountId;

    private String assetType;

    private String assetId;

    private Long verticalOrder;

    private Long horizontalOrder;

    private String contentSection;

    private String eventStatus;

    private Map<String, Object> extras = new HashMap<>();


    public ContentSectionClickEvent build() {
      return new ContentSectionClickEvent(this);
    }

    public Builder setAccountId(@NonNull final String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder setAssetId(@NonNull final String assetId) {
      this.assetId = assetId;
      return this;
    }

    public Builder setAssetType(@NonNull final String assetType) {
      this.assetType = assetType;
      return this;
    }

    public Builder setContentSection(@NonNull final String contentSection) {
      this.contentSection = contentSection;
      return this;
    }

    public Builder setEventName(@NonNull final String eventName) {
      this.eventName = eventName;
      return this;
    }

    public Builder setEventStatus(@NonNull final String eventStatus) {
      this.eventStatus = eventStatus;
      return this;
    }

    public Builder setHorizontalOrder(final @NonNull Long horizontalOrder) {
      this.horizontalOrder = horizontalOrder;
      return this;
    }

    public Builder setPageName(@NonNull final String pageName) {
      this.pageName = pageName;
      return this;
    }

    public Builder setPageTab(@NonNull final String pageTab) {
      this.pageTab = pageTab;
      return this;
    }

    public Builder setProfileId(@NonNull final String profileId) {
      this.profileId = profileId;
      return this;
    }

    public Builder setProfileType(@NonNull final String profileType) {
      this.profileType = profileType;
      return this;
    }

    public Builder setVerticalOrder(final @NonNull Long verticalOrder) {
      this.verticalOrder = verticalOrder;
      return this;
    }
  }
}
