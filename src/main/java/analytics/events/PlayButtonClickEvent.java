/*
 * Builds the payload for a click on the play button, recording the button text together with
 * profile and account values. The page name is a constant in getMandatory rather than a builder
 * value, so callers supply only four strings. build() copies those into a new event, whose
 * mandatory map is refilled and returned on each call.
 */
package analytics.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class PlayButtonClickEvent implements EventData {

  /**
   * Refilled and returned on every getMandatory call; callers receive this instance itself.
   */
  private final Map<String, Object> mandatory = new HashMap<>();

  private final Map<String, Object> extra = new HashMap<>();

  @NonNull private String profileId;

  // mandatory
  @NonNull private String accountId;

  @NonNull private String profileType;
  @NonNull private String buttonText;

  /**
   * Copies the four caller values; none is checked, so an unset one is stored as null.
   */
  private PlayButtonClickEvent(Builder builder) {
    profileId = Builder.getProfileId(builder);
    accountId = Builder.getAccountId(builder);
    profileType = Builder.getProfileType(builder);
    buttonText = Builder.getButtonText(builder);

    // Separate copy of the builder's extra entries, so later builder changes stay out of this
    // event.
    extra.putAll(Builder.getExtra(builder));
  }

  @Override
  public String getId() {
    return "12045";
  }

  @Override
  public String getVersion() {
    return "1";
  }

  @Override
  public Map<String, Object> getMandatory() {
    mandatory.put("domain", "discover");
    mandatory.put("logCategory", "event");
    mandatory.put("logType", "click");

    // Page name is fixed here and there is no setter for it, so this event always reports the same
    // page.
    mandatory.put("pageName", "page_discover_title_detail");

    mandatory.put("eventName", "playbutton_click");

    mandatory.put("profileId", profileId);
    mandatory.put("accountId", accountId);
    mandatory.put("profileType", profileType);

    // buttonText is passed through as given, including null if setButtonText was never called.
    mandatory.put("buttonText", buttonText);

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
    private String profileId;
    private String accountId;
    private String profileType;
    private String buttonText;
    private Map<String, Object> extra = new HashMap<>();

    public Builder() {}

    static Map getExtra(Builder builder) {
      return builder.extra;
    }

    static String getAccountId(Builder builder) {
      return builder.accountId;
    }

    static String getButtonText(Builder builder) {
      return builder.buttonText;
    }

    static String getProfileId(Builder builder) {
      return builder.profileId;
    }

    static String getProfileType(Builder builder) {
      return builder.profileType;
    }

    public Builder setAccountId(@NonNull String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder setButtonText(@NonNull String buttonText) {
      this.buttonText = buttonText;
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

    /**
     * Each call returns a new event built from the builder's current fields.
     */
    public PlayButtonClickEvent build() {
      return new PlayButtonClickEvent(this);
    }
  }
}
