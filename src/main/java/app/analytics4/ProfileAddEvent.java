/*
 * Builds an analytics click event for a profile being added. Values are set on the nested Builder,
 * and build() copies them into the event. getMandatory() then lays them out as a key-value map
 * next to fixed domain, category, type and event name entries. getExtra, getId and getVersion
 * complete the EventData contract with a separate extras map and constant identifier and version
 * strings.
 */
package app.analytics4;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class ProfileAddEvent implements EventData {
    /**
     * The non-null annotation is not enforced: build() does no check, so a value never set on the
     * builder stays null and is written to the map as a null value.
     */
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    @NonNull
    private String pageName;

    public static final class Builder {
        private String profileId;
        private String profileType;
        private String accountId;
        private String pageName;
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

        public ProfileAddEvent build() {
            return new ProfileAddEvent(this);
        }
    }

    /**
     * This map is reused on every getMandatory() call. Each call overwrites the same keys and
     * returns the same instance, so a change a caller makes to it stays visible on later calls.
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
    private ProfileAddEvent(Builder builder) {
        this.profileId = builder.profileId;
        this.profileType = builder.profileType;
        this.accountId = builder.accountId;
        this.pageName = builder.pageName;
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
        mandatoryParams.put("eventName", "profile_add");
        mandatoryParams.put("pageName", this.pageName);
        return mandatoryParams;
    }

    @Override
    public Map<String, Object> getExtra() {
        return extraParams;
    }

    @Override
    public String getId() {
        return "4584";
    }

    @Override
    public String getVersion() {
        return "1";
    }
}
