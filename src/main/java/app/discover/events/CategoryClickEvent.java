/*
 * Records a category click as an EventData object built through its Builder. Unlike the asset
 * click, the event name cannot be set: getMandatory always writes ec_category. It writes this
 * beside the fixed discover, event and click values and the profile, account, page and category
 * fields copied from the builder at build time. getId and getVersion return constant strings.
 */
package app.discover.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

/**
 * Event to track EC Category Clicks on the pages
 */
public final class CategoryClickEvent implements EventData {
  /**
   * Filled lazily by getMandatory and returned as the same instance on every call.
   */
  private final Map<String, Object> mandatoryParams = new HashMap<>();
  private final Map<String, Object> extraParams = new HashMap<>();

  @NonNull
  private String profileId;

  @NonNull
  private String profileType;

  @NonNull
  private String accountId;

  @NonNull
  private String pageName;

  @NonNull
  private String category;

  @NonNull
  private String categoryId;

  @NonNull
  private String categoryLabel;

  private CategoryClickEvent(final Builder builder) {
    profileId = builder.profileId;
    profileType = builder.profileType;
    accountId = builder.accountId;
    pageName = builder.pageName;
    category = builder.category;
    categoryId = builder.categoryId;
    categoryLabel = builder.categoryLabel;
    // Copies the builder's extras entries, so the builder's map is not shared with the event.
    this.extraParams.putAll(builder.extras);
  }

  @Override
  public Map<String, Object> getMandatory() {
    mandatoryParams.put("domain", "discover");
    mandatoryParams.put("logCategory", "event");
    mandatoryParams.put("logType", "click");
    mandatoryParams.put("profileId", profileId);
    mandatoryParams.put("profileType", profileType);
    mandatoryParams.put("accountId", accountId);
    mandatoryParams.put("eventName", "ec_category");
    mandatoryParams.put("pageName", pageName);
    mandatoryParams.put("category", category);
    // The keys for categoryId and categoryLabel are all lowercase, unlike the field names.
    // Renaming the fields leaves these keys alone, while editing these strings changes the keys in
    // the returned map.
    mandatoryParams.put("categoryid", categoryId);
    mandatoryParams.put("categorylabel", categoryLabel);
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
    return "5616";
  }

  @Override
  public String getVersion() {
    return "3";
  }

  public static final class Builder {
    private String profileId;

    private String profileType;

    private String accountId;

    private String pageName;

    private String category;

    private String categoryId;

    private String categoryLabel;

    private Map<String, Object> extras = new HashMap<>();


    public CategoryClickEvent build() {
      return new CategoryClickEvent(this);
    }

    public Builder setAccountId(@NonNull final String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder setCategory(@NonNull final String category) {
      this.category = category;
      return this;
    }

    public Builder setCategoryId(@NonNull final String categoryId) {
      this.categoryId = categoryId;
      return this;
    }

    public Builder setCategoryLabel(@NonNull final String categoryLabel) {
      this.categoryLabel = categoryLabel;
      return this;
    }

    public Builder setPageName(@NonNull final String pageName) {
      this.pageName = pageName;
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
  }
}
