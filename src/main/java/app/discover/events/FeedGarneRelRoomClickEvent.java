/*
 * Represents a click on a room item in the discover feed as an EventData record. The Builder takes
 * identifiers, a feed type, an optional page tab, a vertical position, an optional horizontal
 * position and an optional room id. build copies these and the builder's extra map into the event.
 * getMandatory adds fixed domain, log, page and event names to the copied values and returns one
 * reused map.
 */
package app.discover.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class FeedGarneRelRoomClickEvent implements EventData {

    /**
     * Refilled on each getMandatory call with the same thirteen keys and returned as the same
     * instance.
     */
    private final Map<String, Object> mandatory = new HashMap<>();
    private final Map<String, Object> extra = new HashMap<>();
    @NonNull
    private String profileId;
    @NonNull
    private String accountId;
    @NonNull
    private String profileType;
    @NonNull
    private String feedType;
    @Nullable
    private String pageTab;
    /**
     * This value is a Long while horizontalOrder is a String. Both are stored in the map as they
     * are, so the two positions reach the map with different value types.
     */
    @NonNull
    private Long verticalOrder;
    @Nullable
    private String horizontalOrder;
    @Nullable
    private String roomId;

    private FeedGarneRelRoomClickEvent(Builder builder) {
        this.profileId = builder.profileId;
        this.accountId = builder.accountId;
        this.profileType = builder.profileType;
        this.feedType = builder.feedType;
        this.pageTab = builder.pageTab;
        this.verticalOrder = builder.verticalOrder;
        this.horizontalOrder = builder.horizontalOrder;
        this.roomId = builder.roomId;
        // The extras are copied so that changes to the builder afterward do not alter this event.
        this.extra.putAll(builder.extra);
    }

    @Override
    public Map<String, Object> getMandatory() {
        mandatory.put("domain", "discover");
        mandatory.put("logCategory", "event");
        mandatory.put("logType", "click");
        mandatory.put("pageName", "page_discover_feed");
        mandatory.put("eventName", "feed_group_watch_room_click");
        mandatory.put("profileId", this.profileId);
        mandatory.put("accountId", this.accountId);
        mandatory.put("profileType", this.profileType);
        mandatory.put("feedType", this.feedType);
        // The three nullable values are put without null checks, which HashMap permits.
        mandatory.put("pageTab", this.pageTab);
        mandatory.put("verticalOrder", this.verticalOrder);
        mandatory.put("horizontalOrder", this.horizontalOrder);
        mandatory.put("roomId", this.roomId);
        return mandatory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public Map<String, Object> getExtra() {
        return this.extra;
    }

    @Override
    public String getId() {
        return "12044";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    public static final class Builder {
        private String profileId;
        private String accountId;
        private String profileType;
        private String feedType;
        private String pageTab;
        private Long verticalOrder;
        private String horizontalOrder;
        private String roomId;
        private Map<String, Object> extra = new HashMap<>();

        public FeedGarneRelRoomClickEvent build() {
            return new FeedGarneRelRoomClickEvent(this);
        }

        public Builder setAccountId(@NonNull String val) {
            accountId = val;
            return this;
        }

        public Builder setFeedType(@NonNull String val) {
            feedType = val;
            return this;
        }

        public Builder setHorizontalOrder(@Nullable String val) {
            horizontalOrder = val;
            return this;
        }

        public Builder setPageTab(@Nullable String val) {
            pageTab = val;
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

        public Builder setRoomId(@Nullable String val) {
            roomId = val;
            return this;
        }

        /**
         * Takes a boxed Long and stores it unchanged, with no range check, so null passes through
         * despite the annotation.
         */
        public Builder setVerticalOrder(@NonNull Long val) {
            verticalOrder = val;
            return this;
        }
    }
}
