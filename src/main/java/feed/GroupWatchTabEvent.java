/*
 * Describes time spent on a group-watch tab, with the room shown, as an analytics event. The
 * Builder gathers profile, account, event name, tab, room, start time and duration. build passes
 * the builder to the private constructor, which copies each value. getMandatory writes constant
 * domain, category and type entries, then the copied values, into one reused map, and getId with
 * getVersion identify the schema it follows.
 */
package feed;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

/**
 * Time spent on a group-watch tab, with the room shown.
 * The schema id is assigned in this tree: no id for this event is named elsewhere in the code.
 */
public final class GroupWatchTabEvent implements EventData {
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    private final Map<String, Object> extraParams = new HashMap<>();
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    /**
     * Unlike the feed impression events, the event name is not fixed in getMandatory but comes
     * from the builder, so this one class can log events under different names.
     */
    @NonNull
    private String eventName;
    @NonNull
    private String pageTab;
    @NonNull
    private String roomId;
    /**
     * The start time is a Long while the duration is a String, and each goes into the map with its
     * type unchanged.
     */
    @NonNull
    private Long startTime;
    @NonNull
    private String duration;

    private GroupWatchTabEvent(Builder builder) {
        profileId = builder.profileId;
        profileType = builder.profileType;
        accountId = builder.accountId;
        eventName = builder.eventName;
        pageTab = builder.pageTab;
        roomId = builder.roomId;
        startTime = builder.startTime;
        duration = builder.duration;
        extraParams.putAll(builder.extraParams);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getId() {
        return "20009";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    /**
     * Refills and returns the same map on each call. Nullable fields keep their key with a null
     * value.
     */
    @Override
    public Map<String, Object> getMandatory() {
        mandatoryParams.put("domain", "discover");
        mandatoryParams.put("logCategory", "event");
        // This event uses the click type under the event category, where the impression events use
        // impression for both.
        mandatoryParams.put("logType", "click");
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("accountId", accountId);
        // A HashMap keeps no insertion order, so the order of these puts does not shape the map a
        // caller iterates.
        mandatoryParams.put("eventName", eventName);
        mandatoryParams.put("pageTab", pageTab);
        mandatoryParams.put("roomId", roomId);
        mandatoryParams.put("startTime", startTime);
        mandatoryParams.put("duration", duration);
        return mandatoryParams;
    }

    @Override
    public Map<String, Object> getExtra() {
        return extraParams;
    }

    /**
     * Setters return the builder so calls chain. Calling a setter again replaces its earlier
     * value, and the order of setter calls does not matter to build.
     */
    public static final class Builder {
        private String profileId;
        private String profileType;
        private String accountId;
        private String eventName;
        private String pageTab;
        private String roomId;
        private Long startTime;
        private String duration;
        private final Map<String, Object> extraParams = new HashMap<>();

        public Builder() {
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

        public Builder setEventName(@NonNull String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setPageTab(@NonNull String pageTab) {
            this.pageTab = pageTab;
            return this;
        }

        public Builder setRoomId(@NonNull String roomId) {
            this.roomId = roomId;
            return this;
        }

        /**
         * Takes a boxed Long, the same type the event field and the map entry hold.
         */
        public Builder setStartTime(@NonNull Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setDuration(@NonNull String duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Each call makes a new event; later setter calls don't change events already built.
         */
        public GroupWatchTabEvent build() {
            return new GroupWatchTabEvent(this);
        }
    }
}
