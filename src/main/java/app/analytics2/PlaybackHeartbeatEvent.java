/*
 * Builds a playback heartbeat event that carries stream, asset, live-status, room and play-percent
 * values alongside profile and account ids. Values flow from chained Builder setters into the
 * event's fields at build(). getMandatory() then copies those fields, plus constant domain, log
 * and event-name entries, into one map that is refilled and returned on every call. Here titleId
 * is marked Nullable, and the play percentage is a boxed Long that may be null.
 */
package app.analytics2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class PlaybackHeartbeatEvent implements EventData {
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    private final Map<String, Object> extraParams = new HashMap<>();

    @Override
    public String getId() {
        return "5288";
    }

    @Override
    public String getVersion() {
        return "8";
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
    @Nullable
    private String assetId;
    /**
     * Boxed, so an unset value is null. The map stores the Long object as is, with no range check,
     * so 0, 100 or any other value passes through unchanged.
     */
    @Nullable
    private Long playPercent;
    @Nullable
    private String liveStatus;
    @Nullable
    private String roomId;
    @NonNull
    private String playType;
    @NonNull
    private String assetType;
    /**
     * Nullable in this event, so a heartbeat built without a title still produces a "titleId"
     * entry, with a null value.
     */
    @Nullable
    private String titleId;
    @Nullable
    private String playbackSessionId;

    /**
     * Plain one-time copy from the builder. Later builder changes do not affect this event.
     */
    private PlaybackHeartbeatEvent(Builder builder) {
        pageName = builder.pageName;
        profileId = builder.profileId;
        profileType = builder.profileType;
        accountId = builder.accountId;
        streamId = builder.streamId;
        assetId = builder.assetId;
        playPercent = builder.playPercent;
        liveStatus = builder.liveStatus;
        roomId = builder.roomId;
        playType = builder.playType;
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
        mandatoryParams.put("eventName", "playback_heartbeat");
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("accountId", accountId);
        mandatoryParams.put("streamId", streamId);
        mandatoryParams.put("assetId", assetId);
        mandatoryParams.put("playPercent", playPercent);
        mandatoryParams.put("liveStatus", liveStatus);
        mandatoryParams.put("roomId", roomId);
        mandatoryParams.put("playtype", playType);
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
     * Each setter overwrites any earlier value for its field, so calling setRoomId twice keeps
     * only the second argument. build() reads whatever is set at that moment.
     */
    public static final class Builder {
        private String pageName;
        private String profileId;
        private String profileType;
        private String accountId;
        private String streamId;
        private String assetId;
        private Long playPercent;
        private String liveStatus;
        private String roomId;
        private String playType;
        private String assetType;
        private String titleId;
        private String playbackSessionId;
        private Map<String, Object> extraParams = new HashMap<>();

        public Builder() {
        }

        public PlaybackHeartbeatEvent build() {
            return new PlaybackHeartbeatEvent(this);
        }

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setAssetId(@Nullable String assetId) {
            this.assetId = assetId;
            return this;
        }

        public Builder setAssetType(@NonNull String assetType) {
            this.assetType = assetType;
            return this;
        }

        public Builder setLiveStatus(@Nullable String liveStatus) {
            this.liveStatus = liveStatus;
            return this;
        }

        public Builder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder setPlayPercent(@Nullable Long playPercent) {
            this.playPercent = playPercent;
            return this;
        }

        public Builder setPlaybackSessionId(@Nullable String playbackSessionId) {
            this.playbackSessionId = playbackSessionId;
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

        public Builder setStreamId(@NonNull String streamId) {
            this.streamId = streamId;
            return this;
        }

        public Builder setTitleId(@Nullable String titleId) {
            this.titleId = titleId;
            return this;
        }
    }
}
