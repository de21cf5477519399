/*
 * Builds a page-view analytics event for the profile selection screen. The nested Builder collects
 * profile, account and source values, and build() copies them in. getMandatory() writes them with
 * fixed view and page entries and the page name profile_select. That name matches the event name
 * used for the selection click, so the two are told apart by the view and page category and type
 * values.
 */
package app.analytics4;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class ProfileSelectViewEvent implements EventData {
    /**
     * Nothing enforces the non-null annotation, and build() copies whatever the builder holds. An
     * unset value becomes a null entry in the mandatory map.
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

        public ProfileSelectViewEvent build() {
            return new ProfileSelectViewEvent(this);
        }
    }

    /**
     * This map is filled lazily by getMandatory() and reused. Callers share one live map whose
     * fixed keys are rewritten on each call.
     */
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    private final Map<String, Object> extraParams = new HashMap<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    private ProfileSelectViewEvent(Builder builder) {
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
        mandatoryParams.put("pageName", "profile_select");
        mandatoryParams.put("sourceType", this.sourceType);
        return mandatoryParams;
    }

    @Override
    public Map<String, Object> getExtra() {
        return extraParams;
    }

    @Override
    public String getId() {
        return "4945";
    }

    @Override
    public String getVersion() {
        return "2";
    }
}
