/*
 * Describes a download-start analytics event with seventeen values: fifteen strings plus season
 * and episode numbers held as Long. A caller fills a builder from newBuilder through chained
 * with-methods and calls build. The private constructor copies every value and the builder's extra
 * entries into the event. getMandatory merges those values with fixed domain, logCategory, logType
 * and eventName entries into one reusable map. getExtra, getId and getVersion complete the
 * EventData contract, the last two with constant strings.
 */
package app.analytics.event;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

@SuppressWarnings("ALL")
public final class DownloadStartEvent implements EventData {

  @NonNull
  private String profileId;

  @NonNull
  private String profileType;

  @NonNull
  private String accountId;

  @NonNull
  private String pageName;

  @NonNull
  private String titleId;

  @NonNull
  private String titleText;

  @NonNull
  private String dealId;

  @NonNull
  private String parentTitleId;

  @NonNull
  private String parentTitleText;

  @NonNull
  private String contentType;

  /**
   * Season and episode are boxed Long values, so an unset one stays null instead of defaulting to
   * zero. The map stores the Long object itself.
   */
  @NonNull
  private Long seasonNumber;

  @NonNull
  private Long episodeNumber;

  @NonNull
  private String playerName;

  @NonNull
  private String playerVersion;

  @NonNull
  private String drm;

  @NonNull
  private String format;

  @NonNull
  private String sourceType;


  /**
   * Reads each private builder field through the builder's static getters, then copies the
   * builder's extra map with putAll. This keeps the event's extras separate from the builder, so a
   * builder reused after build cannot alter an event it already produced.
   */
  private DownloadStartEvent(DownloadStartBuilder builder) {
    this.profileId = DownloadStartBuilder.getProfileId(builder);
    this.profileType = DownloadStartBuilder.getProfileType(builder);
    this.accountId = DownloadStartBuilder.getAccountId(builder);
    this.pageName = DownloadStartBuilder.getPageName(builder);
    this.titleId = DownloadStartBuilder.getTitleId(builder);
    this.titleText = DownloadStartBuilder.getTitleText(builder);
    this.dealId = DownloadStartBuilder.getDealId(builder);
    this.parentTitleId = DownloadStartBuilder.getParentTitleId(builder);
    this.parentTitleText = DownloadStartBuilder.getParentTitleText(builder);
    this.contentType = DownloadStartBuilder.getContentType(builder);
    this.seasonNumber = DownloadStartBuilder.getSeasonNumber(builder);
    this.episodeNumber = DownloadStartBuilder.getEpisodeNumber(builder);
    this.playerName = DownloadStartBuilder.getPlayerName(builder);
    this.playerVersion = DownloadStartBuilder.getPlayerVersion(builder);
    this.drm = DownloadStartBuilder.getDrm(builder);
    this.format = DownloadStartBuilder.getFormat(builder);
    this.sourceType = DownloadStartBuilder.getSourceType(builder);
    extraParams.putAll(DownloadStartBuilder.getExtraParams(builder));
  }


  @Override
  public Map<String, Object> getMandatory() {
    // Fills the same map on every call, so a second call replaces the values and does not add
    // keys. For example, withSeasonNumber(3L) and withEpisodeNumber(7L) yield entries seasonNumber
    // to 3L and episodeNumber to 7L as Long objects. HashMap keeps no insertion order, so writing
    // the constant keys first does not make them appear first.
    mandatoryParams.put("domain", "play");
    mandatoryParams.put("logCategory", "event");
    mandatoryParams.put("logType", "click");
    mandatoryParams.put("profileId", profileId);
    mandatoryParams.put("profileType", profileType);
    mandatoryParams.put("accountId", accountId);
    mandatoryParams.put("eventName", "download_start");
    mandatoryParams.put("pageName", pageName);
    mandatoryParams.put("titleId", titleId);
    mandatoryParams.put("titleText", titleText);
    mandatoryParams.put("dealId", dealId);
    mandatoryParams.put("parentTitleId", parentTitleId);
    mandatoryParams.put("parentTitleText", parentTitleText);
    mandatoryParams.put("contentType", contentType);
    mandatoryParams.put("seasonNumber", seasonNumber);
    mandatoryParams.put("episodeNumber", episodeNumber);
    mandatoryParams.put("playerName", playerName);
    mandatoryParams.put("playerVersion", playerVersion);
    mandatoryParams.put("drm", drm);
    mandatoryParams.put("format", format);
    mandatoryParams.put("sourceType", sourceType);
    return mandatoryParams;
  }

  /**
   * Both maps are created by field initializers, which run before the constructor body despite
   * being declared below it. That is why the constructor can call putAll on extraParams.
   */
  private final Map<String, Object> mandatoryParams = new HashMap<>();
  private final Map<String, Object> extraParams = new HashMap<>();

  /**
   * Returns the event's own map rather than a copy, so a caller that adds entries changes what
   * later callers of getExtra see.
   */
  @Override
  public Map<String, Object> getExtra() {
    return extraParams;
  }

  /**
   * Fixed identifier and version strings that are the same for every instance and do not depend on
   * any field.
   */
  @Override
  public String getId() {
    return "4538";
  }

  @Override
  public String getVersion() {
    return "1";
  }

