/*
 * Builds a click event for saving a profile edit. The nested Builder gathers page, profile,
 * account, the master-profile flag, profile text and the optional gender and age selections, and
 * build() copies them in. getMandatory() emits them with fixed user, event and click entries and
 * the event name profile_edit_save. Constant identifier and version strings come from getId and
 * getVersion, and extras from getExtra.
 */
package app.analytics4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class ProfileEditSaveEvent implements EventData {
    @NonNull
    private String pageName;
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    /**
     * This is a boxed Boolean, so it goes into the map as an object. If it is never set it is null
     * rather than false.
     */
    @NonNull
    private Boolean isMasterProfile;
    @NonNull
    private String profileText;
    /**
     * Optional: when it is not set, the mandatory map still contains its key, mapped to null,
     * instead of leaving the key out.
     */
    @Nullable
    private String genderSelection;
    @Nullable
    private String ageSelection;

    public static final class Builder {
        private String pageName;
        private String profileId;
        private String profileType;
        private String accountId;
        private Boolean isMasterProfile;
        private String profileText;
        private String genderSelection;
        private String ageSelection;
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

        public Builder setIsMasterProfile(@NonNull Boolean isMasterProfile) {
            this.isMasterProfile = isMasterProfile;
            return this;
        }

        public Builder setProfileText(@NonNull String profileText) {
            this.profileText = profileText;
            return this;
        }

        public Builder setGenderSelection(@Nullable String genderSelection) {
            this.genderSelection = genderSelection;
            return this;
        }

        public Builder setAgeSelection(@Nullable String ageSelection) {
            this.ageSelection = ageSelection;
            return this;
        }

        public ProfileEditSaveEvent build() {
            return new ProfileEditSaveEvent(this);
        }
    }

    /**
     * One map instance is reused. Each getMandatory() call rewrites the same twelve keys with
     * unchanged values and returns that same instance.
     */
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    private final Map<String, Object> extraParams = new HashMap<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Copies each builder value once; calling setters on the builder afterwards does not change an
     * event that is already built.
     */
    private ProfileEditSaveEvent(Builder builder) {
        this.pageName = builder.pageName;
        this.profileId = builder.profileId;
        this.profileType = builder.profileType;
        this.accountId = builder.accountId;
        this.isMasterProfile = builder.isMasterProfile;
        this.profileText = builder.profileText;
        this.genderSelection = builder.genderSelection;
        this.ageSelection = builder.ageSelection;
        extraParams.putAll(builder.extraParams);
    }

    @Override
    public Map<String, Object> getMandatory() {
        mandatoryParams.put("domain", "user");
        mandatoryParams.put("logCategory", "event");
        mandatoryParams.put("logType", "click");
        mandatoryParams.put("pageName", this.pageName);
        mandatoryParams.put("eventName", "profile_edit_save");
        mandatoryParams.put("profileId", this.profileId);
        mandatoryParams.put("profileType", this.profileType);
        mandatoryParams.put("accountId", this.accountId);
        mandatoryParams.put("isMasterProfile", this.isMasterProfile);
        mandatoryParams.put("profileText", this.profileText);
        // These two keys use snake_case while every other key here is camelCase, so consumers must
        // match them exactly as written.
        mandatoryParams.put("gender_selection", this.genderSelection);
        mandatoryParams.put("age_selection", this.ageSelection);
        return mandatoryParams;
    }

    @Override
    public Map<String, Object> getExtra() {
        return extraParams;
    }

    @Override
    public String getId() {
        return "4585";
    }

    @Override
    public String getVersion() {
        return "5";
    }
}
