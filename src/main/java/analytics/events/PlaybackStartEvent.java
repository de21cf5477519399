/*
 * Builds the payload for the start of a playback, covering profile and account, the title and its
 * parent, the stream, player and source context, and session flags. A Builder collects values
 * through chained setters plus free-form putExtra entries, and build() hands it to the private
 * constructor, which copies every value once. getMandatory writes constant domain, category and
 * event-name keys followed by every field, set or not, into one map kept by the event, while
 * getExtra returns the entries copied from putExtra.
 */
package analytics.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class PlaybackStartEvent implements EventData {

  /**
   * One map per event, refilled in place by each getMandatory call and returned directly, so every
   * caller gets the same instance.
   */
  private final Map<String, Object> mandatory = new HashMap<>();

  /**
   * Holds the entries added through the builder's putExtra, copied in the constructor.
   */
  private final Map<String, Object> extra = new HashMap<>();

  @NonNull private String pageName;

  // user profile details
  @NonNull private String profileId;
  @NonNull private String profileType;

  // mandatory
  @NonNull private String accountId;
  @Nullable private String dealId;

  // Details of title like seasonnumber, episodeNumber,titleId,titleText etc.
  @Nullable private Long seasonNumber;
  @Nullable private Long episodeNumber;
  @Nullable private String playerName;
  @NonNull private String sourceType;
  @Nullable private Boolean continueSession;
  @Nullable private Long order;

  @Nullable private String playbackPage;
  @Nullable private String pageTab;
  @Nullable private String roomId;
  @NonNull private String streamId;
  @NonNull private String titleId;
  @NonNull private String titleText;
  @Nullable private String parentTitleId;
  @Nullable private String parentTitleText;

  @NonNull private String playerVersion;
  @NonNull private String playType;
  @Nullable
  private String sourceAction;
  @NonNull private String assetType;
  @Nullable private String drm;
  @Nullable private String format;
  @Nullable private String sourceModule;
  @Nullable private String sourcePage;
  @Nullable private String sourceTab;
  @Nullable private String trackId;
  @Nullable private String backgroundId;
  @Nullable private String slug;
  @Nullable private Long runningTime;
  @Nullable private Long viewerCount;
  @Nullable private Boolean isResumed;
  @Nullable private String playbackSessionId;

  /**
   * Copies every builder value once; the event has no setters, so its values are fixed from build
   * time on.
   */
  private PlaybackStartEvent(Builder builder) {
    pageName = Builder.getPageName(builder);

    profileId = Builder.getProfileId(builder);
    profileType = Builder.getProfileType(builder);

    accountId = Builder.getAccountId(builder);
    dealId = Builder.getDealId(builder);

    seasonNumber = Builder.getSeasonNumber(builder);
    episodeNumber = Builder.getEpisodeNumber(builder);
    playerName = Builder.getPlayerName(builder);
    sourceType = Builder.getSourceType(builder);
    continueSession = Builder.getContinueSession(builder);
    order = Builder.getOrder(builder);
    playbackPage = Builder.getPlaybackPage(builder);
    pageTab = Builder.getPageTab(builder);
    roomId = Builder.getRoomId(builder);
    streamId = Builder.getStreamId(builder);
    titleId = Builder.getTitleId(builder);
    titleText = Builder.getTitleText(builder);
    parentTitleId = Builder.getParentTitleId(builder);
    parentTitleText = Builder.getParentTitleText(builder);

    playerVersion = Builder.getPlayerVersion(builder);
    playType = Builder.getPlayType(builder);
    sourceAction = Builder.getSourceAction(builder);
    assetType = Builder.getAssetType(builder);
    drm = Builder.getDrm(builder);
    format = Builder.getFormat(builder);
    sourceModule = Builder.getSourceModule(builder);
    sourcePage = Builder.getSourcePage(builder);
    sourceTab = Builder.getSourceTab(builder);
    // These six read the builder's private fields directly, which the enclosing class is allowed
    // to do; the result is the same as using a static accessor.
    trackId = builder.trackId;
    backgroundId = builder.backgroundId;
    slug = builder.slug;
    runningTime = builder.runningTime;
    viewerCount = builder.viewerCount;
    isResumed = builder.isResumed;
    playbackSessionId = Builder.getPlaybackSessionId(builder);

    // Snapshot of the putExtra entries; putExtra calls made after build() do not reach this event.
    extra.putAll(Builder.getExtra(builder));
  }

  @Override
  public String getId() {
    return "4437";
  }

  @Override
  public String getVersion() {
    return "17";
  }

  @Override
  public Map<String, Object> getMandatory() {
    // Domain is play here, and category and type are fixed as an event of type click, whatever the
    // builder holds.
    mandatory.put("domain", "play");
    mandatory.put("logCategory", "event");
    mandatory.put("logType", "click");

    mandatory.put("pageName", pageName);

    mandatory.put("eventName", "playback_start");

    mandatory.put("profileId", profileId);
    mandatory.put("profileType", profileType);

    mandatory.put("accountId", accountId);
    // Key casing follows the payload, not the field: dealid, seasonnumber and titleid are
    // lowercase while playbackPage and roomId keep camel case, so each key must be read here
    // rather than taken from the field name.
    mandatory.put("dealid", dealId);

    mandatory.put("seasonnumber", seasonNumber);
    mandatory.put("episodenumber", episodeNumber);
    mandatory.put("playername", playerName);
    mandatory.put("sourcetype", sourceType);
    // A null continueSession is written as a null entry, which a reader can tell apart from an
    // explicit false.
    mandatory.put("continuesession", continueSession);
    mandatory.put("order", order);

    mandatory.put("playbackPage", playbackPage);
    mandatory.put("pageTab", pageTab);
    mandatory.put("roomId", roomId);
    mandatory.put("streamId", streamId);
    mandatory.put("titleid", titleId);
    mandatory.put("titletext", titleText);
    mandatory.put("parenttitleid", parentTitleId);
    mandatory.put("parenttitletext", parentTitleText);

    mandatory.put("playerversion", playerVersion);
    mandatory.put("playtype", playType);
    mandatory.put("sourceaction", sourceAction);
    mandatory.put("assettype", assetType);
    mandatory.put("drm", drm);
    mandatory.put("format", format);
    mandatory.put("sourceModule", sourceModule);
    mandatory.put("sourcePage", sourcePage);
    mandatory.put("sourceTab", sourceTab);
    // Each optional value is put even when null, so every call writes the same 39 keys: five
    // constants and 34 fields.
    mandatory.put("trackId", trackId);
    mandatory.put("backgroundId", backgroundId);
    mandatory.put("slug", slug);
    mandatory.put("runningTime", runningTime);
    mandatory.put("viewerCount", viewerCount);
    mandatory.put("isResumed", isResumed);
    mandatory.put("playbackSessionId", playbackSessionId);

    return mandatory;
  }

  @Override
  public Map<String, Object> getExtra() {
    return extra;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable collector: every setter assigns one field and returns this for chaining, and no value
   * is validated here or in the constructor.
   */
  public static final class Builder {
    private String pageName;
    private String playbackSessionId;
    private String profileId;
    private String profileType;
    private String accountId;
    private String dealId;
    private Long seasonNumber;
    private Long episodeNumber;
    private String playerName;
    private String sourceType;
    private Boolean continueSession;
    private Long order;
    private String playbackPage;
    private String pageTab;
    private String roomId;
    private String streamId;
    private String titleId;
    private String titleText;
    private String parentTitleId;
    private String parentTitleText;
    private String playerVersion;
    private String playType;
    private String sourceAction;
    private String assetType;
    private String drm;
    private String format;
    private String sourceModule;
    private String sourcePage;
    private String sourceTab;
    private String trackId;
    private String backgroundId;
    private String slug;
    private Long runningTime;
    private Long viewerCount;
    private Boolean isResumed;
    /**
     * Only putExtra adds entries here; build() copies them into the event.
     */
    private Map<String, Object> extra = new HashMap<>();

    public Builder() {}

    static String getSourceType(Builder builder) {
      return builder.sourceType;
    }

    static String getStreamId(Builder builder) {
      return builder.streamId;
    }

    static String getTitleId(Builder builder) {
      return builder.titleId;
    }

    static String getTitleText(Builder builder) {
      return builder.titleText;
    }

    /**
     * Raw Map return type; the constructor's putAll takes it without a type check.
     */
    static Map getExtra(Builder builder) {
      return builder.extra;
    }

    static String getAccountId(Builder builder) {
      return builder.accountId;
    }

    static String getAssetType(Builder builder) {
      return builder.assetType;
    }

    /**
     * Returns the boxed value as stored, so null passes through unchanged rather than becoming
     * false.
     */
    static Boolean getContinueSession(Builder builder) {
      return builder.continueSession;
    }

    static String getDealId(Builder builder) {
      return builder.dealId;
    }

    static String getDrm(Builder builder) {
      return builder.drm;
    }

    static Long getEpisodeNumber(Builder builder) {
      return builder.episodeNumber;
    }

    static String getFormat(Builder builder) {
      return builder.format;
    }

    static Long getOrder(Builder builder) {
      return builder.order;
    }

    static String getPageName(Builder builder) {
      return builder.pageName;
    }

    static String getPageTab(Builder builder) {
      return builder.pageTab;
    }

    static String getParentTitleId(Builder builder) {
      return builder.parentTitleId;
    }

    static String getParentTitleText(Builder builder) {
      return builder.parentTitleText;
    }

    static String getPlaybackPage(Builder builder) {
      return builder.playbackPage;
    }

    static String getPlaybackSessionId(Builder builder) {
      return builder.playbackSessionId;
    }

    static String getPlayerName(Builder builder) {
      return builder.playerName;
    }

    static String getPlayerVersion(Builder builder) {
      return builder.playerVersion;
    }

    static String getPlayType(Builder builder) {
      return builder.playType;
    }

    static String getProfileId(Builder builder) {
      return builder.profileId;
    }

    static String getProfileType(Builder builder) {
      return builder.profileType;
    }

    static String getRoomId(Builder builder) {
      return builder.roomId;
    }

    static Long getSeasonNumber(Builder builder) {
      return builder.seasonNumber;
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

    static String getSourceAction(Builder builder) {
      return builder.sourceAction;
    }

    public Builder setAccountId(@NonNull String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder setAssetType(@NonNull String assetType) {
      this.assetType = assetType;
      return this;
    }

    public Builder setContinueSession(@Nullable Boolean continueSession) {
      this.continueSession = continueSession;
      return this;
    }

    public Builder setDealId(@Nullable String dealId) {
      this.dealId = dealId;
      return this;
    }

    public Builder setEpisodeNumber(@Nullable Long episodeNumber) {
      this.episodeNumber = episodeNumber;
      return this;
    }

    /**
     * order is stored as given; no range or sign is checked.
     */
    public Builder setOrder(@Nullable Long order) {
      this.order = order;
      return this;
    }

    public Builder setPageName(@NonNull String pageName) {
      this.pageName = pageName;
      return this;
    }

    public Builder setPageTab(@Nullable String pageTab) {
      this.pageTab = pageTab;
      return this;
    }

    public Builder setParentTitleId(@Nullable String parentTitleId) {
      this.parentTitleId = parentTitleId;
      return this;
    }

    public Builder setParentTitleText(@Nullable String parentTitleText) {
      this.parentTitleText = parentTitleText;
      return this;
    }

    public Builder setPlaybackPage(@Nullable String playbackPage) {
      this.playbackPage = playbackPage;
      return this;
    }

    public Builder setPlaybackSessionId(@Nullable String playbackSessionId) {
      this.playbackSessionId = playbackSessionId;
      return this;
    }

    public Builder setPlayerName(@Nullable String playerName) {
      this.playerName = playerName;
      return this;
    }

    public Builder setPlayerVersion(@NonNull String playerVersion) {
      this.playerVersion = playerVersion;
      return this;
    }

    public Builder setPlayType(@NonNull String playType) {
      this.playType = playType;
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

    public Builder setRoomId(@Nullable String roomId) {
      this.roomId = roomId;
      return this;
    }

    /**
     * Season and episode numbers are independent; either can be set while the other stays null.
     */
    public Builder setSeasonNumber(@Nullable Long seasonNumber) {
      this.seasonNumber = seasonNumber;
      return this;
    }

    public Builder setSourceAction(@Nullable String sourceAction) {
      this.sourceAction = sourceAction;
      return this;
    }

    public Builder setSourceType(@NonNull String sourceType) {
      this.sourceType = sourceType;
      return this;
    }

    public Builder setStreamId(@NonNull String streamId) {
      this.streamId = streamId;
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

    public Builder setSourceTab(@Nullable String sourceTab) {
      this.sourceTab = sourceTab;
      return this;
    }

    public Builder setTrackId(@Nullable String trackId) {
      this.trackId = trackId;
      return this;
    }

    public Builder setBackgroundId(@Nullable String backgroundId) {
      this.backgroundId = backgroundId;
      return this;
    }

    public Builder setSlug(@Nullable String slug) {
      this.slug = slug;
      return this;
    }

    public Builder setRunningTime(@Nullable Long runningTime) {
      this.runningTime = runningTime;
      return this;
    }

    public Builder setViewerCount(@Nullable Long viewerCount) {
      this.viewerCount = viewerCount;
      return this;
    }

    /**
     * Whether this start continues a playback that was already running.
     */
    public Builder setIsResumed(@Nullable Boolean isResumed) {
      this.isResumed = isResumed;
      return this;
    }

    /**
     * Keys are free-form: a repeated key keeps the last value, and HashMap also accepts a null key
     * or value. Entries go only to getExtra, never to the mandatory map.
     */
    public Builder putExtra(String key, Object value) {
      extra.put(key, value);
      return this;
    }

    /**
     * Can be called repeatedly; each event receives its own copy of extra, and later setter calls
     * affect only events built afterwards.
     */
    public PlaybackStartEvent build() {
      return new PlaybackStartEvent(this);
    }
  }
}
