/*
 * Describes a download-complete analytics event and exposes it through the EventData interface. A
 * caller gets a builder from newBuilder, sets six string values with chained with-methods, and
 * calls build. build passes the builder to the private constructor, which reads the values back
 * through the builder's static getters. getMandatory then writes four constant keys and those six
 * values into one map, and getId and getVersion return constant strings.
 */
package app.analytics.event;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

@SuppressWarnings("ALL")
public final class DownloadCompleteEvent implements EventData {

  @NonNull
  private String profileId;

  @NonNull
  private String profileType;

  @NonNull
  private String accountId;

  @NonNull
  private String pageName;

  @NonNull
  private String streamId;

  @NonNull
  private String titleId;


  /**
   * Copies the builder's extra entries with putAll, so later changes to the builder's map do not
   * reach this event. extraParams is already non-null here because field initializers run before
   * the constructor body, even though the fields are declared further down.
   */
  private DownloadCompleteEvent(DownloadCompleteBuilder builder) {
    this.profileId = DownloadCompleteBuilder.getProfileId(builder);
    this.profileType = DownloadCompleteBuilder.getProfileType(builder);
    this.accountId = DownloadCompleteBuilder.getAccountId(builder);
    this.pageName = DownloadCompleteBuilder.getPageName(builder);
    this.streamId = DownloadCompleteBuilder.getStreamId(builder);
    this.titleId = DownloadCompleteBuilder.getTitleId(builder);
    extraParams.putAll(DownloadCompleteBuilder.getExtraParams(builder));
  }


  @Override
  public Map<String, Object> getMandatory() {
    // Every call writes the same ten keys into the one shared map and returns it. Repeated calls
    // overwrite values instead of adding entries, and all callers receive the same map instance. A
    // builder value that was never set arrives here as null, which HashMap stores as a value.
    mandatoryParams.put("domain", "play");
    mandatoryParams.put("logCategory", "event");
    mandatoryParams.put("logType", "click");
    mandatoryParams.put("profileId", profileId);
    mandatoryParams.put("profileType", profileType);
    mandatoryParams.put("accountId", accountId);
    mandatoryParams.put("eventName", "download_complete");
    mandatoryParams.put("pageName", pageName);
    mandatoryParams.put("streamId", streamId);
    mandatoryParams.put("titleId", titleId);
    return mandatoryParams;
  }

  private final Map<String, Object> mandatoryParams = new HashMap<>();
  private final Map<String, Object> extraParams = new HashMap<>();

  @Override
  public Map<String, Object> getExtra() {
    return extraParams;
  }

  @Override
  public String getId() {
    return "4540";
  }

  @Override
  public String getVersion() {
    return "1";
  }

  public static DownloadCompleteBuilder newBuilder() {
    return new DownloadCompleteBuilder();
  }

  public static final class DownloadCompleteBuilder {

    private String profileId;

    private String profileType;

    private String accountId;

    private String pageName;

    private String streamId;

    private String titleId;

    private Map<String, Object> extraParams = new HashMap<>();

    public DownloadCompleteEvent build() {
      return new DownloadCompleteEvent(this);
    }

    public DownloadCompleteBuilder withProfileId(@NonNull String profileId) {
      this.profileId = profileId;
      return this;
    }

    public DownloadCompleteBuilder withProfileType(@NonNull String profileType) {
      this.profileType = profileType;
      return this;
    }

    public DownloadCompleteBuilder withAccountId(@NonNull String accountId) {
      this.accountId = accountId;
      return this;
    }

    public DownloadCompleteBuilder withPageName(@NonNull String pageName) {
      this.pageName = pageName;
      return this;
    }

    public DownloadCompleteBuilder withStreamId(@NonNull String streamId) {
      this.streamId = streamId;
      return this;
    }

    public DownloadCompleteBuilder withTitleId(@NonNull String titleId) {
      this.titleId = titleId;
      return this;
    }

    static String getProfileId(DownloadCompleteBuilder builder) {
      return builder.profileId;
    }

    static String getProfileType(DownloadCompleteBuilder builder) {
      return builder.profileType;
    }

    static String getAccountId(DownloadCompleteBuilder builder) {
      return builder.accountId;
    }

    static String getPageName(DownloadCompleteBuilder builder) {
      return builder.pageName;
    }

    static String getStreamId(DownloadCompleteBuilder builder) {
      return builder.streamId;
    }

    static String getTitleId(DownloadCompleteBuilder builder) {
      return builder.titleId;
    }

    static Map getExtraParams(DownloadCompleteBuilder builder) {
      return builder.extraParams;
    }
  }
}
