/*
 * Builds a click event for choosing a profile. The nested Builder collects profile, account, page
 * and profile text values, and build() copies them into the event. getMandatory() lays them out
 * with fixed user, event and click entries and the event name profile_select. getExtra, getId and
 * getVersion supply the extras map and the constant identifier and version.
 */
package app.analytics4;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class ProfileSelectEvent implements EventData {
    /**
     * The non-null annotation is not enforced, because build() performs no check. A value never
     * set on the builder is stored as null and written to the map as a null value.
     */
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    @NonNull
    private String pageName;
    @NonNull
    private String profileText;

    public static final class Builder {
        private String profileId;
        private String profileType;
        private String accountId;
        private String pageName;
        private String profileText;
        private Map<String, Object> extraParams = new HashMap<>();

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

        public Builder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder setProfileText(@NonNull String profileText) {
            this.profileText = profileText;
            return this;
        }

        public ProfileSelectEvent build() {
            return new ProfileSelectEvent(this);
        }
    }

    /**
     * The same map is reused for every getMandatory() call. Each call overwrites its nine keys and
     * hands back that instance, so edits made by a caller persist between calls.
     */
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    private final Map<String, Object> extraParams = new HashMap<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Copies the builder's values once, so setter calls on the builder after build() do not alter
     * this event.
     */
    private ProfileSelectEvent(Builder builder) {
        this.profileId = builder.profileId;
        this.profileType = builder.profileType;
        this.accountId = builder.accountId;
        this.pageName = builder.pageName;
        this.profileText = builder.profileText;
        extraParams.putAll(builder.extraParams);
    }

    @Override
    public Map<String, Object> getMandatory() {
        mandatoryParams.put("domain", "user");
        mandatoryParams.put("logCategory", "event");
        mandatoryParams.put("logType", "click");
        mandatoryParams.put("profileId", this.profileId);
        mandatoryParams.put("profileType", this.profileType);
        mandatoryParams.put("accountId", this.accountId);
        mandatoryParams.put("eventName", "profile_select");
        mandatoryParams.put("pageName", this.pageName);
        mandatoryParams.put("profileText", this.profileText);
        return mandatoryParams;
    }

    @Override
    public Map<String, Object> getExtra() {
        return extraParams;
    }

    @Override
    public String getId() {
        return "4944";
    }

    @Override
    public String getVersion() {
        return "2";
    }
}
