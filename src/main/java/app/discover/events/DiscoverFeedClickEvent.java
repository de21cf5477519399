/*
 * Represents a click on the discover feed as an EventData record. Unlike the impression events,
 * the page name and event name here come from the caller through the Builder instead of being
 * fixed. The constructor copies all builder fields and its extra map. getMandatory writes them
 * into one reused map together with fixed domain and log values.
 */
package app.discover.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class DiscoverFeedClickEvent implements EventData {

    /**
     * Shared across getMandatory calls: each call puts the same nine keys and returns this same
     * instance.
     */
    private final Map<String, Object> mandatory = new HashMap<>();
    private final Map<String, Object> extra = new HashMap<>();
    /**
     * The caller chooses this value and eventName, so one event class can report clicks from
     * different pages or with different event names. getMandatory stores whatever was set, or null
     * if the setter was never called.
     */
    @NonNull
    private String pageName;
    @NonNull
    private String eventName;
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    @NonNull
    private String feedType;

    private DiscoverFeedClickEvent(Builder builder) {
        this.pageName = builder.pageName;
        this.eventName = builder.eventName;
        this.profileId = builder.profileId;
        this.profileType = builder.profileType;
        this.accountId = builder.accountId;
        this.feedType = builder.feedType;
        // Copying protects an already built event from later changes to the builder's extra map.
        this.extra.putAll(builder.extra);
    }

    @Override
    public Map<String, Object> getMandatory() {
        mandatory.put("domain", "discover");
        mandatory.put("logCategory", "event");
        mandatory.put("logType", "click");
        mandatory.put("pageName", this.pageName);
        mandatory.put("eventName", this.eventName);
        mandatory.put("profileId", this.profileId);
        mandatory.put("profileType", this.profileType);
        mandatory.put("accountId", this.accountId);
        mandatory.put("feedType", this.feedType);
        return mandatory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public Map<String, Object> getExtra() {
        // Returns the internal map directly rather than a copy.
        return this.extra;
    }

    @Override
    public String getId() {
        return "5312";
    }

    @Override
    public String getVersion() {
        return "2";
    }

    public static final class Builder {
        private String pageName;
        private String eventName;
        private String profileId;
        private String profileType;
        private String accountId;
        private String feedType;
        private Map<String, Object> extra = new HashMap<>();

        public DiscoverFeedClickEvent build() {
            return new DiscoverFeedClickEvent(this);
        }

        public Builder setAccountId(@NonNull String val) {
            accountId = val;
            return this;
        }

        public Builder setEventName(@NonNull String val) {
            eventName = val;
            return this;
        }

        public Builder setFeedType(@NonNull String val) {
            feedType = val;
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
