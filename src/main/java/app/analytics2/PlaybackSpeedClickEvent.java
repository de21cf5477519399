/*
 * Represents a playback speed icon click in which only profile and account values come from the
 * caller. The page name, event name, domain and log fields are constants written by
 * getMandatory(). A Builder with three chained setters feeds the private constructor, and
 * getMandatory() refills and returns one shared map per event.
 */
package app.analytics2;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class PlaybackSpeedClickEvent implements EventData {
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    private final Map<String, Object> extraParams = new HashMap<>();

    @Override
    public String getId() {
        return "7369";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;

    /**
     * Copies only the three id values and the builder's extra entries. No other field exists to
     * fill.
     */
    private PlaybackSpeedClickEvent(Builder builder) {
        profileId = builder.profileId;
        profileType = builder.profileType;
        accountId = builder.accountId;
        extraParams.putAll(builder.extraParams);
    }

    @Override
    public Map<String, Object> getMandatory() {
        mandatoryParams.put("domain", "play");
        mandatoryParams.put("logCategory", "event");
        mandatoryParams.put("logType", "click");
        mandatoryParams.put("pageName", "page_player");
        mandatoryParams.put("eventName", "playback_speed_icon_click");
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profiletype", profileType);
        mandatoryParams.put("accountId", accountId);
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
     * Only the three id values can vary between instances built from this builder.
     */
    public static final class Builder {
        private String profileId;
        private String profileType;
        private String accountId;
        private Map<String, Object> extraParams = new HashMap<>();

        public Builder() {
        }

        public PlaybackSpeedClickEvent build() {
            return new PlaybackSpeedClickEvent(this);
        }

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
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
    }
}
