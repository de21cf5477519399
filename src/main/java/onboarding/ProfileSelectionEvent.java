/*
 * Builds the tracking record for a profile's onboarding choices. A caller fills a Builder through
 * chained setters, and build() copies its values into a new event. getMandatory() then lays those
 * values out as a key-value map beside fixed domain, category, type and event-name entries. The
 * event keeps two maps of its own: one refilled on each getMandatory() call, and one for extra
 * entries taken from the builder once at construction. Nothing checks the nullness annotations, so
 * a required setter that is never called leaves null under its key.
 */
package onboarding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

/**
 * Onboarding selections saved for a profile.
 * The schema id is assigned in this tree: no id for this event is named elsewhere in the code.
 */
public final class ProfileSelectionEvent implements EventData {
    /**
     * Reused across getMandatory() calls. The same 13 keys are put each time, so the map holds
     * only those unless a caller adds its own through the returned reference.
     */
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    /**
     * Filled once in the constructor from the builder's map. getExtra() hands out this map itself,
     * not a copy.
     */
    private final Map<String, Object> extraParams = new HashMap<>();
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    @Nullable
    private String gender;
    /**
     * Boxed Boolean, so the map holds a Boolean object rather than text.
     */
    @NonNull
    private Boolean isMasterProfile;
    @Nullable
    private String birthYear;
    @NonNull
    private String genres;
    @NonNull
    private String selectionValue;
    @Nullable
    private String sourceType;

    /**
     * Values are copied by reference, but Strings and Boolean are immutable, so the event's fields
     * stay fixed. Extras go into this event's separate map.
     */
    private ProfileSelectionEvent(Builder builder) {
        profileId = builder.profileId;
        profileType = builder.profileType;
        accountId = builder.accountId;
        gender = builder.gender;
        isMasterProfile = builder.isMasterProfile;
        birthYear = builder.birthYear;
        genres = builder.genres;
        selectionValue = builder.selectionValue;
        sourceType = builder.sourceType;
        extraParams.putAll(builder.extraParams);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getId() {
        return "20017";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    /**
     * Refills and returns the same map on each call. Nullable fields keep their key with a null
     * value.
     */
    @Override
    public Map<String, Object> getMandatory() {
        // Fixed entries are put first, but HashMap keeps no order, so receivers must look keys up
        // by name.
        mandatoryParams.put("domain", "user");
        mandatoryParams.put("logCategory", "event");
        mandatoryParams.put("logType", "click");
        mandatoryParams.put("eventName", "profile_selection");
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("accountId", accountId);
        mandatoryParams.put("gender", gender);
        mandatoryParams.put("isMasterProfile", isMasterProfile);
        mandatoryParams.put("birthYear", birthYear);
        mandatoryParams.put("genres", genres);
        mandatoryParams.put("selectionValue", selectionValue);
        // The key is spelled "sourcetype" in lower case, unlike the field. Renaming it changes the
        // emitted key.
        mandatoryParams.put("sourcetype", sourceType);
        return mandatoryParams;
    }

    @Override
    public Map<String, Object> getExtra() {
        return extraParams;
    }

    /**
     * Setters store values as given, with no null or format checks, and each returns this so calls
     * chain. birthYear stays a String throughout.
     */
    public static final class Builder {
        private String profileId;
        private String profileType;
        private String accountId;
        private String gender;
        private Boolean isMasterProfile;
        private String birthYear;
        private String genres;
        private String selectionValue;
        private String sourceType;
        private final Map<String, Object> extraParams = new HashMap<>();

        public Builder() {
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

        public Builder setGender(@Nullable String gender) {
            this.gender = gender;
            return this;
        }

        public Builder setIsMasterProfile(@NonNull Boolean isMasterProfile) {
            this.isMasterProfile = isMasterProfile;
            return this;
        }

        public Builder setBirthYear(@Nullable String birthYear) {
            this.birthYear = birthYear;
            return this;
        }

        public Builder setGenres(@NonNull String genres) {
            this.genres = genres;
            return this;
        }

        public Builder setSelectionValue(@NonNull String selectionValue) {
            this.selectionValue = selectionValue;
            return this;
        }

        public Builder setSourceType(@Nullable String sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        /**
         * Each call makes a new event; later setter calls don't change events already built.
         */
        public ProfileSelectionEvent build() {
            return new ProfileSelectionEvent(this);
        }
    }
}
