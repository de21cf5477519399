/*
 * Describes one page view event for tracking, with the same Builder-to-constructor flow as the
 * click events in this package. getMandatory combines fixed view and page values with the
 * builder's strings. eventName and pageTab are @Nullable, so a null reaching either is stored as a
 * null value in the map rather than dropped.
 */
package app.valralia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class ValraLiaBrowseView implements EventData {
    @Nullable
    private String eventName;
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    @Nullable
    private String pageTab;
    @NonNull
    private String sourceType;

    /**
     * Shared result map: getMandatory writes into it and returns this one instance on every call.
     */
    private final Map<String, Object> mandatory = new HashMap<>();
    private final Map<String, Object> extra = new HashMap<>();

    /**
     * Copies the builder's fields and its extra entries; the event keeps its own extra map,
     * independent of later builder changes.
     */
    private ValraLiaBrowseView(Builder builder) {
        eventName = builder.getEventName();
        profileId = builder.getProfileId();
        profileType = builder.getProfileType();
        accountId = builder.getAccountId();
        pageTab = builder.getPageTab();
        sourceType = builder.getSourceType();

        extra.putAll(builder.getExtra());
    }

    @Override
    public String getId() {
        // A fixed id string, different from the one ValraLiaBrowseTabClick returns, which
        // separates the view from the tab click on the same page.
        return "12046";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    @Override
    public Map<String, Object> getMandatory() {
        // logCategory view with logType page mark this as a page view; the click events in this
        // package use event and click.
        mandatory.put("domain", "discover");
        mandatory.put("logCategory", "view");
        mandatory.put("logType", "page");
        // Same constant pageName as ValraLiaBrowseTabClick.
        mandatory.put("pageName", "page_group_watch_room_browse");
        mandatory.put("eventName", eventName);
        mandatory.put("profileId", profileId);
        mandatory.put("profileType", profileType);
        mandatory.put("accountId", accountId);
        mandatory.put("pageTab", pageTab);
        // The key is spelled sourcetype in lower case, unlike the field, so consumers must read
        // that exact key.
        mandatory.put("sourcetype", sourceType);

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
        private String pageTab;
        private String sourceType;

        private Map<String, Object> extra = new HashMap<>();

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

        /**
         * Accepts null, which getMandatory then writes under pageTab.
         */
        public Builder setPageTab(@Nullable String pageTab) {
            this.pageTab = pageTab;
            return this;
        }

        public Builder setSourceType(@NonNull String sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        /**
         * Creates a fresh event each call from the builder's present values; nothing is reset.
         */
        public ValraLiaBrowseView build() {
            return new ValraLiaBrowseView(this);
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

        private String getPageTab() {
            return pageTab;
        }

        private String getSourceType() {
            return sourceType;
        }

        private Map<String, Object> getExtra() {
            return extra;
        }
    }
}
