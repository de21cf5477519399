/*
 * Models one impression analytics event as an EventData value. Callers fill a Builder through
 * chained setters and then call build, whose private constructor copies every builder field and
 * the builder's extra map into the event. getMandatory then writes fixed domain, category and type
 * entries plus the copied fields into a map the instance owns. getId and getVersion return
 * constant strings.
 */
package discover.events;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

public final class ImpressionEvent implements EventData {

    /**
     * Refilled by each getMandatory call and returned as the same instance every time, so all
     * callers share it.
     */
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    private final Map<String, Object> extraParams = new HashMap<>();
    @NonNull private String pageName;
    @NonNull private String eventName;
    @NonNull private String profileId;
    @NonNull private String profileType;
    @NonNull private String accountId;
    @NonNull private String assetIds;

    /**
     * Copies the builder state once. Because extraParams gets its own entries via putAll, later
     * changes to the builder or its map do not reach this event.
     */
    private ImpressionEvent(Builder builder) {
        pageName = Builder.getPageName(builder);
        eventName = Builder.getEventName(builder);
        profileId = Builder.getProfileId(builder);
        profileType = Builder.getProfileType(builder);
        accountId = Builder.getAccountId(builder);
        assetIds = Builder.getAssetIds(builder);
        extraParams.putAll(Builder.getExtraParams(builder));
    }

    @Override
    public Map<String, Object> getMandatory() {
        // Each put overwrites the same keys, so repeated calls leave the map's content unchanged.
        // Builder fields that were never set arrive here as null values, which HashMap stores.
        mandatoryParams.put("domain", "discover");
        mandatoryParams.put("logCategory", "impression");
        mandatoryParams.put("logType", "impression");
        mandatoryParams.put("pageName", pageName);
        mandatoryParams.put("eventName", eventName);
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("accountId", accountId);
        // The key is all lowercase, unlike the field name.
        mandatoryParams.put("assetids", assetIds);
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
        // Fixed per class, so every instance reports the same id.
        return "7161";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    public static final class Builder {

        private String pageName;
        private String eventName;
        private String profileId;
        private String profileType;
        private String accountId;
        private String assetIds;
        private Map<String, Object> extraParams = new HashMap<>();

        /**
         * Package-private static readers through which the event constructor pulls builder state.
         */
        static Map getExtraParams(Builder builder) {
            return builder.extraParams;
        }

        static String getAccountId(Builder builder) {
            return builder.accountId;
        }

        static String getAssetIds(Builder builder) {
            return builder.assetIds;
        }

        static String getEventName(Builder builder) {
            return builder.eventName;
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

        /**
         * May be called more than once; each call yields a separate event with its own copy of the
         * extra map.
         */
        public ImpressionEvent build() {
            return new ImpressionEvent(this);
        }

        /**
         * The NonNull annotation is a lint hint only; nothing here rejects a null argument.
         */
        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setAssetIds(@NonNull String assetIds) {
            this.assetIds = assetIds;
            return this;
        }

        public Builder setEventName(@NonNull String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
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
