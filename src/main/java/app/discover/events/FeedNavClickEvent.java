/*
 * Represents a click in the feed navigation as an EventData record. The Builder collects
 * identifiers, a page name and a category. build copies them and the builder's extra map into the
 * event. getMandatory merges them with fixed domain, log values and event name into one reused
 * map. getId and getVersion return fixed strings.
 */
package app.discover.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class FeedNavClickEvent implements EventData {

    /**
     * The same map is overwritten with nine keys on every getMandatory call and returned each
     * time.
     */
    private final Map<String, Object> mandatory = new HashMap<>();
    private final Map<String, Object> extra = new HashMap<>();
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    /**
     * The caller sets the page name, while the event name stays fixed at a literal inside
     * getMandatory.
     */
    @NonNull
    private String pageName;
    @NonNull
    private String category;

    private FeedNavClickEvent(Builder builder) {
        this.profileId = builder.profileId;
        this.profileType = builder.profileType;
        this.accountId = builder.accountId;
        this.pageName = builder.pageName;
        this.category = builder.category;
        // The copy gives the event its own extras, so later changes to the builder's map do not
        // affect it.
        this.extra.putAll(builder.extra);
    }

    @Override
    public Map<String, Object> getMandatory() {
        mandatory.put("domain", "discover");
        mandatory.put("logCategory", "event");
        mandatory.put("logType", "click");
        mandatory.put("profileId", this.profileId);
        mandatory.put("profileType", this.profileType);
        mandatory.put("accountId", this.accountId);
        mandatory.put("eventName", "feed_nav_click");
        mandatory.put("pageName", this.pageName);
        mandatory.put("category", this.category);
        return mandatory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public Map<String, Object> getExtra() {
        // Callers receive the internal map itself, not a copy.
        return this.extra;
    }

    @Override
    public String getId() {
        return "4934";
    }

    @Override
    public String getVersion() {
        return "4";
    }

    public static final class Builder {
        private String profileId;
        private String profileType;
        private String accountId;
        private String pageName;
        private String category;
        private Map<String, Object> extra = new HashMap<>();

        /**
         * Performs no checks; unset fields appear as null values in the mandatory map.
         */
        public FeedNavClickEvent build() {
            return new FeedNavClickEvent(this);
        }

        public Builder setAccountId(@NonNull String val) {
            accountId = val;
            return this;
        }

        public Builder setCategory(@NonNull String val) {
            category = val;
            return this;
        }

        public Builder setPageName(@NonNull String val) {
            pageName = val;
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
    }
}
