/*
 * Builds a page-view analytics event for the profile management screen. The nested Builder
 * collects profile, account and source values, and build() copies them into the event.
 * getMandatory() writes them beside fixed view and page entries, and the page name is fixed to
 * profile_manage rather than supplied by the caller. Extras, identifier and version come from
 * getExtra, getId and getVersion.
 */
package app.analytics4;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class ProfileManageViewEvent implements EventData {
    /**
     * The non-null annotation is not checked anywhere. build() copies the builder as it is, so a
     * value that was never set ends up as a null map entry.
     */
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    @NonNull
    private String sourceType;

    public static final class Builder {
        private String profileId;
        private String profileType;
        private String accountId;
        private String sourceType;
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

        public Builder setSourceType(@NonNull String sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public ProfileManageViewEvent build() {
            return new ProfileManageViewEvent(this);
        }
    }

    /**
     * This map is populated by getMandatory(), not the constructor, and reused. Every call
     * rewrites the same keys and returns the same live instance to the caller.
     */
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    private final Map<String, Object> extraParams = new HashMap<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Takes a one-time copy of the builder's values; later builder setter calls leave this event
     * unchanged.
     */
    private ProfileManageViewEvent(Builder builder) {
        this.profileId = builder.profileId;
        this.profileType = builder.profileType;
        this.accountId = builder.accountId;
        this.sourceType = builder.sourceType;
        extraParams.putAll(builder.extraParams);
    }

    @Override
    public Map<String, Object> getMandatory() {
        mandatoryParams.put("domain", "user");
        mandatoryParams.put("logCategory", "view");
        mandatoryParams.put("logType", "page");
        mandatoryParams.put("profileId", this.profileId);
        mandatoryParams.put("profileType", this.profileType);
        mandatoryParams.put("accountId", this.accountId);
        mandatoryParams.put("pageName", "profile_manage");
        mandatoryParams.put("sourceType", this.sourceType);
        return mandatoryParams;
    }

    @Override
    public Map<String, Object> getExtra() {
        return extraParams;
    }

    @Override
    public String getId() {
        return "4436";
    }

    @Override
    public String getVersion() {
        return "1";
    }
}
