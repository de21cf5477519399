/*
 * Models an emoji-click analytics event as EventData through EmojiClickBuilder. Callers chain
 * with* setters for the page, profile, account, title and selected emoji, then call build(). The
 * private constructor then pulls each value out through the builder's static getters. getMandatory
 * joins the constants (log type "click", event name "click_emoji") with those values, and getExtra
 * returns the copied extra map. getId and getVersion return fixed strings.
 */
package analytics;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

public final class EmojiClickEvent implements EventData {

  /**
   * Shared by every getMandatory call; the same keys are overwritten each time and the same
   * instance is returned.
   */
  private final Map<String, Object> mandatoryParams = new HashMap<>();
  /**
   * Filled once from the builder in the constructor and never changed by this class afterwards.
   */
  private final Map<String, Object> extraParams = new HashMap<>();

  @NonNull private String pageName;
  @NonNull private String profileId;
  @NonNull private String profileType;
  @NonNull private String accountId;
  @NonNull private String titleId;
  /**
   * Holds the caller's chosen emoji value, passed through unchanged as "emojiSelect".
   */
  @NonNull private String emojiSelect;

  private EmojiClickEvent(EmojiClickBuilder builder) {
    pageName =  EmojiClickBuilder.getPageName(builder) ;
    profileId =  EmojiClickBuilder.getProfileId(builder) ;
    profileType =  EmojiClickBuilder.getProfileType(builder) ;
    accountId =  EmojiClickBuilder.getAccountId(builder) ;
    titleId =  EmojiClickBuilder.getTitleId(builder) ;
    emojiSelect =  EmojiClickBuilder.getEmojiSelect(builder) ;
    extraParams.putAll(EmojiClickBuilder.getExtraParams(builder));
  }

  public static EmojiClickBuilder builder() {
    return new EmojiClickBuilder();
  }

  /**
   * Puts ten entries, four of them constants; the rest mirror the fields captured at build time.
   */
  @Override public Map<String, Object> getMandatory() {
    mandatoryParams.put("domain", "play");
    mandatoryParams.put("logCategory", "event");
    mandatoryParams.put("logType", "click");
    mandatoryParams.put("pageName", pageName);
mandatoryParams.put("eventName", "click_emoji");
mandatoryParams.put("profileId", profileId);
mandatoryParams.put("profileType", profileType);
mandatoryParams.put("accountId", accountId);
mandatoryParams.put("titleid", titleId);
mandatoryParams.put("emojiSelect", emojiSelect);
    return mandatoryParams;
  }

  @Override public Map<String, Object> getExtra() {
    return extraParams;
  }

  @Override public String getId() {
    return "7643";
  }

  @Override public String getVersion() {
    return "3";
  }

  /**
   * Collects values before build(); a later with* call on the same builder overrides the earlier
   * value.
   */
  public static final class EmojiClickBuilder {
    private String pageName;
      private String profileId;
      private String profileType;
      private String accountId;
      private String titleId;
      private String emojiSelect;

    private Map<String, Object> extraParams = new HashMap<>();

    /**
     * Package-level accessor for the constructor; it returns the builder's own map, which the
     * event copies.
     */
    static Map getExtraParams(EmojiClickBuilder item) {
      return item.extraParams ;
    }
    static String getAccountId(EmojiClickBuilder item) {
      return item.accountId ;
    }
    static String getEmojiSelect(EmojiClickBuilder item) {
      return item.emojiSelect ;
    }
    static String getPageName(EmojiClickBuilder item) {
      return item.pageName ;
    }
    static String getProfileId(EmojiClickBuilder item) {
      return item.profileId ;
    }
    static String getProfileType(EmojiClickBuilder item) {
      return item.profileType ;
    }
    static String getTitleId(EmojiClickBuilder item) {
      return item.titleId ;
    }

    public EmojiClickBuilder() {
    }

    public EmojiClickBuilder withPageName(@NonNull String pageName) {
        this.pageName = pageName;
        return this;
      
    }
    public EmojiClickBuilder withProfileId(@NonNull String profileId) {
        this.profileId = profileId;
        return this;
      
    }
    public EmojiClickBuilder withProfileType(@NonNull String profileType) {
        this.profileType = profileType;
        return this;
      
    }
    public EmojiClickBuilder withAccountId(@NonNull String accountId) {
        this.accountId = accountId;
        return this;
      
    }
    public EmojiClickBuilder withTitleId(@NonNull String titleId) {
        this.titleId = titleId;
        return this;
      
    }
    public EmojiClickBuilder withEmojiSelect(@NonNull String emojiSelect) {
        this.emojiSelect = emojiSelect;
        return this;
      
    }


    /**
     * Each call yields a new event holding the builder's values at that moment.
     */
    public EmojiClickEvent build() {
      return new EmojiClickEvent(this);
    }

  }
}
