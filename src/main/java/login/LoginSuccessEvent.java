package login;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

/**
 * A successful login; isNewUser is true right after sign-up.
 * The schema id is assigned in this tree: no id for this event is named elsewhere in the code.
 */
public final class LoginSuccessEvent implements EventData {
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    private final Map<String, Object> extraParams = new HashMap<>();
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    @NonNull
    private Boolean isNewUser;

    private LoginSuccessEvent(Builder builder) {
        profileId = builder.profileId;
        profileType = builder.profileType;
        accountId = builder.accountId;
        isNewUser = builder.isNewUser;
        extraParams.putAll(builder.extraParams);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getId() {
        return "20016";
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
        mandatoryParams.put("domain", "user");
        mandatoryParams.put("logCategory", "event");
        mandatoryParams.put("logType", "click");
        mandatoryParams.put("eventName", "login_success");
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("accountId", accountId);
        mandatoryParams.put("isNewUser", isNewUser);
        return mandatoryParams;
    }

    @Override
    public Map<String, Object> getExtra() {
        return extraParams;
    }

    public static final class Builder {
        private String profileId;
        private String profileType;
        private String accountId;
        private Boolean isNewUser;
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

        public Builder setIsNewUser(@NonNull Boolean isNewUser) {
            this.isNewUser = isNewUser;
            return this;
        }

        /**
         * Adds one entry to the extra map; a later call with the same key replaces it.
         */
        public Builder putExtras(@NonNull String key, @Nullable Object value) {
            extraParams.put(key, value);
            return this;
        }

        /**
         * Each call makes a new event; later setter calls don't change events already built.
         */
        public LoginSuccessEvent build() {
            return new LoginSuccessEvent(this);
        }
    }
}
