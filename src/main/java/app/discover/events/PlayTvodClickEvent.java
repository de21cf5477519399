/*
 * Represents a click related to the title purchase or rental action as an EventData record under
 * the "play" domain rather than "discover". The Builder takes page and event names, identifiers, a
 * required action string and optional title id, source type, expiry and order detail. build copies
 * all of these and the builder's extra map into the event. getMandatory writes them with fixed log
 * values into one reused map, using key names that differ in style from the field names.
 */
package app.discover.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class PlayTvodClickEvent implements EventData {

    /**
     * Each getMandatory call overwrites the same thirteen keys in this map and returns the same
     * instance.
     */
    private final Map<String, Object> mandatory = new HashMap<>();
    private final Map<String, Object> extra = new HashMap<>();
    @NonNull
    private String pageName;
    @NonNull
    private String eventName;
    @NonNull
    private String accountId;
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @Nullable
    private String titleId;
    @NonNull
    private String tvodAction;
    @Nullable
    private String sourceType;
    /**
     * Held as a String, not a number, and passed to the map unchanged, with no parsing or range
     * check.
     */
    @Nullable
    private String expireSeconds;
    @Nullable
    private String orderDetail;

    private PlayTvodClickEvent(Builder builder) {
        this.pageName = builder.pageName;
        this.eventName = builder.eventName;
        this.accountId = builder.accountId;
        this.profileId = builder.profileId;
        this.profileType = builder.profileType;
        this.titleId = builder.titleId;
        this.tvodAction = builder.tvodAction;
        this.sourceType = builder.sourceType;
        this.expireSeconds = builder.expireSeconds;
        this.orderDetail = builder.orderDetail;
        this.extra.putAll(builder.extra);
    }

    @Override
    public Map<String, Object> getMandatory() {
        // This is the only event here whose domain value is "play".
        mandatory.put("domain", "play");
        mandatory.put("logCategory", "event");
        mandatory.put("logType", "click");
        mandatory.put("pageName", this.pageName);
        mandatory.put("eventName", this.eventName);
        mandatory.put("accountId", this.accountId);
        mandatory.put("profileId", this.profileId);
        mandatory.put("profileType", this.profileType);
        // From here on the keys are lowercase or snake_case, for example "titleid" and
        // "tvod_action", rather than the camelCase field names. Changing a field name therefore
        // does not change its key, and consumers rely on these exact strings.
        mandatory.put("titleid", this.titleId);
        mandatory.put("tvod_action", this.tvodAction);
        mandatory.put("sourcetype", this.sourceType);
        mandatory.put("expire_seconds", this.expireSeconds);
        mandatory.put("order_detail", this.orderDetail);
        return mandatory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public Map<String, Object> getExtra() {
        // Returns the internal map, so a caller's changes persist.
        return this.extra;
    }

    @Override
    public String getId() {
        return "9408";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    public static final class Builder {
        private String pageName;
        private String eventName;
        private String accountId;
        private String profileId;
        private String profileType;
        private String titleId;
        private String tvodAction;
        private String sourceType;
        private String expireSeconds;
        private String orderDetail;
        private Map<String, Object> extra = new HashMap<>();

        public PlayTvodClickEvent build() {
            return new PlayTvodClickEvent(this);
        }

        public Builder setAccountId(@NonNull String val) {
            accountId = val;
            return this;
        }

        public Builder setEventName(@NonNull String val) {
            eventName = val;
            return this;
        }

        public Builder setExpireSeconds(@Nullable String val) {
            expireSeconds = val;
            return this;
        }

        public Builder setOrderDetail(@Nullable String val) {
            orderDetail = val;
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

        public Builder setSourceType(@Nullable String val) {
            sourceType = val;
            return this;
        }

        public Builder setTitleId(@Nullable String val) {
            titleId = val;
            return this;
        }

        public Builder setTvodAction(@NonNull String val) {
            tvodAction = val;
            return this;
        }
    }
}
