/*
 * Builds the analytics click record sent when a single filter is chosen on the schedule filter
 * page. A Builder gathers the account id, profile type, profile id, filter id and filter type, and
 * build() copies all five into the event. getMandatory() fills one reused map with fixed domain,
 * category, type, page and event-name strings, then adds the five collected values. getId and
 * getVersion return constant strings that identify the schema to the EventData consumer.
 */
package app.analytics;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class ScheduleFilterSelectClickEvent implements EventData {

    private final Map<String, Object> mandatoryParams = new HashMap<>();

    private final Map<String, Object> extraParams = new HashMap<>();

    @NonNull
    private String accountId;
    @NonNull
    private String profileType;
    @NonNull
    private String profileId;
    @NonNull
    private String filterId;
    @NonNull
    private String filterType;

    /**
     * Copies the five values in the same order as the fields; no value is checked, so an unset one
     * stays null.
     */
    private ScheduleFilterSelectClickEvent(Builder builder) {

        this.accountId = builder.accountId;
        this.profileType = builder.profileType;
        this.profileId = builder.profileId;
        this.filterId = builder.filterId;
        this.filterType = builder.filterType;

        extraParams.putAll(builder.extraParams);
    }

    @Override
    public String getId() {
        return "6948";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    @Override
    public Map<String, Object> getMandatory() {
        // Each call overwrites the same keys in the shared map, so repeated calls return the same
        // ten entries plus anything a caller put in.
        mandatoryParams.put("domain", "discover");
        mandatoryParams.put("logCategory", "event");
        mandatoryParams.put("logType", "click");
        mandatoryParams.put("pageName", "page_event_schedule_filter");
        mandatoryParams.put("eventName", "ec_schedule_filter_select");
        mandatoryParams.put("accountId", accountId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("profileId", profileId);
        // The filter values use the lowercase keys "filterid" and "filtertype", unlike the
        // camel-case profile keys, so consumers must match that spelling.
        mandatoryParams.put("filterid", filterId);
        mandatoryParams.put("filtertype", filterType);


        return mandatoryParams;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private String accountId;
        private String profileType;
        private String profileId;
        private String filterId;
        private String filterType;
        private Map<String, Object> extraParams = new HashMap<>();

        public Builder setAccountId(@NonNull final String accountId) {
            this.accountId = accountId;

            return Builder.this;
        }

        public Builder setProfileType(@NonNull final String profileType) {
            this.profileType = profileType;

            return Builder.this;
        }

        public Builder setProfileId(@NonNull final String profileId) {
            this.profileId = profileId;

            return Builder.this;
        }

        /**
         * Marked non-null, but nothing enforces it; a null passed here is emitted as the
         * "filterid" value.
         */
        public Builder setFilterId(@NonNull final String filterId) {
            this.filterId = filterId;

            return Builder.this;
        }

        /**
         * The last setter in the chain; each setter returns this Builder so the calls can be
         * chained before build().
         */
        public Builder setFilterType(@NonNull final String filterType) {
            this.filterType = filterType;

            return Builder.this;
        }
        /**
         * Passes the Builder itself to the private constructor, the only way to make an event.
         */
        public ScheduleFilterSelectClickEvent build() {
            return new ScheduleFilterSelectClickEvent(Builder.this);
        }
    }

    @Override
    public Map<String, Object> getExtra() {
        // Returns the map filled from the builder's extra entries, not a copy.
        return extraParams;
    }
}
