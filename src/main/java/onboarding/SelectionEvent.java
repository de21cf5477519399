package onboarding;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

/**
 * A discover selection page was shown.
 * The schema id is assigned in this tree: no id for this event is named elsewhere in the code.
 */
public final class SelectionEvent implements EventData {
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    private final Map<String, Object> extraParams = new HashMap<>();
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    @NonNull
    private String pageName;

    private SelectionEvent(Builder builder) {
        profileId = builder.profileId;
        profileType = builder.profileType;
        accountId = builder.accountId;
        pageName = builder.pageName;
        extraParams.putAll(builder.extraParams);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getId() {
        return "20019";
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
        mandatoryParams.put("domain", "discover");
        mandatoryParams.put("logCategory", "view");
        mandatoryParams.put("logType", "page");
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("accountId", accountId);
        mandatoryParams.put("pageName", pageName);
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
        private String pageName;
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

        public Builder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
            return this;
        }

        /**
         * Each call makes a new event; later setter calls don't change events already built.
         */
        public SelectionEvent build() {
            return new SelectionEvent(this);
        }
    }
}
