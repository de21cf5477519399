/*
 * Describes a click event with room and search fields for tracking, carrying nine caller-supplied
 * strings. Callers chain Builder setters in any order, build passes the builder to the private
 * constructor which copies each value, and getMandatory merges them with fixed domain, category
 * and type values into one reused map. roomId is the only @Nullable field; no step checks the
 * rest, so a setter left uncalled leaves null under its key.
 */
package app.valralia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class ValraLiaSearchClick implements EventData {
    @NonNull
    private String pageName;
    @NonNull
    private String eventName;
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String roomName;
    @NonNull
    private String roomPreference;
    @Nullable
    private String roomId;
    @NonNull
    private String roomSearchType;
    @NonNull
    private String accountId;

    /**
     * getMandatory writes into this map and returns it, so every caller shares one instance and
     * keys a caller adds persist between calls.
     */
    private final Map<String, Object> mandatory = new HashMap<>();
    private final Map<String, Object> extra = new HashMap<>();

    /**
     * Copies the nine fields and the builder's extra entries; later edits to the builder do not
     * reach this event.
     */
    private ValraLiaSearchClick(Builder builder) {
        pageName = builder.getPageName();
        eventName = builder.getEventName();
        profileId = builder.getProfileId();
        profileType = builder.getProfileType();
        roomName = builder.getRoomName();
        roomPreference = builder.getRoomPreference();
        roomId = builder.getRoomId();
        roomSearchType = builder.getRoomSearchType();
        accountId = builder.getAccountId();

        extra.putAll(builder.getExtra());
    }

    @Override
    public String getId() {
        // Fixed id string, distinct from those of the other event classes in this package.
        return "11620";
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
        mandatory.put("profileType", profileType);
        mandatory.put("roomName", roomName);
        mandatory.put("roomPreference", roomPreference);
        // A null roomId is kept as a null value, so the key exists whether or not setRoomId was
        // called.
        mandatory.put("roomId", roomId);
        mandatory.put("roomSearchType", roomSearchType);
        mandatory.put("accountId", accountId);

        return mandatory;
    }

    @Override
    public Map<String, Object> getExtra() {
        return extra;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Field order here differs from the event's, but values are matched by getter, so the order
     * has no effect.
     */
    public static final class Builder {
        private String pageName;
        private String accountId;
        private String eventName;
        private String profileId;
        private String profileType;
        private String roomName;
        private String roomPreference;
        private String roomId;
        private String roomSearchType;

        private Map<String, Object> extra = new HashMap<>();

        public Builder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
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

        public Builder setProfileId(@NonNull String profileId) {
            this.profileId = profileId;
            return this;
        }

        public Builder setProfileType(@NonNull String profileType) {
            this.profileType = profileType;
            return this;
        }

        /**
         * Stored as given; no check is made for an empty string.
         */
        public Builder setRoomName(@NonNull String roomName) {
            this.roomName = roomName;
            return this;
        }

        public Builder setRoomPreference(@NonNull String roomPreference) {
            this.roomPreference = roomPreference;
            return this;
        }

        /**
         * Only setter here that accepts null; the value is stored unchanged.
         */
        public Builder setRoomId(@Nullable String roomId) {
            this.roomId = roomId;
            return this;
        }

        /**
         * Stored under roomSearchType exactly as given.
         */
        public Builder setRoomSearchType(@NonNull String roomSearchType) {
            this.roomSearchType = roomSearchType;
            return this;
        }

        /**
         * Returns a new event per call; the builder's values remain, so reuse repeats them.
         */
        public ValraLiaSearchClick build() {
            return new ValraLiaSearchClick(this);
        }

        private String getPageName() {
            return pageName;
        }

        private String getAccountId() {
            return accountId;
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

        private String getRoomName() {
            return roomName;
        }

        private String getRoomPreference() {
            return roomPreference;
        }

        private String getRoomId() {
            return roomId;
        }

        private String getRoomSearchType() {
            return roomSearchType;
        }

        private Map<String, Object> getExtra() {
            return extra;
        }
    }
}
