/*
 * Represents one impression on the category page as an EventData record. A caller gets a Builder
 * from newBuilder, calls its setters in any order, then calls build, whose constructor copies
 * every builder field and the builder's extra map into the event. getMandatory combines fixed
 * values (domain, log category and type, event name, page name) with those copied fields into one
 * map. getId and getVersion return fixed strings that go with that map.
 */
package app.discover.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class CategoryImpressionEvent implements EventData {

    /**
     * This map is reused: every getMandatory call writes the same twelve keys into it and returns
     * it, so repeated calls refresh the values but all callers share one mutable instance.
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
    private String categoryId;
    @NonNull
    private String resultIds;
    @NonNull
    private Long pageRank;
    @NonNull
    private String sourceType;

    private CategoryImpressionEvent(Builder builder) {
        this.profileId = builder.profileId;
        this.profileType = builder.profileType;
        this.accountId = builder.accountId;
        this.categoryId = builder.categoryId;
        this.resultIds = builder.resultIds;
        this.pageRank = builder.pageRank;
        this.sourceType = builder.sourceType;
        // The entries are copied into the event's own map, so later changes to the builder's extra
        // map do not reach an event that is already built.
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
        mandatory.put("eventName", "category_impression_log");
        mandatory.put("pageName", "page_category");
        mandatory.put("categoryId", this.categoryId);
        mandatory.put("resultIds", this.resultIds);
        mandatory.put("pageRank", this.pageRank);
        mandatory.put("sourceType", this.sourceType);
        return mandatory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public Map<String, Object> getExtra() {
        // Returns the live map, not a copy, so a change made by a caller shows up in every later
        // call.
        return this.extra;
    }

    @Override
    public String getId() {
        return "5660";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    public static final class Builder {
        private String profileId;
        private String profileType;
        private String accountId;
        private String categoryId;
        private String resultIds;
        private Long pageRank;
        private String sourceType;
        private Map<String, Object> extra = new HashMap<>();

        /**
         * Performs no validation. It can be called repeatedly, and each call creates a separate
         * event from the builder's current values.
         */
        public CategoryImpressionEvent build() {
            return new CategoryImpressionEvent(this);
        }

        public Builder setAccountId(@NonNull String val) {
            accountId = val;
            return this;
        }

        public Builder setCategoryId(@NonNull String val) {
            categoryId = val;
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

        public Builder setResultIds(@NonNull String val) {
            resultIds = val;
            return this;
        }

        public Builder setSourceType(@NonNull String val) {
            sourceType = val;
            return this;
        }
    }
}
