/*
 * Describes one impression of an event card as an analytics record, built the same way as the
 * click record. A Builder gathers page, event, account, profile and card values, build() copies
 * them into the event, and the EventData methods expose them. Unlike the click record, it carries
 * no card status, and getMandatory marks both the log category and the log type as impression.
 * Nothing is validated when building.
 */
package app.video.tracking;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

public final class EventCardImpressionEvent implements EventData {
    @NonNull
    private String accountId;
    /**
     * Holds a copy of the builder's extras, taken once in the constructor and handed out directly
     * by getExtra.
     */
    private final Map<String, Object> extraParams = new HashMap();
    @NonNull
    private String eventCardId;
    @NonNull
    private String eventName;
    /**
     * Shared by every getMandatory call, which rewrites the same nine keys each time instead of
     * building a new map.
     */
    private final Map<String, Object> mandatoryParams = new HashMap();
    @NonNull
    private String pageName;
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;

    /**
     * Setters return the builder for chaining, and a second call replaces the earlier value. Any
     * field not set stays null and reaches the event as null.
     */
    public static final class Builder {
        private String accountId;
        private String eventCardId;
        private String eventName;
        private Map<String, Object> extras = new HashMap();
        private String pageName;
        private String profileId;
        private String profileType;

        /**
         * Static readers through which the private constructor takes each builder field.
         */
        static Map extrasOf(Builder builder) {
            return builder.extras;
        }

        static String pageNameOf(Builder builder) {
            return builder.pageName;
        }

        static String eventNameOf(Builder builder) {
            return builder.eventName;
        }

        static String accountIdOf(Builder builder) {
            return builder.accountId;
        }

        static String profileIdOf(Builder builder) {
            return builder.profileId;
        }

        static String profileTypeOf(Builder builder) {
            return builder.profileType;
        }

        static String eventCardIdOf(Builder builder) {
            return builder.eventCardId;
        }

        @NonNull
        public Builder accountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        /**
         * Each call creates a separate event from the builder's current values, so the builder can
         * be reused.
         */
        public EventCardImpressionEvent build() {
            return new EventCardImpressionEvent(this);
        }

        @NonNull
        public Builder eventCardId(@NonNull String eventCardId) {
            this.eventCardId = eventCardId;
            return this;
        }

        @NonNull
        public Builder eventName(@NonNull String eventName) {
            this.eventName = eventName;
            return this;
        }

        @NonNull
        public Builder pageName(@NonNull String pageName) {
            this.pageName = pageName;
            return this;
        }

        @NonNull
        public Builder profileId(@NonNull String profileId) {
            this.profileId = profileId;
            return this;
        }

        @NonNull
        public Builder profileType(@NonNull String profileType) {
            this.profileType = profileType;
            return this;
        }
    }

    private EventCardImpressionEvent(Builder builder) {
        this.pageName = Builder.pageNameOf(builder);
        this.eventName = Builder.eventNameOf(builder);
        this.accountId = Builder.accountIdOf(builder);
        this.profileId = Builder.profileIdOf(builder);
        this.profileType = Builder.profileTypeOf(builder);
        this.eventCardId = Builder.eventCardIdOf(builder);
        // The entries are copied, so later changes to the builder's extras map do not affect this
        // event.
        this.extraParams.putAll(Builder.extrasOf(builder));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Map<String, Object> getExtra() {
        return this.extraParams;
    }

    /**
     * Fixed identifier string, identical for every instance of this event type.
     */
    @Override
    public String getId() {
        return "13425";
    }

    @Override
    public Map<String, Object> getMandatory() {
        // Three fixed values come first, then six from the builder. An unset builder field is
        // stored as a null value.
        this.mandatoryParams.put("domain", "discover");
        this.mandatoryParams.put("logCategory", "impression");
        this.mandatoryParams.put("logType", "impression");
        this.mandatoryParams.put("pageName", this.pageName);
        this.mandatoryParams.put("eventName", this.eventName);
        this.mandatoryParams.put("accountId", this.accountId);
        this.mandatoryParams.put("profileId", this.profileId);
        this.mandatoryParams.put("profileType", this.profileType);
        this.mandatoryParams.put("eventCardId", this.eventCardId);
        // The same internal map is returned on every call, not a copy.
        return this.mandatoryParams;
    }

    @Override
    public String getVersion() {
        return "1";
    }
}
