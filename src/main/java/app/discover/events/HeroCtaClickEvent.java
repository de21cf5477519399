/*
 * Represents a click on a hero call-to-action on the discover feed page as an EventData record.
 * Page and event names are fixed in getMandatory. The Builder therefore provides only profile and
 * account data, the action's text and an optional title id, which flow through build and the
 * private constructor into the map. getId and getVersion return constants.
 */
package app.discover.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class HeroCtaClickEvent implements EventData {
  /**
   * Rewritten and returned by every getMandatory call.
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
  private String ctaText;

  @Nullable
  private String titleId;

  private HeroCtaClickEvent(final Builder builder) {
    profileId = builder.profileId;
    profileType = builder.profileType;
    accountId = builder.accountId;
    ctaText = builder.ctaText;
    titleId = builder.titleId;
    // putAll copies the entries, leaving the builder's map separate from the event's.
    this.extraParams.putAll(builder.extras);
  }

  @Override
  public Map<String, Object> getMandatory() {
    mandatoryParams.put("domain", "discover");
    mandatoryParams.put("logCategory", "event");
    mandatoryParams.put("logType", "click");
    mandatoryParams.put("pageName", "page_discover_feed");
    mandatoryParams.put("eventName", "multi_hero_cta");
    mandatoryParams.put("profileId", profileId);
    mandatoryParams.put("profileType", profileType);
    mandatoryParams.put("accountId", accountId);
    // ctatext and titleid are lowercase keys. titleid is written with a null value when setTitleId
    // was not called or was given null.
    mandatoryParams.put("ctatext", ctaText);
    mandatoryParams.put("titleid", titleId);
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
    return "6122";
  }

  @Override
  public String getVersion() {
    return "5";
  }

  public static final class Builder {
    private String profileId;

    private String profileType;

    private String accountId;

    private String ctaText;

    private String titleId;

    private Map<String, Object> extras = new HashMap<>();


    public HeroCtaClickEvent build() {
      return new HeroCtaClickEvent(this);
    }

    public Builder setAccountId(@NonNull final String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder setCtaText(@NonNull final String ctaText) {
      this.ctaText = ctaText;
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

    public Builder setTitleId(@Nullable final String titleId) {
      this.titleId = titleId;
      return this;
    }
  }
}
