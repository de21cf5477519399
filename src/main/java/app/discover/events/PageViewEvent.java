/*
 * Builds a page-view record for an event detail page. The record carries the viewing profile and
 * account, the title and track shown, its order, and where the user came from (source type, page,
 * tab, module), plus the current page tab. The page name is not taken from the caller: a
 * class-wide constant resolved from PageName.EVENT_DETAIL is used for every instance. The Builder
 * gathers values, build() copies them through a private constructor, and getMandatory() merges
 * them with fixed labels into one reused map.
 */
package app.discover.events;

import androidx.annotation.NonNull;

import app.content3.PageName;
import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class PageViewEvent implements EventData {

  /**
   * Resolved once, when the class is initialised, and shared by all instances; the builder has no
   * setter that could override the page name reported.
   */
  private static final String eventDetailPageName = PageName.EVENT_DETAIL.getPageName();

  /**
   * The event's own copy of the builder extras, returned live by getExtra().
   */
  private final Map<String, Object> extr;
  /**
   * Shared map refilled by each getMandatory() call.
   */
  private final Map<String, Object> mand;
  @NonNull
  private String profileId;
  @NonNull
  private String profileType;
  @NonNull
  private String accountId;
  @NonNull
  private String sourceType;
  @NonNull
  private String titleId;
  @NonNull
  private String titleText;
  @NonNull
  private String trackId;
  /**
   * Boxed Long, so an unset order reaches the map as null rather than as zero.
   */
  @NonNull
  private Long order;
  @NonNull
  private String sourcePage;
  @NonNull
  private String sourceTab;
  @NonNull
  private String sourceModule;
  @NonNull
  private String pageTab;

  /**
   * Copies all twelve builder fields plus the extras at build time, so later changes to the
   * builder do not reach this event.
   */
  private PageViewEvent(Builder builder) {
    this.mand = new HashMap<>();
    this.extr = new HashMap<>();
    this.profileId = Builder.getProfileId(builder);
    this.profileType = Builder.getProfileType(builder);
    this.accountId = Builder.getAccountId(builder);
    this.sourceType = Builder.getSourceType(builder);
    this.titleId = Builder.getTitleId(builder);
    this.titleText = Builder.getTitleText(builder);
    this.trackId = Builder.getTrackId(builder);
    this.order = Builder.getOrder(builder);
    this.sourcePage = Builder.getSourcePage(builder);
    this.sourceTab = Builder.getSourceTab(builder);
    this.sourceModule = Builder.getSourceModule(builder);
    this.pageTab = Builder.getPageTab(builder);
    this.extr.putAll(Builder.getExtraParams(builder));
  }

  @Override
  public String getId() {
    return "5313";
  }

  @Override
  public String getVersion() {
    return "3";
  }

  /**
   * Writes seventeen keys into the same map on each call and returns that map. Five are fixed
   * here: domain, logCategory, logType, the static page name, and an assetType of event. The other
   * twelve come from the builder. Unlike the click events, no eventName key is written.
   */
  @Override
  public Map<String, Object> getMandatory() {
    this.mand.put("domain", "discover");
    this.mand.put("logCategory", "view");
    this.mand.put("logType", "page");
    this.mand.put("profileId", this.profileId);
    this.mand.put("profileType",this.profileType);
    this.mand.put("accountId", this.accountId);
    this.mand.put("pageName", eventDetailPageName);
    // The key spellings mix cases: sourcetype, titleid, titletext and trackid are lowercase, while
    // sourcePage, sourceTab and sourceModule keep camel case. Map lookups must match these
    // exactly.
    this.mand.put("sourcetype",this.sourceType);
    this.mand.put("titleid",this.titleId);
    this.mand.put("titletext",this.titleText);
    this.mand.put("trackid",this.trackId);
    this.mand.put("order",this.order);
    this.mand.put("sourcePage",this.sourcePage);
    this.mand.put("sourceTab",this.sourceTab);
    this.mand.put("sourceModule",this.sourceModule);
    // A constant, not a field, so every page view from this class reports the same asset type.
    this.mand.put("assetType","event");
    this.mand.put("pageTab",this.pageTab);
    return mand;
  }

  @Override
  public Map<String, Object> getExtra() {
    return this.extr;
  }

  public static final class Builder {
    private Map<String, Object> extraParams;
    private String profileId;
    private String profileType;
    private String accountId;
    private String sourceType;
    private String titleId;
    private String titleText;
    private String trackId;
    private Long order;
    private String sourcePage;
    private String sourceTab;
    private String sourceModule;
    private String pageTab;

    public Builder(){
      extraParams = new HashMap<>();
    }


    public PageViewEvent build() {
      return new PageViewEvent(this);
    }
    public Builder setAccountId(@NonNull String accountId) {
      this.accountId = accountId;
      return this;
    }
    /**
     * Accepts a boxed Long, so an int argument needs an L suffix (for example 2L).
     */
    public Builder setOrder(@NonNull Long order) {
      this.order = order;
      return this;
    }
    public Builder setPageTab(@NonNull String pageTab) {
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
    public Builder setSourceModule(@NonNull String sourceModule) {
      this.sourceModule = sourceModule;
      return this;
    }
    public Builder setSourcePage(@NonNull String sourcePage) {
      this.sourcePage = sourcePage;
      return this;
    }
    public Builder setSourceTab(@NonNull String sourceTab) {
      this.sourceTab = sourceTab;
      return this;
    }

    public Builder setSourceType(@NonNull String sourceType) {
      this.sourceType = sourceType;
      return this;
    }
    public Builder setTitleId(@NonNull String titleId) {
      this.titleId = titleId;
      return this;
    }
    public Builder setTitleText(@NonNull String titleText) {
      this.titleText = titleText;
      return this;
    }
    public Builder setTrackId(@NonNull String trackId) {
      this.trackId = trackId;
      return this;
    }
    /**
     * Static readers for the outer constructor; the extras map is returned raw and copied entry by
     * entry by the caller.
     */
    static Map getExtraParams(Builder builder) {
      return builder.extraParams;
    }

    static String getAccountId(Builder builder) {
      return builder.accountId;
    }
    static Long getOrder(Builder builder) {
      return builder.order;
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

    static String getSourceModule(Builder builder) {
      return builder.sourceModule;
    }
    static String getSourcePage(Builder builder) {
      return builder.sourcePage;
    }

    static String getSourceTab(Builder builder) {
      return builder.sourceTab;
    }

    static String getSourceType(Builder builder) {
      return builder.sourceType;
    }

    static String getTitleId(Builder builder) {
      return builder.titleId;
    }
    static String getTitleText(Builder builder) {
      return builder.titleText;
    }

    static String getTrackId(Builder builder) {
      return builder.trackId;
    }

  }

  /**
   * Shortcut for new Builder(); each builder starts with its own empty extras map.
   */
  public static Builder newBuilder() {
    return  new Builder();
  }
}
