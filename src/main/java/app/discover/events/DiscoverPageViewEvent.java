/*
 * Represents a view of the discover feed page as an EventData record. The Builder holds profile
 * and account identifiers, a source type and a category, and build copies them and the builder's
 * extra map into the event. getMandatory adds a fixed domain, log category, log type and page
 * name, and returns everything in one reused map. getId and getVersion return constant strings.
 */
package app.discover.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class DiscoverPageViewEvent implements EventData {

    /**
     * Written by getMandatory on each call; the same nine keys are overwritten and the same map
     * instance is returned.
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
    private String sourceType;
    @NonNull
    private String category;

    private DiscoverPageViewEvent(Builder builder) {
        this.profileId = builder.profileId;
        this.profileType = builder.profileType;
        this.accountId = builder.accountId;
        this.sourceType = builder.sourceType;
        this.category = builder.category;
        this.extra.putAll(builder.extra);
    }

    @Override
    public Map<String, Object> getMandatory() {
        mandatory.put("domain", "discover");
        mandatory.put("logCategory", "view");
        mandatory.put("logType", "page");
        mandatory.put("profileId", this.profileId);
        mandatory.put("profileType", this.profileType);
        mandatory.put("accountId", this.accountId);
        // The page name is fixed, and this map carries no eventName key at all.
        mandatory.put("pageName", "page_discover_feed");
        mandatory.put("sourceType", this.sourceType);
        mandatory.put("category", this.category);
        return mandatory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public Map<String, Object> getExtra() {
        // Exposes the internal map without copying it.
        return this.extra;
    }

    @Override
    public String getId() {
        return "4433";
    }

    @Override
    public String getVersion() {
        return "4";
    }

    public static final class Builder {
        private String profileId;
        private String profileType;
        private String accountId;
        private String sourceType;
        private String category;
        private Map<String, Object> extra = new HashMap<>();

        /**
         * Validates nothing and may be called more than once on the same builder.
         */
        public DiscoverPageViewEvent build() {
            return new DiscoverPageViewEvent(this);
        }

        public Builder setAccountId(@NonNull String val) {
            accountId = val;
            return this;
        }

        public Builder setCategory(@NonNull String val) {
            category = val;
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

        public Builder setSourceType(@NonNull String val) {
            sourceType = val;
            return this;
        }
    }
}
