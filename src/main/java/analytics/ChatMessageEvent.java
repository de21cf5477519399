/*
 * Models a chat-message-sent analytics event as EventData. Callers get a ChatMessageBuilder from
 * builder(), set the identifiers with the chained with* methods, and call build(). The private
 * constructor then copies each value through the builder's static getters. Consumers read
 * getMandatory for the constant and per-event key/value pairs, getExtra for additional pairs, and
 * getId and getVersion for fixed strings. The event keeps its own field references and its own
 * copy of the extra map, so later builder changes do not reach it.
 */
package analytics;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

public final class ChatMessageEvent implements EventData {

  /**
   * Filled only when getMandatory runs; each call rewrites the same keys, so repeated calls return
   * this one map instance holding the current values.
   */
  private final Map<String, Object> mandatoryParams = new HashMap<>();
  /**
   * Snapshot of the builder's extra map taken at construction; it is empty unless that map had
   * entries.
   */
  private final Map<String, Object> extraParams = new HashMap<>();

  @NonNull private String pageName;
  @NonNull private String profileId;
  @NonNull private String profileType;
  @NonNull private String accountId;
  @NonNull private String titleId;

  /**
   * Nothing here checks for null, so skipping a with* call leaves that field null, and
   * getMandatory then stores null under its key.
   */
  private ChatMessageEvent(ChatMessageBuilder builder) {
    pageName =  ChatMessageBuilder.getPageName(builder) ;
    profileId =  ChatMessageBuilder.getProfileId(builder) ;
    profileType =  ChatMessageBuilder.getProfileType(builder) ;
    accountId =  ChatMessageBuilder.getAccountId(builder) ;
    titleId =  ChatMessageBuilder.getTitleId(builder) ;
    extraParams.putAll(ChatMessageBuilder.getExtraParams(builder));
  }

  public static ChatMessageBuilder builder() {
    return new ChatMessageBuilder();
  }

  /**
   * Mixes constant routing values (domain, log category, log type "processing" and event name)
   * with this instance's identifiers; HashMap keeps no key order.
   */
  @Override public Map<String, Object> getMandatory() {
    mandatoryParams.put("domain", "play");
    mandatoryParams.put("logCategory", "event");
    mandatoryParams.put("logType", "processing");
    mandatoryParams.put("pageName", pageName);
mandatoryParams.put("eventName", "chat_msg_sent");
mandatoryParams.put("profileId", profileId);
mandatoryParams.put("profileType", profileType);
mandatoryParams.put("accountId", accountId);
mandatoryParams.put("titleid", titleId);
    return mandatoryParams;
  }

  @Override public Map<String, Object> getExtra() {
    return extraParams;
  }

  @Override public String getId() {
    return "7644";
  }

  @Override public String getVersion() {
    return "1";
  }

  /**
   * Mutable staging object; each with* call overwrites any earlier value and returns the same
   * builder for chaining.
   */
  public static final class ChatMessageBuilder {
    private String pageName;
      private String profileId;
      private String profileType;
      private String accountId;
      private String titleId;

    private Map<String, Object> extraParams = new HashMap<>();

    /**
     * Static accessors let the event's private constructor read the builder's private state; this
     * one hands back the live map, which the constructor copies with putAll.
     */
    static Map getExtraParams(ChatMessageBuilder item) {
      return item.extraParams ;
    }
    static String getAccountId(ChatMessageBuilder item) {
      return item.accountId ;
    }
    static String getPageName(ChatMessageBuilder item) {
      return item.pageName ;
    }
    static String getProfileId(ChatMessageBuilder item) {
      return item.profileId ;
    }
    static String getProfileType(ChatMessageBuilder item) {
      return item.profileType ;
    }
    static String getTitleId(ChatMessageBuilder item) {
      return item.titleId ;
    }

    public ChatMessageBuilder() {
    }

    public ChatMessageBuilder withPageName(@NonNull String pageName) {
        this.pageName = pageName;
        return this;
      
    }
    public ChatMessageBuilder withProfileId(@NonNull String profileId) {
        this.profileId = profileId;
        return this;
      
    }
    public ChatMessageBuilder withProfileType(@NonNull String profileType) {
        this.profileType = profileType;
        return this;
      
    }
    public ChatMessageBuilder withAccountId(@NonNull String accountId) {
        this.accountId = accountId;
        return this;
      
    }
    public ChatMessageBuilder withTitleId(@NonNull String titleId) {
        this.titleId = titleId;
        return this;
      
    }


    /**
     * Can be called repeatedly; each call produces an independent event from the builder's current
     * values.
     */
    public ChatMessageEvent build() {
      return new ChatMessageEvent(this);
    }

  }
}
