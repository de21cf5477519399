/*
 * Logs an impression on the discover feed page as an EventData record. getMandatory writes
 * impression for both logCategory and logType and fixes pageName and eventName. The builder
 * therefore supplies only profile and account data, feed rank and type, an optional tab, the
 * vertical position and an optional room id string. Values pass from the Builder setters through
 * the private constructor into the map, and getId and getVersion return constants.
 */
package app.discover.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks the Impression of Group Watch visibility on page_discover_feed.
 */
public final class FeedGarneRelImpressionEvent implements EventData {
  /**
   * Empty until getMandatory first runs; every later call rewrites the same keys in this same map.
   */
  private final Map<String, Object> mandatoryParams = new HashMap<>();
  private final Map<String, Object> extraParams = new HashMap<>();

  @NonNull
  private String profileId;

  @NonNull
  private String accountId;

  @NonNull
  private String profileType;

  @NonNull
  private Long feedRank;

  @NonNull
  private String feedType;

  @Nullable
  private String pageTab;

  @NonNull
  private Long verticalOrder;

  /**
   * Held as one String, not a list. Whatever the caller passes, null included, goes into the map
   * unchanged.
   */
  @Nullable
  private String resultRoomIds;

  private FeedGarneRelImpressionEvent(final Builder builder) {
    profileId = builder.profileId;
    accountId = builder.accountId;
    profileType = builder.profileType;
    feedRank = builder.feedRank;
    feedType = builder.feedType;
    pageTab = builder.pageTab;
    verticalOrder = builder.verticalOrder;
    resultRoomIds = builder.resultRoomIds;
    // Takes a copy of the builder's extras entries, so the two maps are independent after build.
    this.extraParams.putAll(builder.extras);
  }

  @Override
  public Map<String, Object> getMandatory() {
    mandatoryParams.put("domain", "discover");
    mandatoryParams.put("logCategory", "impression");
    mandatoryParams.put("logType", "impression");
    // pageName and eventName are constants here, so two events from different builders differ only
    // in the builder-supplied fields below.
    mandatoryParams.put("pageName", "page_discover_feed");
    mandatoryParams.put("eventName", "feed_group_watch_impression");
    mandatoryParams.put("profileId", profileId);
    mandatoryParams.put("accountId", accountId);
    mandatoryParams.put("profileType", profileType);
    mandatoryParams.put("feedRank", feedRank);
    mandatoryParams.put("feedType", feedType);
    mandatoryParams.put("pageTab", pageTab);
    mandatoryParams.put("verticalOrder", verticalOrder);
    mandatoryParams.put("resultRoomIds", resultRoomIds);
    return mandatoryParams;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Map<String, Object> getExtra() {
    return extraParams;
  }

  @Override
  public String getId() {
    return "12043";
  }

  @Override
  public String getVersion() {
    return "1";
  }

  public static final class Builder {
    private String profileId;

    private String accountId;

    private String profileType;

    private Long feedRank;

    private String feedType;

    private String pageTab;

    private Long verticalOrder;

    private String resultRoomIds;

    private Map<String, Object> extras = new HashMap<>();


    public FeedGarneRelImpressionEvent build() {
      return new FeedGarneRelImpressionEvent(this);
    }

    public Builder setAccountId(@NonNull final String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder setFeedRank(final @NonNull Long feedRank) {
      this.feedRank = feedRank;
      return this;
    }

    public Builder setFeedType(final @NonNull String feedType) {
      this.feedType = feedType;
      return this;
    }

    public Builder setPageTab(final @Nullable String pageTab) {
      this.pageTab = pageTab;
      return this;
    }

    public Builder setProfileId(@NonNull final String profileId) {
      this.profileId = profileId;
      return this;
    }

    public Builder setProfileType(@NonNull final String profileType) {
      this.profileType = profileType;
      return this;
    }

    public Builder setResultRoomIds(final @Nullable String resultRoomIds) {
      this.resultRoomIds = resultRoomIds;
      return this;
    }

    public Builder setVerticalOrder(final @NonNull Long verticalOrder) {
      this.verticalOrder = verticalOrder;
      return this;
    }
  }
}
