/*
 * Records a playback-duration event. A Builder collects profile, account, stream, title, page and
 * asset-type values, and build() copies them into the event through the private constructor.
 * getMandatory() then lays them out beside constant domain, log and event-name entries in one map
 * that is reused across calls. getId() and getVersion() return fixed strings that do not depend on
 * any field, and getExtra() returns a separate map seeded from the builder at construction.
 */
package app.analytics2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class PlaybackDurationEvent implements EventData {
    /**
     * Shared across calls: getMandatory() writes into this one map and returns it, so a caller
     * holding an earlier result sees later writes.
     */
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    private final Map<String, Object> extraParams = new HashMap<>();

    @Override
    public String getId() {
        return "4976";
    }

    @Override
    public String getVersion() {
        return "4";
    }

    @NonNull
    private String pageName;
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    @NonNull
    private String streamId;
    /**
     * pageTab and playbackPage are the optional fields here. When left unset, they are written as
     * null values under their keys rather than left out.
     */
    @Nullable
    private String pageTab;
    @Nullable
    private String playbackPage;
    @NonNull
    private String assetType;
    @NonNull
    private String titleId;
    @Nullable
    private String playbackSessionId;

    /**
     * Copies each field from the builder. Afterwards the event holds no reference to the builder,
     * only copies of its values and extra entries.
     */
    private PlaybackDurationEvent(Builder builder) {
        pageName = builder.pageName;
        profileId = builder.profileId;
        profileType = builder.profileType;
        accountId = builder.accountId;
        streamId = builder.streamId;
        pageTab = builder.pageTab;
        playbackPage = builder.playbackPage;
        assetType = builder.assetType;
        titleId = builder.titleId;
        playbackSessionId = builder.playbackSessionId;
        extraParams.putAll(builder.extraParams);
    }

    @Override
    public Map<String, Object> getMandatory() {
        mandatoryParams.put("domain", "play");
        mandatoryParams.put("logCategory", "event");
        mandatoryParams.put("logType", "click");
        mandatoryParams.put("pageName", pageName);
        mandatoryParams.put("eventName", "playback_duration_secs_30");
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("accountId", accountId);
        mandatoryParams.put("streamId", streamId);
        mandatoryParams.put("pageTab", pageTab);
        mandatoryParams.put("playbackPage", playbackPage);
        mandatoryParams.put("assettype", assetType);
        mandatoryParams.put("titleId", titleId);
        mandatoryParams.put("playbackSessionId", playbackSessionId);
        return mandatoryParams;
    }

    @Override
    public Map<String, Object> getExtra() {
        return extraParams;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The chained setters store values without checks, so nothing stops build() from running while
     * NonNull fields are still unset.
     */
    public static final class Builder {
        private String pageName;
        private String profileId;
        private String profileType;
        private String accountId;
        private String streamId;
        private String pageTab;
        private String playbackPage;
        private String assetType;
        private String titleId;
        private String playbackSessionId;
        private Map<String, Object> extraParams = new HashMap<>();

        public Builder() {
        }

        public PlaybackDurationEvent build() {
            return new PlaybackDurationEvent(this);
        }

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setAssetType(@NonNull String assetType) {
            this.assetType = assetType;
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

        public Builder setPlaybackPage(@Nullable String playbackPage) {
            this.playbackPage = playbackPage;
            return this;
        }

        public Builder setPlaybackSessionId(@Nullable String playbackSessionId) {
            this.playbackSessionId = playbackSessionId;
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

        public Builder setStreamId(@NonNull String streamId) {
            this.streamId = streamId;
            return this;
        }

        public Builder setTitleId(@NonNull String titleId) {
            this.titleId = titleId;
            return this;
        }
    }
}
