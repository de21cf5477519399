/*
 * Builds the session start event. The nested Builder takes page, profile and account values plus
 * optional deeplink details and a referrer, and build() copies them and any putExtra entries into
 * the event. getMandatory() reports them with fixed user, event and click entries and the event
 * name session_start. Extras travel separately through getExtra, while getId and getVersion return
 * constant strings.
 */
package app.analytics4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class SessionStartEvent implements EventData {
    /**
     * The non-null annotation is not checked: build() copies the builder as it is, so an unset
     * value becomes a null value in the mandatory map.
     */
    @NonNull
    private String pageName;
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    /**
     * Each optional deeplink field and refer is written to the mandatory map even when unset.
     * Their keys are therefore present after getMandatory(), with null values when nothing was
     * given.
     */
    @Nullable
    private String deeplink;
    @Nullable
    private String deeplinkType;
    @Nullable
    private String deeplinkFirstLaunch;
    @Nullable
    private String deeplinkProvider;
    @Nullable
    private String deeplinkTitleId;
    @Nullable
    private String refer;

    public static final class Builder {
        private String pageName;
        private String profileId;
        private String profileType;
        private String accountId;
        private String deeplink;
        private String deeplinkType;
        private String deeplinkFirstLaunch;
        private String deeplinkProvider;
        private String deeplinkTitleId;
        private String refer;
        private Map<String, Object> extraParams = new HashMap<>();

        public Builder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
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

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setDeeplink(@Nullable String deeplink) {
            this.deeplink = deeplink;
            return this;
        }

        public Builder setDeeplinkType(@Nullable String deeplinkType) {
            this.deeplinkType = deeplinkType;
            return this;
        }

        public Builder setDeeplinkFirstLaunch(@Nullable String deeplinkFirstLaunch) {
            this.deeplinkFirstLaunch = deeplinkFirstLaunch;
            return this;
        }

        public Builder setDeeplinkProvider(@Nullable String deeplinkProvider) {
            this.deeplinkProvider = deeplinkProvider;
            return this;
        }

        public Builder setDeeplinkTitleId(@Nullable String deeplinkTitleId) {
            this.deeplinkTitleId = deeplinkTitleId;
            return this;
        }

        public Builder setRefer(@Nullable String refer) {
            this.refer = refer;
            return this;
        }

        public SessionStartEvent build() {
            return new SessionStartEvent(this);
        }

        /**
         * Unlike the setters, this adds to a map, and a repeated key keeps only the last value.
         * Entries are copied into the event by build(), so calls made after build() do not reach
         * an event already built.
         */
        public Builder putExtra(String key, Object value) {
            this.extraParams.put(key, value);
            return this;
        }
    }

    /**
     * This map is reused across getMandatory() calls. Each call rewrites the same fourteen keys
     * and returns the same instance, so a caller's changes to it persist.
     */
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    /**
     * Holds the event's own copy of the builder's extras, taken by putAll in the constructor. Its
     * keys may repeat mandatory keys, since the two maps are kept apart.
     */
    private final Map<String, Object> extraParams = new HashMap<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    private SessionStartEvent(Builder builder) {
        this.pageName = builder.pageName;
        this.profileId = builder.profileId;
        this.profileType = builder.profileType;
        this.accountId = builder.accountId;
        this.deeplink = builder.deeplink;
        this.deeplinkType = builder.deeplinkType;
        this.deeplinkFirstLaunch = builder.deeplinkFirstLaunch;
        this.deeplinkProvider = builder.deeplinkProvider;
        this.deeplinkTitleId = builder.deeplinkTitleId;
        this.refer = builder.refer;
        extraParams.putAll(builder.extraParams);
    }

    @Override
    public Map<String, Object> getMandatory() {
        mandatoryParams.put("domain", "user");
        mandatoryParams.put("logCategory", "event");
        mandatoryParams.put("logType", "click");
        mandatoryParams.put("pageName", this.pageName);
        mandatoryParams.put("eventName", "session_start");
        mandatoryParams.put("profileId", this.profileId);
        mandatoryParams.put("profileType", this.profileType);
        mandatoryParams.put("accountId", this.accountId);
        mandatoryParams.put("deeplink", this.deeplink);
        mandatoryParams.put("deeplinkType", this.deeplinkType);
        mandatoryParams.put("deeplinkFirstLaunch", this.deeplinkFirstLaunch);
        mandatoryParams.put("deeplinkProvider", this.deeplinkProvider);
        mandatoryParams.put("deeplinkTitleId", this.deeplinkTitleId);
        mandatoryParams.put("refer", this.refer);
        return mandatoryParams;
    }

    @Override
    public Map<String, Object> getExtra() {
        return extraParams;
    }

    @Override
    public String getId() {
        return "5324";
    }

    @Override
    public String getVersion() {
        return "4";
    }
}
