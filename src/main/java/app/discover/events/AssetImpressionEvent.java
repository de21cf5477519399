/*
 * Builds one impression record for an asset in the discover area. Callers chain the Builder
 * setters, call build() to copy the values into a new event, then read getMandatory() and
 * getExtra() through the EventData contract. getMandatory() combines three fixed values (domain,
 * log category and log type) with the eight stored fields in one keyed map. getId() and
 * getVersion() return constant strings.
 */
package app.discover.events;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

public final class AssetImpressionEvent implements EventData {
    @Override public String getId() {
        return "12576";
    }

    @Override public String getVersion() {
        return "1";
    }

    /**
     * Created once per event and refilled by every getMandatory() call. Repeated calls therefore
     * return the same map instance, with the same keys overwritten, rather than a new map.
     */
    private final Map<String, Object> mandatory = new HashMap<>();
    private final Map<String, Object> extra = new HashMap<>();

    @NonNull
    private String pageName;

    @NonNull
    private String eventName;

    @NonNull
    private String accountId;

    @NonNull
    private String profileId;

    @NonNull
    private String profileType;

    @NonNull
    private String assetType;

    @NonNull
    private String assetId;

    /**
     * A boxed Long, so it goes into the Object-valued map unchanged; no conversion to a string is
     * done.
     */
    @NonNull
    private Long verticalOrder;

    private AssetImpressionEvent(Builder builder) {
        this.pageName = builder.pageName;
        this.eventName = builder.eventName;
        this.accountId = builder.accountId;
        this.profileId = builder.profileId;
        this.profileType = builder.profileType;
        this.assetType = builder.assetType;
        this.assetId = builder.assetId;
        this.verticalOrder = builder.verticalOrder;
        // putAll copies the entries at construction time. Later changes to the builder's map do
        // not reach an event that is already built.
        this.extra.putAll(builder.extra);
    }

    /**
     * Writes eleven keys: three fixed strings and the eight fields. HashMap keeps null values, so
     * a field never set on the builder still appears under its key, with null.
     */
    @Override
    public Map<String, Object> getMandatory() {
        mandatory.put("domain", "discover");
        mandatory.put("logCategory", "impression");
        mandatory.put("logType", "impression");
        mandatory.put("pageName", pageName);
        mandatory.put("eventName", eventName);
        mandatory.put("accountId", accountId);
        mandatory.put("profileId", profileId);
        mandatory.put("profileType", profileType);
        mandatory.put("assetType", assetType);
        mandatory.put("assetId", assetId);
        mandatory.put("verticalOrder", verticalOrder);
        return mandatory;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Map<String, Object> getExtra() {
        return extra;
    }

    public static final class Builder {
        private String pageName;

        private String eventName;

        private String accountId;

        private String profileId;

        private String profileType;

        private String assetType;

        private String assetId;

        private Long verticalOrder;

        private Map<String, Object> extra = new HashMap<>();

        /**
         * Every call makes a new event from the builder's current values. One builder can yield
         * several events, and each takes its own copy of extra.
         */
        public AssetImpressionEvent build() {
            return new AssetImpressionEvent(this);
        }

        public Builder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder setEventName(@NonNull String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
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

        public Builder setAssetType(@NonNull String assetType) {
            this.assetType = assetType;
            return this;
        }

        public Builder setAssetId(@NonNull String assetId) {
            this.assetId = assetId;
            return this;
        }

        public Builder setVerticalOrder(@NonNull Long verticalOrder) {
            this.verticalOrder = verticalOrder;
            return this;
        }
    }
}
