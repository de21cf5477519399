/*
 * Models a remind-me add or remove click as an EventData value for the discover domain. A chained
 * Builder gathers page, profile, account and action values plus four optional asset and event
 * fields. build passes the builder to a private constructor that copies each value and the
 * builder's extra map. getMandatory writes those values, along with fixed category, type and
 * event-name entries, into a map the instance owns and returns it. getId and getVersion return
 * constant strings.
 */
package discover.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

public final class RemindMeEvent implements EventData {

    /**
     * Reused across getMandatory calls, which overwrite its keys and hand back this same instance.
     */
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    private final Map<String, Object> extraParams = new HashMap<>();
    @NonNull private String pageName;
    @NonNull private String pageTab;
    @NonNull private String profileId;
    @NonNull private String profileType;
    @NonNull private String accountId;
    @NonNull private String action;
    /**
     * The four Nullable fields may stay unset, but they are still written to the mandatory map, as
     * null when unset.
     */
    @Nullable private String assetId;
    @Nullable private String assetType;
    @Nullable private String eventType;
    @Nullable private String eventId;

    /**
     * Takes a snapshot of the builder: field references are copied and extraParams gets its own
     * entries, so reusing or changing the builder afterwards leaves this event alone.
     */
    private RemindMeEvent(Builder builder) {
        pageName = Builder.getPageName(builder);
        pageTab = Builder.getPageTab(builder);
        profileId = Builder.getProfileId(builder);
        profileType = Builder.getProfileType(builder);
        accountId = Builder.getAccountId(builder);
        action = Builder.getAction(builder);
        assetId = Builder.getAssetId(builder);
        assetType = Builder.getAssetType(builder);
        eventType = Builder.getEventType(builder);
        eventId = Builder.getEventId(builder);
        extraParams.putAll(Builder.getExtraParams(builder));
    }

    @Override
    public Map<String, Object> getMandatory() {
        mandatoryParams.put("domain", "discover");
        // Unlike ImpressionEvent, this is logged as an event of type click with a fixed event
        // name. Only pageTab, action and the optional fields are specific to this class.
        mandatoryParams.put("logCategory", "event");
        mandatoryParams.put("logType", "click");
        mandatoryParams.put("pageName", pageName);
        mandatoryParams.put("pageTab", pageTab);
        mandatoryParams.put("eventName", "remind_me_add_remove");
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("accountId", accountId);
        mandatoryParams.put("action", action);
        // HashMap accepts the null values that unset optional fields produce. For example, a
        // reminder built without setAssetId maps assetId to null.
        mandatoryParams.put("assetId", assetId);
        // The key is spelled all lowercase while its neighbours use camel case, so consumers must
        // match it exactly.
        mandatoryParams.put("assettype", assetType);
        mandatoryParams.put("eventType", eventType);
        mandatoryParams.put("eventId", eventId);
        return mandatoryParams;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Map<String, Object> getExtra() {
        return extraParams;
    }

    @Override
    public String getId() {
        return "7162";
    }

    @Override
    public String getVersion() {
        // Constant for every instance, so all events of this class report version 3.
        return "3";
    }

    public static final class Builder {

        private String pageName;
        private String pageTab;
        private String profileId;
        private String profileType;
        private String accountId;
        private String action;
        private String assetId;
        private String assetType;
        private String eventType;
        private String eventId;
        private Map<String, Object> extraParams = new HashMap<>();

        /**
         * Returns the builder's live extra map as a raw Map; the constructor copies from it rather
         * than keeping it.
         */
        static Map getExtraParams(Builder builder) {
            return builder.extraParams;
        }

        static String getAccountId(Builder builder) {
            return builder.accountId;
        }

        static String getAction(Builder builder) {
            return builder.action;
        }

        static String getAssetId(Builder builder) {
            return builder.assetId;
        }

        static String getAssetType(Builder builder) {
            return builder.assetType;
        }

        static String getEventId(Builder builder) {
            return builder.eventId;
        }

        static String getEventType(Builder builder) {
            return builder.eventType;
        }

        static String getPageName(Builder builder) {
            return builder.pageName;
        }

        static String getPageTab(Builder builder) {
            return builder.pageTab;
        }

        static String getProfileId(Builder builder) {
            return builder.profileId;
        }

        static String getProfileType(Builder builder) {
            return builder.profileType;
        }

        /**
         * Performs no validation, so calling build with no setters yields an event whose fields
         * are all null.
         */
        public RemindMeEvent build() {
            return new RemindMeEvent(this);
        }

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setAction(@NonNull String action) {
            this.action = action;
            return this;
        }

        /**
         * Passing null is allowed and has the same effect as leaving the field unset.
         */
        public Builder setAssetId(@Nullable String assetId) {
            this.assetId = assetId;
            return this;
        }

        public Builder setAssetType(@Nullable String assetType) {
            this.assetType = assetType;
            return this;
        }

        public Builder setEventId(@Nullable String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setEventType(@Nullable String eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder setPageTab(@NonNull String pageTab) {
            this.pageTab = pageTab;
            return this;
        }

        public Builder setProfileId(@NonNull String profileId) {
            this.profileId = profileId;
            return this;
        }

        public Builder setProfileType(@NonNull String profileType) {
            this.profileType = profileType;
            return this;
        }
    }
}
