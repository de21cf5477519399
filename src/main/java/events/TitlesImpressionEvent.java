/*
 * Holds one impression event for tracking. Callers fill a Builder from newBuilder(), call build(),
 * and a sender then reads getId, getVersion, getMandatory and getExtra. getMandatory merges four
 * fixed keys with the six fields the builder set. The builder has no method that adds extras, so
 * an event's extra map starts empty.
 */
package events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

/**
 * Titles shown on a page, as a comma-separated id list.
 * The schema id is assigned in this tree: no id for this event is named elsewhere in the code.
 */
public final class TitlesImpressionEvent implements EventData {
    /**
     * Reused by every getMandatory call. Entries are overwritten and never removed, so the map
     * always holds the same ten keys.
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
    private String assetIds;
    @NonNull
    private String assetType;

    private TitlesImpressionEvent(Builder builder) {
        profileId = builder.profileId;
        profileType = builder.profileType;
        accountId = builder.accountId;
        pageName = builder.pageName;
        assetIds = builder.assetIds;
        assetType = builder.assetType;
        // Copied into this event's own map, so later changes to the builder's map don't reach it.
        extraParams.putAll(builder.extraParams);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getId() {
        return "20004";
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
        mandatoryParams.put("logCategory", "impression");
        mandatoryParams.put("logType", "impression");
        mandatoryParams.put("eventName", "titles_impression_log");
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("accountId", accountId);
        mandatoryParams.put("pageName", pageName);
        // The map keys are lowercase (assetids, assettype) while the fields are camelCase. The key
        // spelling is what the map carries, so keep it when renaming fields.
        mandatoryParams.put("assetids", assetIds);
        mandatoryParams.put("assettype", assetType);
        return mandatoryParams;
    }

    @Override
    public Map<String, Object> getExtra() {
        // Returns the live map, not a copy, so anything a caller puts in it becomes part of this
        // event.
        return extraParams;
    }

    public static final class Builder {
        private String profileId;
        private String profileType;
        private String accountId;
        private String pageName;
        private String assetIds;
        private String assetType;
        private final Map<String, Object> extraParams = new HashMap<>();

        public Builder() {
        }

        /**
         * Each setter returns the builder so calls chain, as in
         * newBuilder().setProfileId(p).setPageName(n).build(). Calling a setter twice keeps only
         * the last value.
         */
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

        /**
         * Takes the ids already joined into one string; the builder does no joining or escaping.
         */
        public Builder setAssetIds(@NonNull String assetIds) {
            this.assetIds = assetIds;
            return this;
        }

        public Builder setAssetType(@NonNull String assetType) {
            this.assetType = assetType;
            return this;
        }

        /**
         * Each call makes a new event; later setter calls don't change events already built.
         */
        public TitlesImpressionEvent build() {
            return new TitlesImpressionEvent(this);
        }
    }
}
