/*
 * Models a click on an upcoming-feed item as an EventData value for the discover domain. A chained
 * Builder collects page, profile, account and asset details plus a numeric order. build hands the
 * builder to a private constructor that copies them and the builder's extra map. getMandatory
 * merges those values with fixed category, type and event-name entries into a map the instance
 * owns. getId and getVersion return constants.
 */
package discover.events;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

public final class UpcomingFeedClickEvent implements EventData {

    /**
     * Filled by getMandatory and returned as the same instance each time.
     */
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    private final Map<String, Object> extraParams = new HashMap<>();
    @NonNull private String pageName;
    @NonNull private String profileId;
    @NonNull private String profileType;
    @NonNull private String accountId;
    @NonNull private String assetId;
    /**
     * Kept as a boxed Long so it can be stored directly as a map value; it is null if setOrder was
     * never called.
     */
    @NonNull private Long order;
    @NonNull private String assetType;

    /**
     * Copies references and extra entries once, so the event is unaffected by later builder
     * changes.
     */
    private UpcomingFeedClickEvent(Builder builder) {
        pageName = Builder.getPageName(builder);
        profileId = Builder.getProfileId(builder);
        profileType = Builder.getProfileType(builder);
        accountId = Builder.getAccountId(builder);
        assetId = Builder.getAssetId(builder);
        order = Builder.getOrder(builder);
        assetType = Builder.getAssetType(builder);
        extraParams.putAll(Builder.getExtraParams(builder));
    }

    @Override
    public Map<String, Object> getMandatory() {
        mandatoryParams.put("domain", "discover");
        mandatoryParams.put("logCategory", "event");
        mandatoryParams.put("logType", "click");
        mandatoryParams.put("pageName", pageName);
        // The event name is a constant here rather than a builder field.
        mandatoryParams.put("eventName", "upcoming_feed_click");
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("accountId", accountId);
        mandatoryParams.put("assetId", assetId);
        // Stored as a Long object, not a string. For example, setOrder(3L) puts the boxed value 3
        // under the order key.
        mandatoryParams.put("order", order);
        // Lowercase key, matching the key RemindMeEvent uses for its asset type.
        mandatoryParams.put("assettype", assetType);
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
        // Constant id shared by every instance of this class.
        return "7163";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    public static final class Builder {

        private String pageName;
        private String profileId;
        private String profileType;
        private String accountId;
        private String assetId;
        private Long order;
        private String assetType;
        private Map<String, Object> extraParams = new HashMap<>();

        /**
         * Package-private accessors read by the constructor. They expose the builder's live state,
         * including its mutable extra map.
         */
        static Map getExtraParams(Builder builder) {
            return builder.extraParams;
        }

        static String getAccountId(Builder builder) {
            return builder.accountId;
        }

        static String getAssetId(Builder builder) {
            return builder.assetId;
        }

        static String getAssetType(Builder builder) {
            return builder.assetType;
        }

        static Long getOrder(Builder builder) {
            return builder.order;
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
         * Can be called repeatedly; each event gets its own snapshot.
         */
        public UpcomingFeedClickEvent build() {
            return new UpcomingFeedClickEvent(this);
        }

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setAssetId(@NonNull String assetId) {
            this.assetId = assetId;
            return this;
        }

        public Builder setAssetType(@NonNull String assetType) {
            this.assetType = assetType;
            return this;
        }

        /**
         * NonNull is only an annotation; a null argument is stored as is.
         */
        public Builder setOrder(@NonNull Long order) {
            this.order = order;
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
