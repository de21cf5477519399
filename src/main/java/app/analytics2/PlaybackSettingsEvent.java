/*
 * Models a playback settings event that carries a setting type and setting value, along with
 * profile, account, title and stream ids and an optional duration. The Builder gathers values
 * through chained setters, and the private constructor copies them into the event. getMandatory()
 * writes them, together with constant domain, log and event-name entries, into one map that each
 * call refills and returns. getId() and getVersion() return constant strings that do not depend on
 * the built values.
 */
package app.analytics2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class PlaybackSettingsEvent implements EventData {
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    private final Map<String, Object> extraParams = new HashMap<>();

    @Override
    public String getId() {
        return "5091";
    }

    @Override
    public String getVersion() {
        return "11";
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
     * A nullable Long: an unset duration appears as null under its key, while a set one stays a
     * Long object in the map, for example 90L rather than "90".
     */
    @Nullable
    private Long durationSeconds;
    /**
     * playType is Nullable in this event, unlike titleId, streamId and the setting fields.
     */
    @Nullable
    private String playType;
    @Nullable
    private String pageTab;
    @NonNull
    private String titleId;
    @NonNull
    private String streamId;
    @NonNull
    private String settingType;
    @NonNull
    private String settingValue;
    @Nullable
    private String playbackSessionId;

    /**
     * The assignments run in a different order from the field declarations (pageTab comes after
     * settingValue). The order has no effect, because each line only copies one independent value.
     */
    private PlaybackSettingsEvent(Builder builder) {
        pageName = builder.pageName;
        profileId = builder.profileId;
        profileType = builder.profileType;
        accountId = builder.accountId;
        durationSeconds = builder.durationSeconds;
        playType = builder.playType;
        titleId = builder.titleId;
        streamId = builder.streamId;
        settingType = builder.settingType;
        settingValue = builder.settingValue;
        pageTab = builder.pageTab;
        playbackSessionId = builder.playbackSessionId;
        extraParams.putAll(builder.extraParams);
    }

    @Override
    public Map<String, Object> getMandatory() {
        mandatoryParams.put("domain", "play");
        mandatoryParams.put("logCategory", "event");
        mandatoryParams.put("logType", "click");
        mandatoryParams.put("pageName", pageName);
        mandatoryParams.put("eventName", "playback_settings");
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("accountId", accountId);
        mandatoryParams.put("durationseconds", durationSeconds);
        mandatoryParams.put("playType", playType);
        mandatoryParams.put("titleId", titleId);
        mandatoryParams.put("streamId", streamId);
        mandatoryParams.put("settingType", settingType);
        mandatoryParams.put("settingValue", settingValue);
        mandatoryParams.put("pageTab", pageTab);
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
     * Chained setters store arguments without validation. Calling build() again after more setter
     * calls gives a second event with the newer values, while the first event keeps its own
     * copies.
     */
    public static final class Builder {
        private String pageName;
        private String profileId;
        private String profileType;
        private String accountId;
        private Long durationSeconds;
        private String playType;
        private String pageTab;
        private String titleId;
        private String streamId;
        private String settingType;
        private String settingValue;
        private String playbackSessionId;
        private Map<String, Object> extraParams = new HashMap<>();

        public Builder() {
        }

        public PlaybackSettingsEvent build() {
            return new PlaybackSettingsEvent(this);
        }

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setDurationSeconds(@Nullable Long durationSeconds) {
            this.durationSeconds = durationSeconds;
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

        public Builder setPlayType(@Nullable String playType) {
            this.playType = playType;
            return this;
        }

        /**
         * The parameter name differs from the field, but the value is stored in playbackSessionId
         * and appears in the map under "playbackSessionId".
         */
        public Builder setPlaybackSessionId(@Nullable String playSessionId) {
            this.playbackSessionId = playSessionId;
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

        public Builder setSettingType(@NonNull String settingType) {
            this.settingType = settingType;
            return this;
        }

        public Builder setSettingValue(@NonNull String settingValue) {
            this.settingValue = settingValue;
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
