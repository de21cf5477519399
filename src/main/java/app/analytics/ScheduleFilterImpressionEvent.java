/*
 * Builds the analytics impression record for the schedule filter page as EventData. A Builder
 * gathers the profile id, account id, profile type and an optional filter id string. build()
 * copies these into the event. getMandatory() writes them next to fixed domain, category, type,
 * page and event-name values. The id and version are constant strings that the EventData consumer
 * uses to tell this record apart from the other schedule events.
 */
package app.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class ScheduleFilterImpressionEvent implements EventData {

    private final Map<String, Object> mandatoryParams = new HashMap<>();

    private final Map<String, Object> extraParams = new HashMap<>();

    @NonNull
    private String profileId;
    @NonNull
    private String accountId;
    @NonNull
    private String profileType;
    /**
     * The one field marked nullable. When it is unset or null, getMandatory() still writes the
     * "filterids" key, with a null value.
     */
    @Nullable
    private String filterIds;

    private ScheduleFilterImpressionEvent(Builder builder) {

        this.profileId = builder.profileId;
        this.accountId = builder.accountId;
        this.profileType = builder.profileType;
        this.filterIds = builder.filterIds;

        // Copies the builder's extra entries, so the event keeps its own map apart from the
        // builder.
        extraParams.putAll(builder.extraParams);
    }

    @Override
    public String getId() {
        return "6947";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    @Override
    public Map<String, Object> getMandatory() {
        mandatoryParams.put("domain", "discover");
        mandatoryParams.put("logCategory", "impression");
        mandatoryParams.put("logType", "impression");
        mandatoryParams.put("pageName", "page_event_schedule_filter");
        mandatoryParams.put("eventName", "im_schedule_filter");
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("accountId", accountId);
        mandatoryParams.put("profileType", profileType);
        // Stored under the all-lowercase key "filterids", unlike the camel-case profile keys, so
        // readers must use that exact spelling.
        mandatoryParams.put("filterids", filterIds);

        return mandatoryParams;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private String profileId;
        private String accountId;
        private String profileType;
        private String filterIds;
        private Map<String, Object> extraParams = new HashMap<>();

        public Builder setProfileId(@NonNull final String profileId) {
            this.profileId = profileId;

            return Builder.this;
        }

        public Builder setAccountId(@NonNull final String accountId) {
            this.accountId = accountId;

            return Builder.this;
        }

        public Builder setProfileType(@NonNull final String profileType) {
            this.profileType = profileType;

            return Builder.this;
        }

        /**
         * May be skipped or given null; the key is emitted in either case.
         */
        public Builder setFilterIds(@Nullable final String filterIds) {
            this.filterIds = filterIds;

            return Builder.this;
        }
        /**
         * Builds without validation: any non-null field left unset reaches getMandatory() as null.
         */
        public ScheduleFilterImpressionEvent build() {
            return new ScheduleFilterImpressionEvent(Builder.this);
        }
    }

    @Override
    public Map<String, Object> getExtra() {
        // Hands out the live map, so entries a caller adds persist on this event.
        return extraParams;
    }
}
