/*
 * Builds one click record for a button on the discover feed page. The Builder collects the
 * caller's strings, and build() passes the builder to a private constructor that copies each value
 * and the builder's extra-parameter map. The resulting EventData reports a fixed id and version.
 * getMandatory() merges fixed labels (domain, log category, log type, page name, event name) with
 * the copied values into one reused map, and getExtra() returns the copied extras as they are.
 */
package app.discover.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class ButtonClickEvent2 implements EventData {
  /**
   * The event's own copy of the builder's extra parameters, filled once in the constructor and
   * handed out as-is by getExtra(), so a caller receives this live map rather than a copy.
   */
  private final Map<String, Object> extr;
  /**
   * Reused on every getMandatory() call; it stays empty until the first call fills it.
   */
  private final Map<String, Object> mand;
  @Nullable
  private String pageTab;
  @NonNull
  private String buttonText;
  @NonNull
  private String accountId;
  @NonNull
  private String profileId;
  @NonNull
  private String profileType;
  @NonNull
  private String feedType;

  /**
   * Takes a snapshot of the builder's fields at build time, so later setter calls on the same
   * builder do not change this event; putAll copies the entries into a fresh map instead of
   * sharing the builder's map.
   */
  private ButtonClickEvent2(Builder builder) {
    this.mand = new HashMap<>();
    this.extr = new HashMap<>();
    this.pageTab = Builder.getPageTab(builder);
    this.buttonText = Builder.getButtonText(builder);
    this.accountId = Builder.getAccountId(builder);
    this.profileId = Builder.getProfileId(builder);
    this.profileType = Builder.getProfileType(builder);
    this.feedType = Builder.getFeedType(builder);
    this.extr.putAll(Builder.getExtraParams(builder));
  }

  @Override
  public String getId() {
    return "12094";
  }

  @Override
  public String getVersion() {
    return "1";
  }

  /**
   * Writes the fixed labels and the six captured fields into the same map on every call and
   * returns that map itself. Repeated calls overwrite the same eleven keys with the same values.
   * Fields never set on the builder arrive as null values instead of causing an error.
   */
  @Override
  public Map<String, Object> getMandatory() {
    this.mand.put("domain", "discover");
    this.mand.put("logCategory", "event");
    this.mand.put("logType", "click");
    this.mand.put("pageName", "page_discover_feed");
    this.mand.put("eventName", "button_click");
    this.mand.put("pageTab", this.pageTab);
    this.mand.put("buttonText",this.buttonText);
    this.mand.put("accountId", this.accountId);
    this.mand.put("profileId", this.profileId);
    this.mand.put("profileType",this.profileType);
    this.mand.put("feedType",this.feedType);
    return mand;
  }

  @Override
  public Map<String, Object> getExtra() {
    return this.extr;
  }

  public static final class Builder {
    private Map<String, Object> extraParams;
    private String pageTab;
    private String buttonText;
    private String accountId;
    private String profileId;
    private String profileType;
    private String feedType;

    public Builder(){
      extraParams = new HashMap<>();
    }


    public ButtonClickEvent2 build() {
      return new ButtonClickEvent2(this);
    }
    public Builder setAccountId(@NonNull String accountId) {
      this.accountId = accountId;
      return this;
    }
    public Builder setButtonText(@NonNull String buttonText) {
      this.buttonText = buttonText;
      return this;
    }
    public Builder setFeedType(@NonNull String feedType) {
      this.feedType = feedType;
      return this;
    }
    public Builder setPageTab(@Nullable String pageTab) {
      this.pageTab = pageTab;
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
     * Package-private static readers used by the outer constructor; getExtraParams returns the raw
     * map, and the constructor copies its entries.
     */
    static Map getExtraParams(Builder builder) {
      return builder.extraParams;
    }

    static String getAccountId(Builder builder) {
      return builder.accountId;
    }
    static String getButtonText(Builder builder) {
      return builder.buttonText;
    }
    static String getFeedType(Builder builder) {
      return builder.feedType;
    }
    static String getPageTab(Builder builder) {
      return builder.pageTab;
    }

    static String getProfileId(Builder builder) {
      return builder.profileId;
    }

    static String getProfileType(Builder builder) {
      return builder.profileType;
    }
  }

  /**
   * Equivalent to new Builder(); each call yields an independent builder with its own empty extras
   * map.
   */
  public static Builder newBuilder() {
    return new Builder();
  }
}
