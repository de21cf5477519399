/*
 * Models a chat-switch click event as EventData, built through ChatSwitchBuilder. Callers set the
 * identifiers, chat status and an optional duration with the chained with* methods, then call
 * build(). The private constructor then copies every value out of the builder through its static
 * getters. getMandatory combines the constants (domain, log category "event", log type "click",
 * event name) with those values, and getExtra returns the copied extra map. getId and getVersion
 * return fixed strings.
 */
package analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

public final class ChatSwitchEvent implements EventData {

  /**
   * Reused across getMandatory calls; each call overwrites the same keys rather than building a
   * new map.
   */
  private final Map<String, Object> mandatoryParams = new HashMap<>();
  /**
   * Copied from the builder once at construction, so entries the builder gains afterwards do not
   * appear here.
   */
  private final Map<String, Object> extraParams = new HashMap<>();

  @NonNull private String pageName;
  @NonNull private String profileId;
  @NonNull private String profileType;
  @NonNull private String accountId;
  /**
   * The only optional field; when left unset, getMandatory stores a null value under
   * "durationseconds", because HashMap allows nulls, rather than leaving the key out.
   */
  @Nullable private Long durationSeconds;
  @NonNull private String titleId;
  @NonNull private String chatStatus;

  private ChatSwitchEvent(ChatSwitchBuilder builder) {
    pageName =  ChatSwitchBuilder.getPageName(builder) ;
    profileId =  ChatSwitchBuilder.getProfileId(builder) ;
    profileType =  ChatSwitchBuilder.getProfileType(builder) ;
    accountId =  ChatSwitchBuilder.getAccountId(builder) ;
    durationSeconds =  ChatSwitchBuilder.getDurationSeconds(builder) ;
    titleId =  ChatSwitchBuilder.getTitleId(builder) ;
    chatStatus =  ChatSwitchBuilder.getChatStatus(builder) ;
    extraParams.putAll(ChatSwitchBuilder.getExtraParams(builder));
  }

  public static ChatSwitchBuilder builder() {
    return new ChatSwitchBuilder();
  }

  /**
   * Eleven keys in total, four of them constants; for example, an event built without a duration
   * yields a map whose "durationseconds" entry is null.
   */
  @Override public Map<String, Object> getMandatory() {
    mandatoryParams.put("domain", "play");
    mandatoryParams.put("logCategory", "event");
    mandatoryParams.put("logType", "click");
    mandatoryParams.put("pageName", pageName);
mandatoryParams.put("eventName", "chat_switch");
mandatoryParams.put("profileId", profileId);
mandatoryParams.put("profileType", profileType);
mandatoryParams.put("accountId", accountId);
mandatoryParams.put("durationseconds", durationSeconds);
mandatoryParams.put("titleid", titleId);
mandatoryParams.put("chatstatus", chatStatus);
    return mandatoryParams;
  }

  @Override public Map<String, Object> getExtra() {
    return extraParams;
  }

  @Override public String getId() {
    return "7537";
  }

  @Override public String getVersion() {
    return "2";
  }

  /**
   * Mutable and not shared with the event after build; each setter replaces any earlier value and
   * returns this for chaining.
   */
  public static final class ChatSwitchBuilder {
    private String pageName;
      private String profileId;
      private String profileType;
      private String accountId;
      private Long durationSeconds;
      private String titleId;
      private String chatStatus;

    private Map<String, Object> extraParams = new HashMap<>();

    /**
     * Returns the builder's live map, not a copy; the constructor's putAll makes the event's own
     * copy.
     */
    static Map getExtraParams(ChatSwitchBuilder item) {
      return item.extraParams ;
    }
    static String getAccountId(ChatSwitchBuilder item) {
      return item.accountId ;
    }
    static String getChatStatus(ChatSwitchBuilder item) {
      return item.chatStatus ;
    }
    static Long getDurationSeconds(ChatSwitchBuilder item) {
      return item.durationSeconds ;
    }
    static String getPageName(ChatSwitchBuilder item) {
      return item.pageName ;
    }
    static String getProfileId(ChatSwitchBuilder item) {
      return item.profileId ;
    }
    static String getProfileType(ChatSwitchBuilder item) {
      return item.profileType ;
    }
    static String getTitleId(ChatSwitchBuilder item) {
      return item.titleId ;
    }

    public ChatSwitchBuilder() {
    }

    public ChatSwitchBuilder withPageName(@NonNull String pageName) {
        this.pageName = pageName;
        return this;
      
    }
    public ChatSwitchBuilder withProfileId(@NonNull String profileId) {
        this.profileId = profileId;
        return this;
      
    }
    public ChatSwitchBuilder withProfileType(@NonNull String profileType) {
        this.profileType = profileType;
        return this;
      
    }
    public ChatSwitchBuilder withAccountId(@NonNull String accountId) {
        this.accountId = accountId;
        return this;
      
    }
    /**
     * Passing null clears any duration set earlier, which then appears as a null value in the
     * mandatory map.
     */
    public ChatSwitchBuilder withDurationSeconds(@Nullable Long durationSeconds) {
        this.durationSeconds = durationSeconds;
        return this;
      
    }
    public ChatSwitchBuilder withTitleId(@NonNull String titleId) {
        this.titleId = titleId;
        return this;
      
    }
    public ChatSwitchBuilder withChatStatus(@NonNull String chatStatus) {
        this.chatStatus = chatStatus;
        return this;
      
    }


    /**
     * Each call makes a separate event from the current builder state, so one builder can produce
     * several events.
     */
    public ChatSwitchEvent build() {
      return new ChatSwitchEvent(this);
    }

  }
}
