/*
 * Carries a caller-named event for a discover page. Chained Builder setters collect profile,
 * account, page, event name and an optional value, and build() copies them into a new event.
 * getMandatory() returns them beside fixed domain, category and type entries. Unlike the click and
 * impression events, the eventName entry comes from the builder instead of a constant, so the name
 * is whatever the caller set.
 */
package page;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

/**
 * A named event of the current page, with an optional value.
 * The schema id is assigned in this tree: no id for this event is named elsewhere in the code.
 */
public final class PageCustomEvent implements EventData {
    /**
     * Refilled on each call. All nine keys are rewritten each time, so the map reflects the
     * current fields and the fixed entries.
     */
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
    @NonNull
    private String eventName;
    @Nullable
    private String eventValue;

    /**
     * eventValue may be null and is copied as is. Extras are copied into this event's own map.
     */
    private PageCustomEvent(Builder builder) {
        profileId = builder.profileId;
        profileType = builder.profileType;
        accountId = builder.accountId;
        pageName = builder.pageName;
        eventName = builder.eventName;
        eventValue = builder.eventValue;
        extraParams.putAll(builder.extraParams);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getId() {
        return "20022";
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
        mandatoryParams.put("logCategory", "event");
        // logType reads "processing" here, not "click" or "impression" as in the action events.
        // The category stays "event".
        mandatoryParams.put("logType", "processing");
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("accountId", accountId);
        mandatoryParams.put("pageName", pageName);
        // No fixed eventName entry exists in this map, so the caller's name is the only value
        // under that key.
        mandatoryParams.put("eventName", eventName);
        mandatoryParams.put("eventValue", eventValue);
        return mandatoryParams;
    }

    @Override
    public Map<String, Object> getExtra() {
        // The live map is returned, so changes made through it persist in the event.
        return extraParams;
    }

    /**
     * Setters do no checks and return this. setEventValue accepts null, which clears a value set
     * before.
     */
    public static final class Builder {
        private String profileId;
        private String profileType;
        private String accountId;
        private String pageName;
        private String eventName;
        private String eventValue;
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

        public Builder setEventName(@NonNull String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setEventValue(@Nullable String eventValue) {
            this.eventValue = eventValue;
            return this;
        }

        /**
         * Each call makes a new event; later setter calls don't change events already built.
         */
        public PageCustomEvent build() {
            return new PageCustomEvent(this);
        }
    }
}
