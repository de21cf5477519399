package filter;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

/**
 * The event-schedule filter sheet was shown.
 * The schema id is assigned in this tree: no id for this event is named elsewhere in the code.
 */
public final class FilterViewEvent implements EventData {
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    private final Map<String, Object> extraParams = new HashMap<>();
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;

    private FilterViewEvent(Builder builder) {
        profileId = builder.profileId;
        profileType = builder.profileType;
        accountId = builder.accountId;
        extraParams.putAll(builder.extraParams);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getId() {
        return "20012";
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
        mandatoryParams.put("logCategory", "impression");
        mandatoryParams.put("logType", "impression");
        mandatoryParams.put("pageName", "page_event_schedule_filter");
        mandatoryParams.put("eventName", "im_schedule_filter_view");
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("accountId", accountId);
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

        /**
         * Each call makes a new event; later setter calls don't change events already built.
         */
        public FilterViewEvent build() {
            return new FilterViewEvent(this);
        }
    }
}
