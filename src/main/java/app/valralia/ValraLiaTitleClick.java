/*
 * Describes a title click event for tracking, with page name and event name supplied by the
 * caller. A Builder gathers eight strings through chained setters, build passes it to the private
 * constructor, and getMandatory merges them with fixed domain, category and type values into one
 * reused map. roomId and pageTab are @Nullable; nothing checks the others, so any setter left
 * uncalled yields null under its key.
 */
package app.valralia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class ValraLiaTitleClick implements EventData {
    @NonNull
    private String pageName;
    @NonNull
    private String eventName;
    @NonNull
    private String profileId;
    @NonNull
    private String accountId;
    @NonNull
    private String profileType;
    @Nullable
    private String roomId;
    @NonNull
    private String titleId;
    @Nullable
    private String pageTab;

    /**
     * Single instance that getMandatory refills and returns, shared by all callers.
     */
    private final Map<String, Object> mandatory = new HashMap<>();
    private final Map<String, Object> extra = new HashMap<>();

    /**
     * Copies the eight fields and the builder's extra entries into this event's own map.
     */
    private ValraLiaTitleClick(Builder builder) {
        pageName = builder.getPageName();
        eventName = builder.getEventName();
        profileId = builder.getProfileId();
        accountId = builder.getAccountId();
        profileType = builder.getProfileType();
        roomId = builder.getRoomId();
        titleId = builder.getTitleId();
        pageTab = builder.getPageTab();

        extra.putAll(builder.getExtra());
    }

    @Override
    public String getId() {
        // Fixed id string, distinct from every other event class in this package.
        return "12048";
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
        mandatory.put("pageName", pageName);
        mandatory.put("eventName", eventName);
        mandatory.put("profileId", profileId);
        mandatory.put("accountId", accountId);
        mandatory.put("profileType", profileType);
        // roomId and pageTab may be null; HashMap stores null values, so both keys are always
        // present.
        mandatory.put("roomId", roomId);
        mandatory.put("titleId", titleId);
        mandatory.put("pageTab", pageTab);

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
        private String pageName;
        private String eventName;
        private String profileId;
        private String accountId;
        private String profileType;
        private String roomId;
        private String titleId;
        private String pageTab;

        private Map<String, Object> extra = new HashMap<>();

        public Builder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder setEventName(@NonNull String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setProfileId(@NonNull String profileId) {
            this.profileId = profileId;
            return this;
        }

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setProfileType(@NonNull String profileType) {
            this.profileType = profileType;
            return this;
        }

        public Builder setRoomId(@Nullable String roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder setTitleId(@NonNull String titleId) {
            this.titleId = titleId;
            return this;
        }

        /**
         * 페이지탭
         */
        public Builder setPageTab(@Nullable String pageTab) {
            // Stored as given; a null here becomes a null pageTab value in getMandatory.
            this.pageTab = pageTab;
            return this;
        }

        /**
         * Builds a new event per call; the builder keeps its values for reuse.
         */
        public ValraLiaTitleClick build() {
            return new ValraLiaTitleClick(this);
        }

        private String getPageName() {
            return pageName;
        }

        private String getEventName() {
            return eventName;
        }

        private String getProfileId() {
            return profileId;
        }

        private String getAccountId() {
            return accountId;
        }

        private String getProfileType() {
            return profileType;
        }

        private String getRoomId() {
            return roomId;
        }

        private String getTitleId() {
            return titleId;
        }

        private String getPageTab() {
            return pageTab;
        }

        /**
         * Private, so only the constructor reads this map; the event keeps a copy of its entries.
         */
        private Map<String, Object> getExtra() {
            return extra;
        }
    }
}
