/*
 * Builds an impression record for a feed category in the discover area. The Builder collects
 * profile, account, page, result-id, rank and category values, and build() copies them into the
 * event. getMandatory() adds them to fixed domain, category, type and event-name values.
 * getExtra() returns the entries copied from the builder's extra map.
 */
package app.discover.events;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

public final class FeedCategoryImpressionEvent implements EventData {
    @Override public String getId() {
        return "5658";
    }

    @Override public String getVersion() {
        return "2";
    }

    /**
     * One map per event, refilled in place by each getMandatory() call, so callers holding an
     * earlier result see the same instance.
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
    private String pageName;

    @NonNull
    private String resultids;

    /**
     * A boxed Long, stored in the Object-valued map as is.
     */
    @NonNull
    private Long pagerank;

    @NonNull
    private String category;

    private FeedCategoryImpressionEvent(Builder builder) {
        this.profileId = builder.profileId;
        this.profileType = builder.profileType;
        this.accountId = builder.accountId;
        this.pageName = builder.pageName;
        this.resultids = builder.resultids;
        this.pagerank = builder.pagerank;
        this.category = builder.category;
        // Copies the builder's extra entries at construction. Changes made to the builder
        // afterwards do not reach this event.
        this.extra.putAll(builder.extra);
    }

    /**
     * Writes eleven keys. The eventName is always the literal feed_category_log and cannot be set
     * through the builder. A field left unset on the builder is stored under its key as null,
     * which HashMap permits.
     */
    @Override
    public Map<String, Object> getMandatory() {
        mandatory.put("domain", "discover");
        mandatory.put("logCategory", "impression");
        mandatory.put("logType", "impression");
        mandatory.put("profileId", profileId);
        mandatory.put("profileType", profileType);
        mandatory.put("accountId", accountId);
        mandatory.put("eventName", "feed_category_log");
        mandatory.put("pageName", pageName);
        mandatory.put("resultids", resultids);
        mandatory.put("pagerank", pagerank);
        mandatory.put("category", category);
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
        private String profileId;

        private String profileType;

        private String accountId;

        private String pageName;

        private String resultids;

        private Long pagerank;

        private String category;

        private Map<String, Object> extra = new HashMap<>();

        /**
         * Returns a new event on each call, built from whatever values the builder holds at that
         * moment.
         */
        public FeedCategoryImpressionEvent build() {
            return new FeedCategoryImpressionEvent(this);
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

        public Builder setResultids(@NonNull String resultids) {
            this.resultids = resultids;
            return this;
        }

        public Builder setPagerank(@NonNull Long pagerank) {
            this.pagerank = pagerank;
            return this;
        }

        public Builder setCategory(@NonNull String category) {
            this.category = category;
            return this;
        }
    }
}
