/*
 * Represents one impression on the collection page as an EventData record. The Builder collects a
 * collection id, result title ids, a page rank, a source type and the profile and account
 * identifiers. build passes them to the private constructor, which also copies the builder's extra
 * map. getMandatory merges the copied values with fixed strings into one reusable map. getId and
 * getVersion return constant strings.
 */
package app.discover.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class CollectionImpressionEvent implements EventData {

    /**
     * This map is filled on each getMandatory call rather than in the constructor, so its contents
     * exist only after the first call. The same instance is then overwritten key by key and
     * returned every time.
     */
    private final Map<String, Object> mandatory = new HashMap<>();
    private final Map<String, Object> extra = new HashMap<>();
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    @NonNull
    private String collectionId;
    @NonNull
    private String resultTitleIds;
    @NonNull
    private Long pageRank;
    @NonNull
    private String sourceType;

    private CollectionImpressionEvent(Builder builder) {
        this.profileId = builder.profileId;
        this.profileType = builder.profileType;
        this.accountId = builder.accountId;
        this.collectionId = builder.collectionId;
        this.resultTitleIds = builder.resultTitleIds;
        this.pageRank = builder.pageRank;
        this.sourceType = builder.sourceType;
        // The builder's entries are copied, not shared, so the event keeps the extras as they were
        // when build ran.
        this.extra.putAll(builder.extra);
    }

    @Override
    public Map<String, Object> getMandatory() {
        mandatory.put("domain", "discover");
        mandatory.put("logCategory", "impression");
        mandatory.put("logType", "impression");
        mandatory.put("profileId", this.profileId);
        mandatory.put("profileType", this.profileType);
        mandatory.put("accountId", this.accountId);
        mandatory.put("eventName", "collection_impression_log");
        // The keys and the page and event names are literals. Renaming a field therefore does not
        // change what the map reports, and changing a key string changes the output even if the
        // field stays the same.
        mandatory.put("pageName", "page_collection");
        mandatory.put("collectionId", this.collectionId);
        mandatory.put("resultTitleIds", this.resultTitleIds);
        mandatory.put("pageRank", this.pageRank);
        mandatory.put("sourceType", this.sourceType);
        return mandatory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public Map<String, Object> getExtra() {
        // Hands out the event's own map, so modifications by a caller persist across later calls.
        return this.extra;
    }

    @Override
    public String getId() {
        return "4492";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    public static final class Builder {
        private String profileId;
        private String profileType;
        private String accountId;
        private String collectionId;
        private String resultTitleIds;
        private Long pageRank;
        private String sourceType;
        private Map<String, Object> extra = new HashMap<>();

        /**
         * No setter is required before this call, and no check is made for missing values.
         */
        public CollectionImpressionEvent build() {
            return new CollectionImpressionEvent(this);
        }

        public Builder setAccountId(@NonNull String val) {
            accountId = val;
            return this;
        }

        public Builder setCollectionId(@NonNull String val) {
            collectionId = val;
            return this;
        }

        public Builder setPageRank(@NonNull Long val) {
            pageRank = val;
            return this;
        }

        public Builder setProfileId(@NonNull String val) {
            profileId = val;
            return this;
        }

        public Builder setProfileType(@NonNull String val) {
            profileType = val;
            return this;
        }

        public Builder setResultTitleIds(@NonNull String val) {
            resultTitleIds = val;
            return this;
        }

        public Builder setSourceType(@NonNull String val) {
            sourceType = val;
            return this;
        }
    }
}
