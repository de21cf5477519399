/*
 * Builds the analytics impression record for the event schedule page. A Builder gathers the
 * profile id, profile type, account id and an event id string. build() copies them into the event.
 * getMandatory() writes them into a reused map alongside fixed domain, category, type, page and
 * event-name strings. This record reports schema version "2", where the other schedule events in
 * this package report "1".
 */
package app.analytics;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class ScheduleImpressionEvent implements EventData {

    private final Map<String, Object> mandatoryParams = new HashMap<>();

    private final Map<String, Object> extraParams = new HashMap<>();

    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    /**
     * One string holding the event ids, sent as is under "eventids"; its inner format is set by
     * the caller, not checked here.
     */
    @NonNull
    private String eventIds;

    private ScheduleImpressionEvent(Builder builder) {

        this.profileId = builder.profileId;
        this.profileType = builder.profileType;
        this.accountId = builder.accountId;
        this.eventIds = builder.eventIds;

        extraParams.putAll(builder.extraParams);
    }

    @Override
    public String getId() {
        return "6124";
    }

    @Override
    public String getVersion() {
        // The consumer reads this together with getId() to pick the schema for the mandatory keys
        // below.
        return "2";
    }

    @Override
    public Map<String, Object> getMandatory() {
        mandatoryParams.put("domain", "discover");
        mandatoryParams.put("logCategory", "impression");
        mandatoryParams.put("logType", "impression");
        mandatoryParams.put("pageName", "page_event_schedule");
        mandatoryParams.put("eventName", "im_event_schedule");
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("accountId", accountId);
        // Written under the lowercase key "eventids", while the profile keys above use camel case.
        mandatoryParams.put("eventids", eventIds);

        return mandatoryParams;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private String profileId;
        private String profileType;
        private String accountId;
        private String eventIds;
        private Map<String, Object> extraParams = new HashMap<>();

        public Builder setProfileId(@NonNull final String profileId) {
            this.profileId = profileId;

            return Builder.this;
        }

        public Builder setProfileType(@NonNull final String profileType) {
            this.profileType = profileType;

            return Builder.this;
        }

        public Builder setAccountId(@NonNull final String accountId) {
            this.accountId = accountId;

            return Builder.this;
        }

        /**
         * Stores the string unchanged; nothing here joins or splits ids.
         */
        public Builder setEventIds(@NonNull final String eventIds) {
            this.eventIds = eventIds;

            return Builder.this;
        }
        /**
         * Builds without validation, so an unset field shows up as a null value in getMandatory().
         */
        public ScheduleImpressionEvent build() {
            return new ScheduleImpressionEvent(Builder.this);
        }
    }

    @Override
    public Map<String, Object> getExtra() {
        return extraParams;
    }
}
