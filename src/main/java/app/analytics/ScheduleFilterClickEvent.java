/*
 * Packages one analytics click record as EventData. The Builder collects the profile id, account
 * id and profile type, and build() copies them into the event. getMandatory() then combines those
 * three values with fixed domain, category, type, page and event-name strings. getId and
 * getVersion return constants that identify the record's schema to whatever consumes EventData.
 */
package app.analytics;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class ScheduleFilterClickEvent implements EventData {

    /**
     * Filled on every getMandatory() call and returned as is, so each call yields this same map
     * instance with its eight keys rewritten to the same values.
     */
    private final Map<String, Object> mandatoryParams = new HashMap<>();

    private final Map<String, Object> extraParams = new HashMap<>();

    @NonNull
    private String profileId;
    @NonNull
    private String accountId;
    @NonNull
    private String profileType;

    private ScheduleFilterClickEvent(Builder builder) {

        this.profileId = builder.profileId;
        this.accountId = builder.accountId;
        this.profileType = builder.profileType;

        // Copies the builder's entries into this event's own map, so later changes to the
        // builder's map are not seen here.
        extraParams.putAll(builder.extraParams);
    }

    @Override
    public String getId() {
        return "6946";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    @Override
    public Map<String, Object> getMandatory() {
        // The fixed strings go in first and the builder values after. Any setter left uncalled
        // puts a null value under its key, which HashMap accepts.
        mandatoryParams.put("domain", "discover");
        mandatoryParams.put("logCategory", "event");
        mandatoryParams.put("logType", "click");
        mandatoryParams.put("pageName", "page_event_schedule");
        mandatoryParams.put("eventName", "ec_schedule_filter");
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("accountId", accountId);
        mandatoryParams.put("profileType", profileType);

        return mandatoryParams;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private String profileId;
        private String accountId;
        private String profileType;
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
         * Performs no checks: a Builder with no setters called still builds an event whose three
         * profile values are null.
         */
        public ScheduleFilterClickEvent build() {
            return new ScheduleFilterClickEvent(Builder.this);
        }
    }

    @Override
    public Map<String, Object> getExtra() {
        // Returns the event's own map rather than a copy, so a caller's edits stay visible to
        // later getExtra() calls.
        return extraParams;
    }
}
