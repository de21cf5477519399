/*
 * Builds the analytics event for the email notification settings, recording two on/off flags
 * together with profile, account and page values. Values are set on a Builder and copied into a
 * new event by build(). The tracking layer reads the event through EventData. getMandatory() fills
 * one event-owned map with constant classification keys, the copied strings and both flags, and
 * returns that same map each time. getExtra() returns a separate copy of the builder's extras.
 */
package app.analytics.event3;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class NotificationSettingsEmailEvent implements EventData {
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    @NonNull
    private String pageName;
    /**
     * Kept as a boxed Boolean, so "not set" is null rather than false.
     */
    @NonNull
    private Boolean generic;
    @NonNull
    private Boolean afterhour;
    /**
     * Filled inside getMandatory() and handed out as this same instance on every call, so caller
     * edits show up in the event's map.
     */
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    private final Map<String, Object> extraParams = new HashMap<>();

    /**
     * Copies the builder's values once; later changes to a reused builder, including extras added
     * later, do not affect this event.
     */
    private NotificationSettingsEmailEvent(Builder builder) {
        this.profileId = Builder.getProfileId(builder);
        this.profileType = Builder.getProfileType(builder);
        this.accountId = Builder.getAccountId(builder);
        this.pageName = Builder.getPageName(builder);
        this.generic = Builder.getGeneric(builder);
        this.afterhour = Builder.getAfterhour(builder);

        this.extraParams.putAll(Builder.getExtras(builder));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getId() {
        return "5756";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    @Override
    public Map<String, Object> getMandatory() {
        // Every call re-puts all ten keys, so the returned content is the same on each call
        // regardless of earlier caller edits.
        mandatoryParams.put("domain", "user");
        mandatoryParams.put("logCategory", "event");
        mandatoryParams.put("logType", "click");
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("accountId", accountId);
        mandatoryParams.put("eventName", "settings_notification_email");
        mandatoryParams.put("pageName", pageName);
        // Stored as an object without unboxing, so a missing flag becomes a null value, not an
        // exception. generic TRUE with afterhour unset gives generic -> TRUE and afterhour ->
        // null.
        mandatoryParams.put("generic", generic);
        mandatoryParams.put("afterhour", afterhour);
        return mandatoryParams;
    }

    @Override
    public Map<String, Object> getExtra() {
        return extraParams;
    }

    /**
     * Collects values until build() and can be reused; each built event reflects the fields at its
     * own build call.
     */
    public static final class Builder {
        private String profileId;
        private String profileType;
        private String accountId;
        private String pageName;
        private Boolean generic;
        private Boolean afterhour;
        private Map<String, Object> extras = new HashMap<>();

        public Builder() {
        }

        static Map<String, Object> getExtras(Builder builder) {
            return builder.extras;
        }

        static String getAccountId(Builder builder) {
            return builder.accountId;
        }

        static Boolean getAfterhour(Builder builder) {
            return builder.afterhour;
        }

        static Boolean getGeneric(Builder builder) {
            return builder.generic;
        }

        static String getPageName(Builder builder) {
            return builder.pageName;
        }

        static String getProfileId(Builder builder) {
            return builder.profileId;
        }

        static String getProfileType(Builder builder) {
            return builder.profileType;
        }

        public NotificationSettingsEmailEvent build() {
            return new NotificationSettingsEmailEvent(this);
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

        public Builder setGeneric(@NonNull Boolean generic) {
            this.generic = generic;
            return this;
        }

        public Builder setAfterhour(@NonNull Boolean afterhour) {
            this.afterhour = afterhour;
            return this;
        }
    }
}