  /**
   * Each call returns a fresh builder with every field null and an empty extra map.
   */
  public static DownloadStartBuilder newBuilder() {
    return new DownloadStartBuilder();
  }

  /**
   * Mutable holder for the seventeen values. Each with-method stores its argument and returns this
   * so calls can chain. Setting the same value twice keeps the last one.
   */
  public static final class DownloadStartBuilder {

    private String profileId;

    private String profileType;

    private String accountId;

    private String pageName;

    private String titleId;

    private String titleText;

    private String dealId;

    private String parentTitleId;

    private String parentTitleText;

    private String contentType;

    private Long seasonNumber;

    private Long episodeNumber;

    private String playerName;

    private String playerVersion;

    private String drm;

    private String format;

    private String sourceType;

    private Map<String, Object> extraParams = new HashMap<>();

    /**
     * Performs no validation, so any value left unset becomes null in the event and later in the
     * mandatory map.
     */
    public DownloadStartEvent build() {
      return new DownloadStartEvent(this);
    }

    public DownloadStartBuilder withProfileId(@NonNull String profileId) {
      this.profileId = profileId;
      return this;
    }

    public DownloadStartBuilder withProfileType(@NonNull String profileType) {
      this.profileType = profileType;
      return this;
    }

    public DownloadStartBuilder withAccountId(@NonNull String accountId) {
      this.accountId = accountId;
      return this;
    }

    public DownloadStartBuilder withPageName(@NonNull String pageName) {
      this.pageName = pageName;
      return this;
    }

    public DownloadStartBuilder withTitleId(@NonNull String titleId) {
      this.titleId = titleId;
      return this;
    }

    public DownloadStartBuilder withTitleText(@NonNull String titleText) {
      this.titleText = titleText;
      return this;
    }

    public DownloadStartBuilder withDealId(@NonNull String dealId) {
      this.dealId = dealId;
      return this;
    }

    public DownloadStartBuilder withParentTitleId(@NonNull String parentTitleId) {
      this.parentTitleId = parentTitleId;
      return this;
    }

    public DownloadStartBuilder withParentTitleText(@NonNull String parentTitleText) {
      this.parentTitleText = parentTitleText;
      return this;
    }

    public DownloadStartBuilder withContentType(@NonNull String contentType) {
      this.contentType = contentType;
      return this;
    }

    /**
     * No range check is made, so any Long, including zero or a negative number, is stored as
     * given.
     */
    public DownloadStartBuilder withSeasonNumber(@NonNull Long seasonNumber) {
      this.seasonNumber = seasonNumber;
      return this;
    }

    public DownloadStartBuilder withEpisodeNumber(@NonNull Long episodeNumber) {
      this.episodeNumber = episodeNumber;
      return this;
    }

    public DownloadStartBuilder withPlayerName(@NonNull String playerName) {
      this.playerName = playerName;
      return this;
    }

    public DownloadStartBuilder withPlayerVersion(@NonNull String playerVersion) {
      this.playerVersion = playerVersion;
      return this;
    }

    public DownloadStartBuilder withDrm(@NonNull String drm) {
      this.drm = drm;
      return this;
    }

    public DownloadStartBuilder withFormat(@NonNull String format) {
      this.format = format;
      return this;
    }

    public DownloadStartBuilder withSourceType(@NonNull String sourceType) {
      this.sourceType = sourceType;
      return this;
    }

    /**
     * These static readers give the outer class's constructor access to the builder's private
     * fields. They return references as stored, without copying or defaulting.
     */
    static String getProfileId(DownloadStartBuilder builder) {
      return builder.profileId;
    }

    static String getProfileType(DownloadStartBuilder builder) {
      return builder.profileType;
    }

    static String getAccountId(DownloadStartBuilder builder) {
      return builder.accountId;
    }

    static String getPageName(DownloadStartBuilder builder) {
      return builder.pageName;
    }

    static String getTitleId(DownloadStartBuilder builder) {
      return builder.titleId;
    }

    static String getTitleText(DownloadStartBuilder builder) {
      return builder.titleText;
    }

    static String getDealId(DownloadStartBuilder builder) {
      return builder.dealId;
    }

    static String getParentTitleId(DownloadStartBuilder builder) {
      return builder.parentTitleId;
    }

    static String getParentTitleText(DownloadStartBuilder builder) {
      return builder.parentTitleText;
    }

    static String getContentType(DownloadStartBuilder builder) {
      return builder.contentType;
    }

    static Long getSeasonNumber(DownloadStartBuilder builder) {
      return builder.seasonNumber;
    }

    static Long getEpisodeNumber(DownloadStartBuilder builder) {
      return builder.episodeNumber;
    }

    static String getPlayerName(DownloadStartBuilder builder) {
      return builder.playerName;
    }

    static String getPlayerVersion(DownloadStartBuilder builder) {
      return builder.playerVersion;
    }

    static String getDrm(DownloadStartBuilder builder) {
      return builder.drm;
    }

    static String getFormat(DownloadStartBuilder builder) {
      return builder.format;
    }

    static String getSourceType(DownloadStartBuilder builder) {
      return builder.sourceType;
    }

    /**
     * Returns the raw Map type. The unchecked use of it in the outer constructor's putAll is
     * silenced by the class-wide SuppressWarnings.
     */
    static Map getExtraParams(DownloadStartBuilder builder) {
      return builder.extraParams;
    }
  }
}
