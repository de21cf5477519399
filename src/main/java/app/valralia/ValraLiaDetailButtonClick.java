/*
 * Describes one button click on a detail page for tracking. A Builder collects six strings, build
 * passes it to the private constructor, and getMandatory later merges those strings with fixed
 * domain, category, type, page and event name values into a reused map. Only roomId is @Nullable;
 * the builder does not enforce the others, so any setter left uncalled leaves null under its key.
 */
package app.valralia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class ValraLiaDetailButtonClick implements EventData {
    @NonNull
    private String profileId;
    @NonNull
    private String accountId;
    @NonNull
    private String profileType;
    @Nullable
    private String roomId;
    @NonNull
    private String buttonText;
    @NonNull
    private String titleId;


    /**
     * getMandatory fills and returns this single map, so all callers see the same instance and any
     * keys they add remain.
     */
    private final Map<String, Object> mandatory = new HashMap<>();
    private final Map<String, Object> extra = new HashMap<>();

    /**
     * Copies the six builder fields and the builder's extra entries into this event's own map.
     */
    private ValraLiaDetailButtonClick(Builder builder) {
        profileId = builder.getProfileId();
        accountId = builder.getAccountId();
        profileType = builder.getProfileType();
        roomId = builder.getRoomId();
        buttonText = builder.getButtonText();
        titleId = builder.getTitleId();

        extra.putAll(builder.getExtra());
    }

    @Override
    public String getId() {
        // Fixed id string; each event class in this package returns a different one.
        return "12064";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    /**
     * Unlike ValraLiaBrowseTabClick, pageName and eventName are both constants here, so the
     * builder has no setters for them.
     */
    @Override
    public Map<String, Object> getMandatory() {
        mandatory.put("domain", "discover");
        mandatory.put("logCategory", "event");
        mandatory.put("logType", "click");
        mandatory.put("pageName", "page_group_watch_room_detail");
        mandatory.put("eventName", "button_click");
        mandatory.put("profileId", profileId);
        mandatory.put("accountId", accountId);
        mandatory.put("profileType", profileType);
        // roomId may be null; HashMap keeps a null value, so the key is present either way.
        mandatory.put("roomId", roomId);
        mandatory.put("buttonText", buttonText);
        mandatory.put("titleId", titleId);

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
        private String profileId;
        private String accountId;
        private String profileType;
        private String roomId;
        private String buttonText;
        private String titleId;

        private Map<String, Object> extra = new HashMap<>();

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

        /**
         * The one setter in this builder that accepts null.
         */
        public Builder setRoomId(@Nullable String roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder setButtonText(@NonNull String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setTitleId(@NonNull String titleId) {
            this.titleId = titleId;
            return this;
        }

        /**
         * Returns a new event each call without clearing the builder, so one builder can build
         * several events with the same values.
         */
        public ValraLiaDetailButtonClick build() {
            return new ValraLiaDetailButtonClick(this);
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

        private String getButtonText() {
            return buttonText;
        }

        private String getTitleId() {
            return titleId;
        }

        private Map<String, Object> getExtra() {
            return extra;
        }
    }
}
