/*
 * Describes one tab click event for tracking. Callers fill a Builder through chained setters,
 * build hands the builder to the private constructor, and the event then exposes its id, version
 * and two key-value maps through EventData. getMandatory merges fixed domain, category, type and
 * page values with the five builder strings. No step checks the @NonNull fields, so a setter left
 * uncalled yields a null value under its key.
 */
package app.valralia;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class ValraLiaBrowseTabClick implements EventData {
    @NonNull
    private String eventName;
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    @NonNull
    private String tabName;

    /**
     * Reused across calls: getMandatory refills this same map and returns it, so every caller gets
     * one shared instance.
     */
    private final Map<String, Object> mandatory = new HashMap<>();
    private final Map<String, Object> extra = new HashMap<>();

    /**
     * Only build reaches this constructor; it copies the builder's extra entries, so changing the
     * builder's map afterwards does not alter this event.
     */
    private ValraLiaBrowseTabClick(Builder builder) {
        eventName = builder.getEventName();
        profileId = builder.getProfileId();
        profileType = builder.getProfileType();
        accountId = builder.getAccountId();
        tabName = builder.getTabName();

        extra.putAll(builder.getExtra());
    }

    @Override
    public String getId() {
        return "12088";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    @Override
    public Map<String, Object> getMandatory() {
        mandatory.put("domain", "discover");
        mandatory.put("logCategory", "event");
        mandatory.put("logType", "click");
        // Same constant pageName as ValraLiaBrowseView, so both events are logged under one page.
        mandatory.put("pageName", "page_group_watch_room_browse");
        mandatory.put("eventName", eventName);
        mandatory.put("profileId", profileId);
        mandatory.put("profileType", profileType);
        mandatory.put("accountId", accountId);
        mandatory.put("tabName", tabName);

        return mandatory;
    }

    @Override
    public Map<String, Object> getExtra() {
        return extra;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String eventName;
        private String profileId;
        private String profileType;
        private String accountId;
        private String tabName;

        private Map<String, Object> extra = new HashMap<>();

        public Builder setEventName(@NonNull String eventName) {
            this.eventName = eventName;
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

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setTabName(@NonNull String tabName) {
            this.tabName = tabName;
            return this;
        }

        /**
         * Returns a new event each call; the builder keeps its values, so a second build gives an
         * event with the same values.
         */
        public ValraLiaBrowseTabClick build() {
            return new ValraLiaBrowseTabClick(this);
        }

        private String getEventName() {
            return eventName;
        }

        private String getProfileId() {
            return profileId;
        }

        private String getProfileType() {
            return profileType;
        }

        private String getAccountId() {
            return accountId;
        }

        private String getTabName() {
            return tabName;
        }

        private Map<String, Object> getExtra() {
            return extra;
        }
    }
}
