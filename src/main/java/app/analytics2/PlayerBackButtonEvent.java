/*
 * Describes a press of the player's back button as a click event for the tracking layer behind the
 * EventData interface. A Builder collects four identity values, build() copies them into the
 * event, and getMandatory merges them with fixed domain, category, log type and event name
 * entries.
 */
package app.analytics2;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class PlayerBackButtonEvent implements EventData {
  /**
   * The Mandatory params for this event.
   */
  private final Map<String, Object> mandatoryParams = new HashMap<String, Object>();

  /**
   * The Extra params for this event.
   */
  private final Map<String, Object> extraParams = new HashMap<String, Object>();

  /**
   * Page Name
   */
  @NonNull
  private String pageName;

  @NonNull
  private String profileId;

  @NonNull
  private String profileType;

  @NonNull
  private String accountId;

  private PlayerBackButtonEvent(Builder builder) {
    this.pageName = builder.pageName;
    this.profileId = builder.profileId;
    this.profileType = builder.profileType;
    this.accountId = builder.accountId;
    this.extraParams.putAll(builder.extraParams);
  }

  @Override
  public Map<String, Object> getExtra() {
    return extraParams;
  }

  @Override
  public Map<String, Object> getMandatory() {
    mandatoryParams.put("domain", "play");
    mandatoryParams.put("logCategory", "event");
    mandatoryParams.put("logType", "click");
    mandatoryParams.put("pageName", pageName);
    mandatoryParams.put("eventName", "player_btn_back");
    mandatoryParams.put("profileId", profileId);
    mandatoryParams.put("profileType", profileType);
    mandatoryParams.put("accountId", accountId);
    return mandatoryParams;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public String getId() {
    return "7164";
  }

  @Override
  public String getVersion() {
    return "1";
  }

  public static final class Builder {

    private String pageName;
    private String profileId;
    private String profileType;
    private String accountId;
    private Map<String, Object> extraParams = new HashMap<String, Object>();

    public Builder() {
    }

    public Builder withAccountId(@NonNull String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder withPageName(@NonNull String pageName) {
      this.pageName = pageName;
      return this;
    }

    public Builder withProfileId(@NonNull String profileId) {
      this.profileId = profileId;
      return this;
    }

    public Builder withProfileType(@NonNull String profileType) {
      this.profileType = profileType;
      return this;
    }

    /**
     * Each call creates a new event from the builder's current values.
     */
    public PlayerBackButtonEvent build() {
      return new PlayerBackButtonEvent(this);
    }
  }
}
