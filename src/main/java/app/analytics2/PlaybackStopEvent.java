/*
 * Builds a playback stop event that carries title, stream, play type, event source and a playback
 * duration in seconds, plus profile and account ids. Chained Builder setters collect the values,
 * and build() copies them through the private constructor. getMandatory() then writes them, with
 * fixed domain, log and event-name entries, into a single map that is reused across calls.
 */
package app.analytics2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class PlaybackStopEvent implements EventData {
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    private final Map<String, Object> extraParams = new HashMap<>();

    @Override
    public String getId() {
        return "4451";
    }

    @Override
    public String getVersion() {
        return "7";
    }

    @NonNull
    private String pageName;
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    /**
     * streamId is Nullable in this event, so a stop built without one still yields a "streamId"
     * key with a null value.
     */
    @Nullable
    private String streamId;
    @NonNull
    private String eventSource;
    @NonNull
    private String titleId;
    @NonNull
    private String playType;
    @Nullable
    private String expireSeconds;
    /**
     * A boxed Long marked NonNull, but build() does not check it, so an unset duration is stored
     * as null. When set, for example to 125L, the map holds the Long 125, not a string.
     */
    @NonNull
    private Long playbackDurationSeconds;

    /**
     * One-time copy from the builder. Later builder changes do not affect this event.
     */
    private PlaybackStopEvent(Builder builder) {
        pageName = builder.pageName;
        profileId = builder.profileId;
        profileType = builder.profileType;
        accountId = builder.accountId;
        streamId = builder.streamId;
        eventSource = builder.eventSource;
        titleId = builder.titleId;
        playType = builder.playType;
        expireSeconds = builder.expireSeconds;
        playbackDurationSeconds = builder.playbackDurationSeconds;
        extraParams.putAll(builder.extraParams);
    }

    @Override
    public Map<String, Object> getMandatory() {
        mandatoryParams.put("domain", "play");
        mandatoryParams.put("logCategory", "event");
        mandatoryParams.put("logType", "click");
        mandatoryParams.put("pageName", pageName);
        mandatoryParams.put("eventName", "playback_stop");
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("accountId", accountId);
        mandatoryParams.put("streamId", streamId);
        mandatoryParams.put("eventSource", eventSource);
        mandatoryParams.put("titleId", titleId);
        mandatoryParams.put("playType", playType);
        mandatoryParams.put("expire_seconds", expireSeconds);
        mandatoryParams.put("playbackDurationSeconds", playbackDurationSeconds);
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
     * Each setter replaces any earlier value and returns this for chaining. build() may be called
     * repeatedly, and each call produces a separate event.
     */
    public static final class Builder {
        private String pageName;
        private String profileId;
        private String profileType;
        private String accountId;
        private String streamId;
        private String eventSource;
        private String titleId;
        private String playType;
        private String expireSeconds;
        private Long playbackDurationSeconds;
        private Map<String, Object> extraParams = new HashMap<>();

        public Builder() {
        }

        public PlaybackStopEvent build() {
            return new PlaybackStopEvent(this);
        }

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setEventSource(@NonNull String eventSource) {
            this.eventSource = eventSource;
            return this;
        }

        public Builder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder setPlayType(@NonNull String playType) {
            this.playType = playType;
            return this;
        }

        /**
         * Takes a boxed Long, so passing null compiles despite the NonNull mark and ends up as a
         * null map value.
         */
        public Builder setPlaybackDurationSeconds(@NonNull Long playbackDurationSeconds) {
            this.playbackDurationSeconds = playbackDurationSeconds;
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

        public Builder setStreamId(@Nullable String streamId) {
            this.streamId = streamId;
            return this;
        }

        public Builder setTitleId(@NonNull String titleId) {
            this.titleId = titleId;
            return this;
        }
    }
}
