/*
 * Models a playback control event as a record with a fixed id and version. Its values are gathered
 * through a chained Builder and copied into the event when build() runs. getMandatory() merges
 * constant domain, log-category, log-type and event-name entries with the copied field values into
 * one reused map. getExtra() returns a second map filled from the builder at construction. Setter
 * calls must come before build(), since the event keeps no link back to the builder afterwards.
 */
package app.analytics2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class PlaybackControlEvent implements EventData {
    /**
     * Created once per event and refilled on every getMandatory() call, so each call returns this
     * same instance rather than a fresh snapshot.
     */
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    /**
     * Filled only in the constructor, from the builder's extra map. getExtra() hands out this
     * instance itself, not a copy.
     */
    private final Map<String, Object> extraParams = new HashMap<>();

    @Override
    public String getId() {
        return "5092";
    }

    @Override
    public String getVersion() {
        return "4";
    }

    /**
     * The NonNull and Nullable marks are not checked anywhere in this class. A field whose setter
     * was never called stays null and is still written into the mandatory map under its key.
     */
    @NonNull
    private String pageName;
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    @NonNull
    private String controlType;
    @Nullable
    private String controlValue;
    @NonNull
    private String playType;
    @NonNull
    private String streamId;
    @NonNull
    private String titleId;
    @Nullable
    private String playbackSessionId;
    @Nullable
    private String controlStart;
    @Nullable
    private String controlEnd;

    /**
     * Copies each builder value once. Setter calls made on the same builder after build() do not
     * reach this event, and putAll copies the builder's extra entries, so later changes to that
     * map do not reach it either.
     */
    private PlaybackControlEvent(Builder builder) {
        pageName = builder.pageName;
        profileId = builder.profileId;
        profileType = builder.profileType;
        accountId = builder.accountId;
        controlType = builder.controlType;
        controlValue = builder.controlValue;
        playType = builder.playType;
        streamId = builder.streamId;
        titleId = builder.titleId;
        playbackSessionId = builder.playbackSessionId;
        controlStart = builder.controlStart;
        controlEnd = builder.controlEnd;
        extraParams.putAll(builder.extraParams);
    }

    @Override
    public Map<String, Object> getMandatory() {
        mandatoryParams.put("domain", "play");
        mandatoryParams.put("logCategory", "event");
        mandatoryParams.put("logType", "click");
        mandatoryParams.put("pageName", pageName);
        mandatoryParams.put("eventName", "playback_control");
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("accountId", accountId);
        mandatoryParams.put("controlType", controlType);
        mandatoryParams.put("controlValue", controlValue);
        mandatoryParams.put("playType", playType);
        mandatoryParams.put("streamId", streamId);
        mandatoryParams.put("titleId", titleId);
        mandatoryParams.put("playbackSessionId", playbackSessionId);
        mandatoryParams.put("controlStart", controlStart);
        mandatoryParams.put("controlEnd", controlEnd);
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
     * Mutable holder for the event's values. Each setter stores its argument as given and returns
     * this, so calls can be chained. build() may run more than once, and each call produces an
     * independent event from the values current at that moment.
     */
    public static final class Builder {
        private String pageName;
        private String profileId;
        private String profileType;
        private String accountId;
        private String controlType;
        private String controlValue;
        private String playType;
        private String streamId;
        private String titleId;
        private String playbackSessionId;
        private String controlStart;
        private String controlEnd;
        private Map<String, Object> extraParams = new HashMap<>();

        public Builder() {
        }

        public PlaybackControlEvent build() {
            return new PlaybackControlEvent(this);
        }

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setControlEnd(@Nullable String controlEnd) {
            this.controlEnd = controlEnd;
            return this;
        }

        public Builder setControlStart(@Nullable String controlStart) {
            this.controlStart = controlStart;
            return this;
        }

        public Builder setControlType(@NonNull String controlType) {
            this.controlType = controlType;
            return this;
        }

        public Builder setControlValue(@Nullable String controlValue) {
            this.controlValue = controlValue;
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
